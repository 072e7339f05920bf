/*
 * Shows a gift message that also previews the feed dynamic the gift is tied to. After
 * GiftViewHolder binds the gift, it sets the parent row width, aligns the dynamic card to the
 * sender's side and fills its thumbnail and text from the SweetCircleGiftAttachment.
 * GiftDynamicClickListener then opens the dynamic's detail screen. inflateContentView has to run
 * first so the card views exist.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.chat.attachment.SweetCircleGiftAttachment;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

public class SweetCircleGiftViewHolder extends GiftViewHolder {
    private View parentLayout;
    private View giftLayout;
    private ImageView thumbImage;
    private TextView contentText;
    private ImageView playImage;

    @Override
    protected void bindContentView() {
        super.bindContentView();

        Resources res = context.getResources();
        int gift_top_width = ScreenUtil.dip2px(228);
        // The same width rule as the comment holder: defaultMargin minus 2 × (avatar + head margin
        // + 6dp), truncated to int. With 1080, 126, 24 and 18 px this gives 744.
        int width = (int) (DefaultSizes.defaultMargin - (res.getDimension(R.dimen.avatar_size_in_session) + res.getDimension(R.dimen.bubble_head_margin_horizontal) + ScreenUtil.dip2px(6)) * 2);
        parentLayout.getLayoutParams().width = width;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) giftLayout.getLayoutParams();
        params.width = gift_top_width;
        // Received cards align left with an 8dp margin and sent cards right with 9dp. The opposite
        // margin is zeroed so a recycled holder drops its old side's value.
        if (isReceivedMessage()) {
            params.gravity = Gravity.LEFT;
            params.leftMargin = ScreenUtil.dip2px(8);
            params.rightMargin = 0;
        } else {
            params.gravity = Gravity.RIGHT;
            params.rightMargin = ScreenUtil.dip2px(9);
            params.leftMargin = 0;
        }

        // Assumes a SweetCircleGiftAttachment; a different attachment class fails the cast.
        SweetCircleGiftAttachment attachment = (SweetCircleGiftAttachment) message.getAttachment();
        if (attachment != null && attachment.getFeed() != null) {
            SweetCircleDynamic link_dynamic = attachment.getFeed();
            giftLayout.setVisibility(View.VISIBLE);
            String image_url = null;
            // Thumbnail choice: the first image of a "pic" dynamic with the play icon hidden, or
            // else the video's post image with the icon shown. If neither applies, image_url stays
            // null.
            if (link_dynamic.getType().equals("pic") && link_dynamic.getImgs() != null && link_dynamic.getImgs().size() > 0) {
                playImage.setVisibility(View.GONE);
                SweetCircleImg img = link_dynamic.getImgs().get(0);
                image_url = img.getUrl();
            } else if (link_dynamic.getVideo() != null) {
                playImage.setVisibility(View.VISIBLE);
                image_url = link_dynamic.getVideo().getPost();
            }
            // Loads through the cache-key variant of the loader, unlike the comment holder, with
            // default_newblogface as the placeholder.
            CommonUtils.loadImageWithCacheKey(ChatManager.getAppContext(), image_url, R.drawable.default_newblogface, thumbImage);
            contentText.setText(attachment.getFeed().getContent());
            giftLayout.setOnClickListener(new GiftDynamicClickListener(this, link_dynamic));
            giftLayout.setOnLongClickListener(longClickListener);
        } else {
            // When there is no attachment or feed, only the dynamic card is hidden; the parent row
            // width set above still applies.
            giftLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void inflateContentView() {
        // The gift views come from the base class; the card views below must be found before
        // bindContentView uses them.
        super.inflateContentView();
        parentLayout = view.findViewById(R.id.msg_item_sweet_circle_gift_parent);
        playImage = (ImageView) view.findViewById(R.id.message_item_sweet_circle_gift_top_play_img);
        giftLayout = view.findViewById(R.id.message_item_sweet_circle_gift_top);
        thumbImage = (ImageView) view.findViewById(R.id.message_item_sweet_circle_gift_top_img);
        contentText = (TextView) view.findViewById(R.id.message_item_sweet_circle_gift_top_content);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_sweet_circle_gift;
    }
}
