/*
 * Renders a gift message row. The bubble is aligned left or right by direction. The gift picture
 * and name come from the attachment or, when either is missing, from a lookup by gift id in the
 * gift cache. The labels below depend on direction and on the attachment's sex label. Clicking the
 * row passes the numeric gift id to the adapter's event listener, and onItemClick reads the
 * attachment field that binding set.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.chat.attachment.GiftAttachment;
import com.netease.nim.uikit.bean.IMGiftBean;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.cache.GiftCache;
import com.zy.tianwo.chat.R;

/**
 * 礼物消息的ViewHolder
 */
public class GiftViewHolder extends MsgViewHolderBase {

    private RelativeLayout layout;
    private SimpleDraweeView iconView;
    private TextView nameText;
    private TextView loveBeanText;
    private TextView labelText;

    private GiftAttachment attachment;

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_gift;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void bindContentView() {

        // Gravity and background are set in both branches, so neither direction keeps values from
        // the other.
        if (isReceivedMessage()) {
            ((LinearLayout.LayoutParams) layout.getLayoutParams()).gravity = Gravity.LEFT;
            layout.setBackgroundResource(R.drawable.im_gift_receive);
        } else {
            ((LinearLayout.LayoutParams) layout.getLayoutParams()).gravity = Gravity.RIGHT;
            layout.setBackgroundResource(R.drawable.im_gift_send);
        }

        attachment = (GiftAttachment) message.getAttachment();

        String picUrl = null;
        String giftName = null;

        // The cache is searched only when the picture or the name is empty: the current list is
        // scanned first, then the off list if it exists, matching by gift id and stopping at the
        // first hit.
        if (TextUtils.isEmpty(attachment.getPic()) || TextUtils.isEmpty(attachment.getGiftName())) {
            IMGiftBean.IMGift gift = null;
            for (int i = 0; i < GiftCache.getInstance().getGiftList().size(); i++) {
                if (attachment.getGiftId().equals(GiftCache.getInstance().getGiftList().get(i).getGiftid())) {
                    gift = GiftCache.getInstance().getGiftList().get(i);
                    break;
                }
            }
            if (gift == null && GiftCache.getInstance().getOffGiftList() != null) {
                for (int i = 0; i < GiftCache.getInstance().getOffGiftList().size(); i++) {
                    if (attachment.getGiftId().equals(GiftCache.getInstance().getOffGiftList().get(i).getGiftid())) {
                        gift = GiftCache.getInstance().getOffGiftList().get(i);
                        break;
                    }
                }
            }
            // A found gift gets a picture URL built from its id, not from a stored picture. An
            // unknown id leaves picUrl null, so the icon is cleared, and leaves the name empty, so
            // the line reads like " ×3".
            if (gift != null) {
                picUrl = DomainConfig.buildGiftWebpUrl(gift.getGiftid());
                giftName = gift.getName();
            } else {
                giftName = "";
            }
        } else {
            picUrl = attachment.getPic();
            giftName = attachment.getGiftName();
        }

        // The image controller is replaced only when a picture URL exists. Otherwise iconView
        // is cleared.
        if (!TextUtils.isEmpty(picUrl)) {
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            // Auto-play makes animated pictures start as soon as they load.
            builder.setAutoPlayAnimations(true);
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder uriBuilder = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder).setUri(picUrl);
            // Passing the current controller lets Fresco reuse it for the new URI instead of
            // building everything afresh.
            uriBuilder.setOldController(iconView.getController());
            com.facebook.drawee.controller.AbstractDraweeController controller = ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) uriBuilder).build();

            iconView.setController(controller);
        } else {
            iconView.setController(null);
        }
        // Shows the name and count: a gift named Rose with count 3 reads "Rose ×3".
        nameText.setText(giftName + " ×" + attachment.getGiftNum());

        // Received gifts show the bean reward and a label about who sent the gift; sent gifts hide
        // the reward and label whom it was sent to.
        if (isReceivedMessage()) {
            loveBeanText.setText("+" + attachment.getBean() + "恋爱豆");
            loveBeanText.setVisibility(View.VISIBLE);


            // A sex label of 1 picks one of two gendered wordings, depending on whether the
            // session user's sex is 1; any other value uses the neutral classmate wording.
            if (attachment.getSexLabel() == 1) {
                if (SessionState.getInstance().getSex() == 1) {
                    labelText.setText("学妹送的礼物");
                } else {
                    labelText.setText("学长送的礼物");
                }
            } else {
                labelText.setText("同学送的礼物");
            }

        } else {
            loveBeanText.setVisibility(View.GONE);


            if (attachment.getSexLabel() == 1) {
                if (SessionState.getInstance().getSex() == 1) {
                    labelText.setText("送给学妹的礼物");
                } else {
                    labelText.setText("送给学长的礼物");
                }
            } else {
                labelText.setText("送给同学的礼物");
            }

        }


    }

    @Override
    protected void inflateContentView() {
        layout = (RelativeLayout) this.findView(R.id.im_gift_layout);
        iconView = (SimpleDraweeView) view.findViewById(R.id.im_gift_icon);
        loveBeanText = (TextView) view.findViewById(R.id.im_gift_b);
        nameText = (TextView) view.findViewById(R.id.im_gift_name);
        labelText = (TextView) view.findViewById(R.id.im_gift_text_label);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        String giftId = attachment.getGiftId();
        // The gift id is parsed to an int here, so a non-numeric id throws NumberFormatException.
        getAdapter().getEventListener().onGiftItemClick(Integer.valueOf(giftId), 1);
    }

}
