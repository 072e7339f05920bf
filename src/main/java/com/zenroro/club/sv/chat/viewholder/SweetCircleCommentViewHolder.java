/*
 * Shows a comment message: the inherited BQMM text binding draws the comment, and a card above it
 * previews the linked feed dynamic. After the base bind, it widens the bubble row, aligns the card
 * to the sender's side and fills a thumbnail and text from the SweetCircleAttachment. It then
 * wires CommentDynamicClickListener to open the dynamic's detail page. The card views are looked
 * up in inflateContentView, so that must run before bindContentView.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.bqmm.BQMMContent;
import com.zenroro.club.sv.chat.attachment.SweetCircleAttachment;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

public class SweetCircleCommentViewHolder extends BqmmTextViewHolder {
    private View parentView;
    private ImageView thumbImage;
    private TextView contentText;
    private ImageView playImage;

    @Override
    protected void bindContentView() {
        // Runs the base text binding first; the layout work below then adjusts views it has
        // already set up.
        super.bindContentView();

        Resources res = context.getResources();
        int gift_top_width = ScreenUtil.dip2px(228);
        // Row width is defaultMargin minus twice the sum of avatar size, head margin and 6dp, in
        // pixels. Example: defaultMargin 1080, avatar 126, margin 24, 6dp = 18 gives 1080 - 168 *
        // 2 = 744; the float result is truncated by the int cast.
        int width = (int) (DefaultSizes.defaultMargin - (res.getDimension(R.dimen.avatar_size_in_session) + res.getDimension(R.dimen.bubble_head_margin_horizontal) + ScreenUtil.dip2px(6)) * 2);
        layoutParent.getLayoutParams().width = width;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parentView.getLayoutParams();
        params.width = gift_top_width;
        // Each branch sets both margins, because a recycled holder may still carry the margin from
        // the other direction. Received cards sit left with 10dp; sent cards sit right with 9dp.
        if (isReceivedMessage()) {
            params.leftMargin = ScreenUtil.dip2px(10);
            params.rightMargin = 0;
            params.gravity = Gravity.LEFT;
        } else {
            params.rightMargin = ScreenUtil.dip2px(9);
            params.leftMargin = 0;
            params.gravity = Gravity.RIGHT;
        }

        // The cast assumes this holder is only used for SweetCircleAttachment messages; any other
        // attachment type throws ClassCastException here.
        SweetCircleAttachment attachment = (SweetCircleAttachment) message.getAttachment();
        if (attachment != null && attachment.getFeed() != null) {
            SweetCircleDynamic link_dynamic = attachment.getFeed();
            parentView.setVisibility(View.VISIBLE);
            String image_url = null;
            // A "pic" dynamic with at least one image shows its first image and hides the play
            // icon. Otherwise a dynamic with a video shows the video's post image with the icon.
            // If neither applies, image_url stays null.
            if (link_dynamic.getType().equals("pic") && link_dynamic.getImgs() != null && link_dynamic.getImgs().size() > 0) {
                playImage.setVisibility(View.GONE);
                SweetCircleImg img = link_dynamic.getImgs().get(0);
                image_url = img.getUrl();
            } else if (link_dynamic.getVideo() != null) {
                playImage.setVisibility(View.VISIBLE);
                image_url = link_dynamic.getVideo().getPost();
            }
            CommonUtils.loadImage(ChatManager.getAppContext(), image_url, R.drawable.default_newblogface, thumbImage);
            contentText.setText(attachment.getFeed().getContent());
            parentView.setOnClickListener(new CommentDynamicClickListener(this, link_dynamic));
            // Reuses the holder's shared long-click listener so a long press on the card acts like
            // one on the message itself.
            parentView.setOnLongClickListener(longClickListener);
        } else {
            // With no attachment or no feed, the whole card is hidden and keeps no listeners from
            // this bind.
            parentView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void inflateContentView() {
        // The base views must be found first; the card views below come from the same inflated
        // layout.
        super.inflateContentView();
        playImage = (ImageView) view.findViewById(R.id.message_item_sweet_circle_gift_top_play_img);
        parentView = view.findViewById(R.id.message_item_sweet_circle_gift_top);
        thumbImage = (ImageView) view.findViewById(R.id.message_item_sweet_circle_gift_top_img);
        contentText = (TextView) view.findViewById(R.id.message_item_sweet_circle_gift_top_content);
    }

    @Override
    protected void showText(BQMMContent bqmmContent) {
        // Flattens the BQMM content array into plain text, then turns emoji codes into
        // bottom-aligned image spans. Link movement keeps any links clickable, and the colour is
        // black on received bubbles and white on sent ones.
        String filterText = filterText(bqmmContent.getContentArray());

        MoonUtil.identifyFaceExpression(ChatManager.getAppContext(), plainText, filterText,
                ImageSpan.ALIGN_BOTTOM);
        plainText.setMovementMethod(LinkMovementMethod.getInstance());
        plainText.setTextColor(isReceivedMessage() ? Color.BLACK : Color.WHITE);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_sweet_circle_comment;
    }
}
