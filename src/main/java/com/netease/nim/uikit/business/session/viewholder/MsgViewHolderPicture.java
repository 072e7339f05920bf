/*
 * Shows a picture message in the bubble. bindContentView loads the attachment's local thumbnail
 * path when there is one; otherwise it starts a download of the attachment and loads the remote
 * URL in the meantime.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.ImageView;

import com.commonLib.glide.ImageLoader;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.zy.tianwo.chat.R;

/**
 * A picture message: the picture itself, from its local file or, once downloaded, its saved copy.
 */
public class MsgViewHolderPicture extends MsgViewHolderBase {

    private ImageView thumbnail;

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = (ImageView) findView(R.id.message_item_thumb_thumbnail);
    }

    @Override
    protected void bindContentView() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getThumbPath();
        // A null path means there is no local copy yet, and every bind without one asks for the
        // download again.
        if (path == null) {
            downloadAttachment();
        }
        ImageLoader.with(context).load(path != null ? path : attachment.getUrl()).into(thumbnail);
    }
}
