/*
 * onCreate reads the target from the intent, sets up the emoji provider and wires the collaborator
 * listeners, then posts a delayed focus task. onClick handles send, the expression button and the
 * edit box. The expression button toggles between the BQMM emoji picker and the soft keyboard
 * using runnables posted on the shared handler. The small final helpers are called back by the
 * Comment* and SweetCircleRechargeResultListener classes during the check, send and charge steps.
 * onDestroy clears the handler queue and the emoji provider.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bqmm.EmojiManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment box over the feed for one dynamic ("receiverId", "position", "sweetCircleDynamic" as
 * Gson JSON). A comment is a NIM custom message to the dynamic's owner: the server checks it
 * (RechargeHelper.imCheck), the message is sent, then charged (/v1-1/im/chat_spend), and the
 * screen returns "msg" and "position" to the feed.
 */
public class SweetCircleCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Receiver uid from the intent; passed to imCheck and to the recharge dialog.
     */
    String receiverId;
    /**
     * Position of the dynamic in the feed, or -1 when the extra is absent.
     */
    int position;
    SweetCircleDynamic dynamic;
    /**
     * One helper for the whole screen; checkRechargeAndSend sets its result listener again before
     * each check.
     */
    RechargeHelper rechargeHelper;
    /** Time of the last mixed-message send; CommentSendMessageListener lets one through a second. */
    long lastSendTime;

    EditText editView;
    TextView sendButton;
    private ImageView expressionButton;
    View pickerLayout;
    BQMMKeyboard keyboard;
    /**
     * Main-thread handler for the focus and keyboard runnables; onDestroy empties its queue.
     */
    final Handler handler = new Handler();
    private CommentSendMessageListener sendMessageListener;

    /** Hides the soft input once the emoji picker has been shown in its place. */
    final Runnable hidePickerTask = new Runnable() {
        @Override
        public void run() {
            CommonUtils.toggleKeyboard(false, SweetCircleCommentActivity.this, editView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweet_circle_comment);
        receiverId = getIntent().getStringExtra("receiverId");
        position = getIntent().getIntExtra("position", -1);
        // Gson returns null for a null string, so dynamic is null when the extra is missing.
        dynamic = new Gson().fromJson(getIntent().getStringExtra("sweetCircleDynamic"), SweetCircleDynamic.class);
        rechargeHelper = new RechargeHelper();
        EmojiManager.init(this);
        // The provider refers to this activity; onDestroy sets it back to null on the BQMM
        // singleton.
        BQMM.getInstance().setUnicodeEmojiProvider(new CommentEmojiProvider(this));

        editView = (EditText) findViewById(R.id.sweet_circle_comment_edit);
        sendButton = (TextView) findViewById(R.id.sweet_circle_comment_send);
        expressionButton = (ImageView) findViewById(R.id.sweet_circle_comment_expression);
        pickerLayout = findViewById(R.id.sweet_circle_comment_picker);
        keyboard = (BQMMKeyboard) findViewById(R.id.sweet_circle_comment_keyboard);
        sendMessageListener = new CommentSendMessageListener(this);

        findViewById(R.id.sweet_circle_comment_root).setOnClickListener(new CommentClickListener(this));
        editView.addTextChangedListener(new CommentTextWatcher(this));
        editView.setOnFocusChangeListener(new CommentFocusChangeListener(this));
        editView.setOnClickListener(this);
        expressionButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Run once at start so an empty box begins with a disabled, dimmed send button.
        updateSendButton(editView);
        // Focus is taken after 200 ms, not at once. The task is dropped if the screen is destroyed
        // first.
        handler.postDelayed(new CommentFocusRunnable(this), 200);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sweet_circle_comment_send) {
            String text = editView.getText().toString();
            // Whitespace-only text sends nothing, the same rule updateSendButton uses to disable
            // the button.
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            // Plain text is wrapped as a one-element list because the send listener takes mixed
            // content.
            List<Object> content = new ArrayList<>();
            content.add(text);
            sendMessageListener.onSendMixedMessage(content, false);
        } else if (id == R.id.sweet_circle_comment_expression) {
            // With the picker open, it closes and focus returns to the text. Otherwise the
            // show-keyboard and keyboard runnables are posted in that order and run one after the
            // other on the main thread.
            if (pickerLayout.getVisibility() == View.VISIBLE) {
                hidePicker();
                handler.post(new CommentFocusRunnable(this));
            } else {
                handler.post(new CommentShowKeyboardRunnable(this));
                handler.post(new CommentKeyboardRunnable(this));
            }
        } else if (id == R.id.sweet_circle_comment_edit) {
            // Typing goes back to the soft input.
            if (pickerLayout.getVisibility() == View.VISIBLE) {
                hidePicker();
                showSoftInput(editView);
            }
        }
    }

    /**
     * Also unselects the expression button, so its state matches the hidden picker.
     */
    private void hidePicker() {
        setExpressionSelected(false);
        pickerLayout.setVisibility(View.GONE);
    }

    /** A tap outside the input bar closes the picker when it shows, else the keyboard and the screen. */
    final void hideKeyboardIfPickerHidden() {
        if (pickerLayout.getVisibility() == View.VISIBLE) {
            hidePicker();
        } else {
            CommonUtils.toggleKeyboard(false, this, editView);
            // finish closes the screen without setting a result here.
            finish();
        }
    }

    final void updateSendButton(EditText editText) {
        // trim makes spaces alone count as empty: "  " disables the button and sets it to half
        // alpha.
        boolean hasText = !TextUtils.isEmpty(editText.getText().toString().trim());
        sendButton.setEnabled(hasText);
        sendButton.setAlpha(hasText ? 1f : 0.5f);
    }

    final void showSoftInput(EditText editText) {
        // Focus is taken first so the keyboard opens for this field.
        editText.requestFocus();
        CommonUtils.toggleKeyboard(true, this, editText);
    }

    final void setExpressionSelected(boolean selected) {
        expressionButton.setSelected(selected);
    }

    final void clearInput() {
        editView.setText("");
    }

    /** The server decides first; SweetCircleRechargeResultListener sends on result 1. */
    final void checkRechargeAndSend(IMMessage message) {
        // A new listener bound to this message is set before each check, so the reply is matched
        // with the message being sent now.
        rechargeHelper.setRechargeResultListener(new SweetCircleRechargeResultListener(this, message));
        // A loading dialog with empty text is shown during the check.
        rechargeHelper.imCheck(DialogFactory.createLoadingDialog(this, "", true), receiverId, null, message, 0);
    }

    /** The comment goes out without a NIM push. */
    final void sendWithoutPush(IMMessage message) {
        CustomMessageConfig config = new CustomMessageConfig();
        // Only sets the message's config; sending happens in sendMessage.
        config.enablePush = false;
        message.setConfig(config);
    }

    final void sendMessage(IMMessage message) {
        // NIM's second argument is the resend flag, so false sends the message for the first time.
        // CommentSendCallback receives the outcome together with the message.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new CommentSendCallback(this, message));
    }

    /** Result -5, too few coins: the recharge dialog opens over this screen. */
    final void returnToChat() {
        // The recharge screen is opened with the "1v1" tag and the receiver uid.
        startActivity(RechargeDialogActivity.createIntentFromUidText(this, "1v1", receiverId));
        // It slides in from the bottom while this screen fades out.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
    }

    @Override
    protected void onDestroy() {
        // Pending focus and keyboard runnables are dropped so they cannot touch views after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        // Undoes the provider set in onCreate so the BQMM singleton no longer refers to this
        // screen.
        BQMM.getInstance().setUnicodeEmojiProvider(null);
        super.onDestroy();
    }
}
