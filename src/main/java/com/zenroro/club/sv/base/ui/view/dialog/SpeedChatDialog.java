/*
 * Dialog about accepting video and voice calls from strangers. Its tips button and its close
 * control both post the same set_fast_chat request, and the dialog stays open until
 * FastChatSettingCallback dismisses it on the reply. Only the close control's request also opens
 * the conversation screen on success.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.http.MsgPushResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class SpeedChatDialog extends Dialog implements View.OnClickListener {

    private Window window;
    private RelativeLayout closeMenu;
    private TextView videoCallText;
    private TextView voiceCallText;
    private ImageView videoCallIcon;
    private ImageView voiceCallIcon;

    private LinearLayout tipsButton;

    /**
     * Package-visible so FastChatSettingCallback can reach preferences and start
     * ConversationActivity through it.
     */
    Context context;

    public SpeedChatDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        initViews();
    }

    private void initViews() {

        // Requires getWindow to return a window at construction, because it is used here without a
        // null check.
        window = getWindow();
        window.setContentView(R.layout.dialog_speedchat);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) DefaultSizes.defaultMargin;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        videoCallText = (TextView) findViewById(R.id.left_giftext);
        voiceCallText = (TextView) findViewById(R.id.left_giftext1);
        videoCallIcon = (ImageView) findViewById(R.id.left_giftimg);
        voiceCallIcon = (ImageView) findViewById(R.id.left_giftimg1);
        tipsButton = (LinearLayout) findViewById(R.id.bar_tips_dialog_btn);
        closeMenu = (RelativeLayout) findViewById(R.id.close_menu);

        tipsButton.setOnClickListener(this);
        closeMenu.setOnClickListener(this);

        // Html.fromHtml renders the bracketed price in red #ff464a, and the leading full-width
        // space indents the line.
        videoCallText.setText(Html.fromHtml("　接受陌生学长视频呼叫  <font color=\'#ff464a\'>(约1.5元/分钟)</font>"));
        voiceCallText.setText(Html.fromHtml("　接受陌生学长语音呼叫  <font color=\'#ff464a\'>(约1元/分钟)</font>"));

        videoCallIcon.setVisibility(View.VISIBLE);
        voiceCallIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.bar_tips_dialog_btn) {
            // Tips button sends the request only; close sends the same request and asks for the
            // conversation screen on success.
            setFastChat(false);
        } else if (i == R.id.close_menu) {
            setFastChat(true);
        }
    }

    private void setFastChat(boolean needConver) {
        // Only login params are sent, and the resulting settings come back in the reply for the
        // callback to store.
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/dialog/set_fast_chat"),
                new RequestParams(params),
                new FastChatSettingCallback(this, MsgPushResponse.class, needConver));
    }
}
