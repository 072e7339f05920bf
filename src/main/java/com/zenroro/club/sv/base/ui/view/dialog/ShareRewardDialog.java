/*
 * Non-cancelable reward dialog that shows earned amounts and offers three actions. Confirm posts
 * an invite request, and InviteRequestCallback passes a usable reply to shareInvitation, which
 * builds a ShareBean from the qq share config, hands it to ShareManager and dismisses. The tips
 * text opens the stored invite page in BannerWebViewActivity, and close only dismisses. The tips
 * text and the page URL both come from the "file_settings" preferences.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.bean.ShareBean;
import com.zenroro.club.sv.bean.http.InvitationShareResponse;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.share.ShareManager;
import com.zenroro.club.sv.share.ShareTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class ShareRewardDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private View confirmButton;
    private View closeButton;
    private TextView toShareView;
    /**
     * Package-visible so InviteRequestCallback can show toasts with it; it is also used for
     * preferences and starting activities.
     */
    Context context;

    public ShareRewardDialog(Context context, int lovebeans, int gold) {
        super(context, R.style.msDialogTheme);
        this.context = context;

        Window window = getWindow();
        if (window != null) {

            window.setContentView(R.layout.dialog_share_reword);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            titleView = (TextView) findViewById(R.id.dialog_share_reword_title);
            contentView = (TextView) findViewById(R.id.dialog_share_reword_content);
            confirmButton = findViewById(R.id.dialog_share_reword_btn);
            closeButton = findViewById(R.id.dialog_share_reword_close);
            toShareView = (TextView) findViewById(R.id.dialog_share_reword_to_share);

            SpUtils spUtils = SpUtils.getInstance(context, "file_settings");
            // The empty default covers a missing key, and the null branch below covers get
            // returning null.
            String invite_tips = (String) spUtils.get("invite_tips", "");
            if (invite_tips == null) {
                toShareView.setText("");
            } else {
                toShareView.setText(invite_tips);
            }

            confirmButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            toShareView.setOnClickListener(this);

            // Both positive: gold 10 and lovebeans 5 give "10学分+5恋爱豆". Only gold positive shows
            // gold alone. Otherwise lovebeans is shown even at zero, so 0 and 0 give "0恋爱豆".
            if (gold > 0 && lovebeans > 0) {
                contentView.setText(gold + "学分+" + lovebeans + "恋爱豆");
            }else if(gold > 0) {
                contentView.setText(gold + "学分");
            }else{
                contentView.setText(lovebeans + "恋爱豆");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Confirm does not dismiss; the dialog stays open until shareInvitation runs or close is
        // pressed.
        if (i == R.id.dialog_share_reword_btn) {

            requestInvite();

        } else if (i == R.id.dialog_share_reword_close) {
            dismiss();
        } else if (i == R.id.dialog_share_reword_to_share) {
            SpUtils spUtils = SpUtils.getInstance(context, "file_settings");
            String invite_url = (String) spUtils.get("invite_url", "");
            // An empty or missing URL makes the tap do nothing, and the dialog stays open in both
            // cases.
            if (!TextUtils.isEmpty(invite_url)) {
                Intent intent = new Intent(context, BannerWebViewActivity.class);
                intent.putExtra("title", "邀请有礼");
                intent.putExtra("hall_master_data", invite_url);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void show() {
        // Reapplied on every show so back presses and outside taps are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        super.show();
    }

    private void requestInvite() {
        // Login params plus roomid and type; roomid carries the session's sex value converted to
        // text.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", SessionState.getInstance().getSex() + "");
        params.put("type", "invite");
        // Asynchronous; the reply arrives in InviteRequestCallback, which calls shareInvitation
        // only for result 1 with a pengyou entry.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/invite/get"),
                new RequestParams(params),
                new InviteRequestCallback(this, InvitationShareResponse.class));
    }

    /**
     * @param invitation to share
     */
    final void shareInvitation(InvitationShareResponse.InvitationShare invitation) {
        // A missing qq entry ends here with no share and no dismiss, so the dialog stays up.
        if (invitation.getShareCfg().getQq() == null) {
            return;
        }
        // The source is set before the share is started.
        ShareTracker.setShareSource(ShareTracker.ShareSource.Other);
        ShareBean bean = new ShareBean();
        bean.setTargetUrl(invitation.getShareUrl());
        bean.setImageIconURL(invitation.getShareCfg().getQq().getIcon());
        bean.setShareContent(invitation.getShareCfg().getQq().getContent());
        bean.setShareTitle(invitation.getShareCfg().getQq().getTitle());
        bean.setImg(invitation.getShareCfg().getQq().getImg());
        bean.setSys(invitation.getShareCfg().getQq().getSys());
        ShareManager mShareManager = new ShareManager(context);
        mShareManager.share(bean, 1);

        // Dismissed only after the share has been handed to ShareManager.
        dismiss();
    }
}
