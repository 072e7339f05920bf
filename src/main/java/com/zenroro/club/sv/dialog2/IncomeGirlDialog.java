/*
 * Modal dialog, sized to its content, that lists three chat earning rates as HTML-styled text,
 * with the amount in each line highlighted. Its action button and its close view get
 * GuideLinkClickListener and GuideCheckDismissClickListener, and both receive the same checkbox so
 * they can read its state. setPushSetting posts a push-setting change and passes the reply to
 * BeanRequestCallback. Back-press and outside touches cannot close the dialog.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class IncomeGirlDialog extends Dialog {

    public IncomeGirlDialog(Context context) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        if (window == null) return;
        window.setContentView(R.layout.dialog_income_girl);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        TextView incomeText = (TextView)findViewById(R.id.dialog_income_girl_text);
        TextView incomeVoice = (TextView)findViewById(R.id.dialog_income_girl_voice);
        TextView incomeVideo = (TextView)findViewById(R.id.dialog_income_girl_video);
        // Html.fromHtml turns the font tag into a coloured span, so only the amount inside the tag
        // is drawn in the accent colour and the lead-in text keeps the default style.
        incomeText.setText(Html.fromHtml("文字聊天最高可得 <font color='#ff156a'>0.15元/句</font>"));
        incomeVoice.setText(Html.fromHtml("语音聊天最高可得 <font color='#ff156a'>1元/分钟</font>"));
        incomeVideo.setText(Html.fromHtml("视频聊天最高可得 <font color='#ff156a'>1.5元/分钟</font>"));
        CheckBox checkBox = (CheckBox)findViewById(R.id.dialog_income_girl_checkbox);
        // The checkbox goes to both listeners so each can read it at click time; only the action
        // button's listener also gets the context.
        findViewById(R.id.dialog_income_girl_btn).setOnClickListener(new GuideLinkClickListener(IncomeGirlDialog.this, checkBox, context));
        findViewById(R.id.dialog_income_girl_close).setOnClickListener(new GuideCheckDismissClickListener(this, checkBox));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sends the login parameters plus type 21 and status 1 to the pushsetting/set endpoint. The
     * reply is parsed as a plain HttpBaseResponse and handed to BeanRequestCallback along with
     * this dialog.
     */
    public void setPushSetting() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("type", "21");
        params.put("status", "1");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pushsetting/set"), new RequestParams(params), new BeanRequestCallback(this, HttpBaseResponse.class));
    }

}
