/*
 * Tells the user that the other side limits chat to close friends and, when the session score is
 * 1, offers to send one gift to reach that level. The constructor builds everything: it looks up
 * the gift with id "50014" in GiftCache, fills texts and images by score and type, and routes the
 * close area and the button to onClick. In onClick, the button path sends the gift through the
 * container's proxy and then closes; every other outcome just closes.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.session.SessionState;
import com.netease.nim.uikit.bean.IMGiftBean;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.impl.cache.GiftCache;
import com.zy.tianwo.chat.R;

public class GiftUpgradeDialog extends Dialog implements View.OnClickListener {

    /**
     * Selects the variant: 3 and 4 choose the video and voice texts, and 1 to 4 all send the gift
     * on click.
     */
    private int type;

    private Context context;

    private LinearLayout menuLayout;

    private LinearLayout giftContainer;

    private RelativeLayout closeMenu;

    private TextView titleText;

    private Window window;

    private ImageView topImage;

    private ImageView leftGiftImage;

    private TextView leftGiftText;

    private TextView buttonText;

    /**
     * Stays null when the cache has no list or no entry with the matching id, and the image, price
     * text and sending steps all check for that.
     */
    private IMGiftBean.IMGift gift;

    /**
     * May be null; in that case the send path returns without dismissing the dialog.
     */
    private Container container;

    public GiftUpgradeDialog(final Container container, Context context, int type) {
        super(context, R.style.msDialogTheme);
        this.type = type;
        this.context = context;
        this.container = container;
        initViews();
    }

    private void initViews() {
        window = getWindow();
        window.setContentView(R.layout.dialog_bar_newtips);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        menuLayout = (LinearLayout) findViewById(R.id.newnbar_menu);
        giftContainer = (LinearLayout) findViewById(R.id.bar_tips_dialog_btn);
        titleText = (TextView) findViewById(R.id.bar_tips_dialog_text1);
        leftGiftImage = (ImageView) findViewById(R.id.left_giftimg);
        leftGiftText = (TextView) findViewById(R.id.left_giftext);
        topImage = (ImageView) findViewById(R.id.top_img);
        buttonText = (TextView) findViewById(R.id.btn_text);
        closeMenu = (RelativeLayout) findViewById(R.id.close_menu);

        // 从礼物缓存中查找 id 为 50014 的礼物
        if (GiftCache.getInstance().getGiftList() != null) {
            // Stops at the first match, so a duplicate id later in the list is ignored.
            for (int i = 0; i < GiftCache.getInstance().getGiftList().size(); i++) {
                if ("50014".equals(GiftCache.getInstance().getGiftList().get(i).getGiftid())) {
                    gift = GiftCache.getInstance().getGiftList().get(i);
                    break;
                }
            }
        }

        closeMenu.setOnClickListener(this);
        giftContainer.setOnClickListener(this);

        // Score 1 gets the send-button text, a visible close area and the gift image. Other scores
        // get an acknowledge button, no close area, no gift image and fixed advice about chatting
        // by text first.
        if (SessionState.getInstance().getScore() == 1) {
            buttonText.setText("立即送礼升级");
            closeMenu.setVisibility(View.VISIBLE);
            leftGiftImage.setVisibility(View.VISIBLE);
        } else {
            buttonText.setText("知道了!");
            closeMenu.setVisibility(View.GONE);
            leftGiftImage.setVisibility(View.GONE);
            leftGiftText.setText("先和他文字聊聊吧，他回复你达到15句，即可成为密友");
        }

        // For types other than 3 and 4, the top image, the title and, for score 1, the gift text
        // are not changed here.
        if (type == 3) {
            topImage.setImageDrawable(context.getResources().getDrawable(R.drawable.no_chat_video));
            titleText.setText("对方设置了只和密友视频聊");
            if (gift != null) {
                ImageLoader.with(context).load(gift.getGiftUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.withCrossFade()).into(leftGiftImage);
            }

            if (SessionState.getInstance().getScore() == 1 && gift != null) {
                // Example: a gift costing 30 coins shows a price of 30 energy, because the count
                // is fixed at 1.
                leftGiftText.setText("送1个“" + gift.getName() + "”礼物(共" + 1 * gift.getCoin() + "能量)，立即成为密友吧！");
            }
        } else if (type == 4) {
            topImage.setImageDrawable(context.getResources().getDrawable(R.drawable.no_chat_voice));
            titleText.setText("对方设置了只和密友语音聊");
            if (gift != null) {
                ImageLoader.with(context).load(gift.getGiftUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.withCrossFade()).into(leftGiftImage);
            }

            if (SessionState.getInstance().getScore() == 1 && gift != null) {
                leftGiftText.setText("送1个“" + gift.getName() + "”礼物(共" + 1 * gift.getCoin() + "能量)，立即成为密友吧！");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_menu:
                dismiss();
                break;
            case R.id.bar_tips_dialog_btn:
                // Only score 1 sends a gift; any other score closes straight away.
                if (SessionState.getInstance().getScore() == 1) {
                    if (container == null) {
                        return;
                    }

                    // Without a cached gift there is nothing to send, so the dialog just closes.
                    if (gift == null) {
                        dismiss();
                        return;
                    }
                    // Each of types 1 to 4 sends one unit of the gift at its coin price with the
                    // final flag false; any other type sends nothing but still closes.
                    if (type == 1) {
                        container.proxy.get().sendGiftMessage(gift.getGiftid(), 1, gift.getCoin(), gift.getName(), false);
                    } else if (type == 2) {
                        container.proxy.get().sendGiftMessage(gift.getGiftid(), 1, gift.getCoin(), gift.getName(), false);
                    } else if (type == 3) {
                        container.proxy.get().sendGiftMessage(gift.getGiftid(), 1, gift.getCoin(), gift.getName(), false);
                    } else if (type == 4) {
                        container.proxy.get().sendGiftMessage(gift.getGiftid(), 1, gift.getCoin(), gift.getName(), false);
                    }
                    dismiss();
                } else {
                    dismiss();
                }
                break;
        }
    }
}
