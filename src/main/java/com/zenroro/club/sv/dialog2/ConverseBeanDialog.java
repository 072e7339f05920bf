/*
 * Dialog that shows a bean amount, lets the user type a number and hands the typed text to an
 * OnSubmitListener when the submit view is tapped. ConverseBeanTextWatcher writes inputText and
 * updates enableConverseView on every edit using rate, which is why those fields are
 * package-private. A close icon dismisses the dialog.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class ConverseBeanDialog extends Dialog {
    TextView loveBeanView;
    TextView enableConverseView;
    EditText numberInput;
    TextView submitView;

    private OnSubmitListener submitListener;
    private Window window;
    String beanText;
    String inputText;
    /**
     * Multiplier from the typed count to the amount shown as convertible; ConverseBeanTextWatcher
     * applies it.
     */
    float rate;

    public ConverseBeanDialog(Context context, String beanText, float rate, OnSubmitListener submitListener) {
        super(context, R.style.msDialogTheme);
        this.beanText = beanText;
        this.submitListener = submitListener;
        this.rate = rate;
        initView(context);
    }

    private void initView(Context context) {
        window = getWindow();
        window.setContentView(R.layout.dialog_convers_bean);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        findViewById(R.id.closeIv).setOnClickListener(view -> dismiss());
        loveBeanView = (TextView) findViewById(R.id.loveBeanTv);
        loveBeanView.setText(beanText);

        enableConverseView = (TextView) findViewById(R.id.enableConverseTv);
        submitView = (TextView) findViewById(R.id.submitTv);
        numberInput = (EditText) findViewById(R.id.numEdt);
        numberInput.addTextChangedListener(new ConverseBeanTextWatcher(this));
        // Only the watcher sets inputText, so a submit before any edit passes null. Submitting
        // does not dismiss the dialog.
        submitView.setOnClickListener(view -> submitListener.onSubmit(inputText));
    }


    public interface OnSubmitListener {
        void onSubmit(String data);
    }
}
