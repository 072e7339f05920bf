/*
 * Shows an intimacy-level summary made of a title, a progress tip, audio and video buttons and a
 * bottom note, all filled from the Intimacy passed to the constructor. initViews has to run before
 * bindIntimacy, because binding writes into the views that initViews looks up. Only the close
 * button is handled here; the audio and video buttons act only through listeners the caller
 * supplies with the chained setters. The per-minute texts and the bottom note come from one of two
 * branches, chosen by SessionState's score value.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.IntimacyResponse;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

public class IntimacyDialog extends Dialog implements View.OnClickListener {


    private View closeBtn;

    private TextView title;

    private TextView tips;

    private View audioBtn;

    private View videoBtn;

    private TextView audioBtnContent;

    private TextView videoBtnContent;

    private TextView bottomText;

    public IntimacyDialog(Context context, IntimacyResponse.Intimacy intimacy) {
        super(context, R.style.msDialogTheme);
        initViews();
        bindIntimacy(intimacy);
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_intimacy);
            WindowManager.LayoutParams windowManager = window.getAttributes();
            windowManager.width = (int) DefaultSizes.defaultMargin;
            windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowManager);

            closeBtn = findViewById(R.id.dialog_intimacy_close);
            closeBtn.setOnClickListener(this);

            title = findViewById(R.id.dialog_intimacy_title);
            tips = findViewById(R.id.dialog_intimacy_tips);


            audioBtn = findViewById(R.id.dialog_intimacy_audio_btn);
            videoBtn = findViewById(R.id.dialog_intimacy_video_btn);

            audioBtnContent = findViewById(R.id.dialog_intimacy_audio_btn_content);
            videoBtnContent = findViewById(R.id.dialog_intimacy_video_btn_content);

            bottomText = findViewById(R.id.dialog_intimacy_bottom_text);
        }
    }


    /**
     * Clicking does not dismiss the dialog; the supplied listener decides what happens.
     */
    public IntimacyDialog setVideoClickListener(View.OnClickListener listener) {
        videoBtn.setOnClickListener(listener);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_intimacy_close) {
            dismiss();
        }
    }

    public IntimacyDialog setAudioClickListener(View.OnClickListener listener) {
        audioBtn.setOnClickListener(listener);
        return this;
    }

    /**
     * Can be called again after construction to refresh the texts. A null intimacy leaves every
     * view as it was.
     */
    public void bindIntimacy(IntimacyResponse.Intimacy intimacy) {
        if (intimacy != null) {
            title.setText(Html.fromHtml("恭喜你们达到<font color='#FF826D' >密友" + intimacy.getLevel() + "级</font>"));
            // Points still needed for the next level. For example, a next score of 500 and a score
            // of 320 give 180.
            int nextscore = intimacy.getNextscore() - intimacy.getScore();
            tips.setText(Html.fromHtml("(距密友<font color='#FF826D' >" + intimacy.getNextlevel() + "</font>级差<font color='#ff156a' >" + nextscore + "</font>能量)"));

            // A score of exactly 2 shows bean earnings per minute; every other value shows the
            // price per minute instead.
            if (SessionState.getInstance().getScore() == 2) {
                if (intimacy.getBean() != null) {
                    videoBtnContent.setText("(收益" + intimacy.getBean().getLive() + "恋爱豆/分钟)");
                    audioBtnContent.setText("(收益" + intimacy.getBean().getVoice() + "恋爱豆/分钟)");
                } else {
                    videoBtnContent.setText("");
                    audioBtnContent.setText("");
                }
                bottomText.setText("达到密友3级后，聊天收益会翻倍哦！");
            } else {
                // Same null rule as the bean branch: with no price object, both subtitles are
                // cleared.
                if (intimacy.getPrice() != null) {
                    videoBtnContent.setText("(" + intimacy.getPrice().getLive() + "能量/分钟)");
                    audioBtnContent.setText("(" + intimacy.getPrice().getVoice() + "能量/分钟)");
                } else {
                    videoBtnContent.setText("");
                    audioBtnContent.setText("");
                }
                bottomText.setText("达到密友7级后文字聊天免费");
            }
        }
    }
}
