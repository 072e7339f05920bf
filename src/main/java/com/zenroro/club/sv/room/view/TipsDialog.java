/*
 * A tips dialog built from the dialog_week_top1_tips layout, with a title, content text, a close
 * icon and an action button. The constructor makes it non-cancelable, loads the layout and wires
 * the close icon. setTips then fills both texts and, when master data is given, makes the button
 * open BannerWebViewActivity through BannerClickListener.
 */
package com.zenroro.club.sv.room.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class TipsDialog extends Dialog {
    private Window window = null;
    private View buttonView;
    private TextView titleView;
    private TextView contentView;
    /**
     * Package-private so BannerClickListener can start its activity from this context.
     */
    Context context;

    public TipsDialog(Context context) {
        super(context, R.style.msDialogTheme);
        this.context= context;
        // Neither outside taps nor the back key close the dialog; the close icon and the wired
        // button are the only ways out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();

    }

    private void initViews() {
        window = getWindow();
        // The content is set only when getWindow returns a window. The view lookups below find
        // nothing without it, which is why setTips checks them for null.
        if (window != null) {
            window.setContentView(R.layout.dialog_week_top1_tips);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        titleView = findViewById(R.id.dialog_week_top1_title);
        contentView = findViewById(R.id.dialog_week_top1_content);
        View xClose = findViewById(R.id.dialog_week_top1_content_close);
        buttonView = findViewById(R.id.dialog_week_top1_content_btn);
        xClose.setOnClickListener(new DismissClickListener(this));

    }

    /**
     * A null title or content clears that text. A null masterData leaves the button's listener as
     * it was, so a target set by an earlier call stays active.
     */
    public void setTips(String title, String content, String masterData){
        if(titleView != null){
            if(title != null){
                titleView.setText(title);
            }else{
                titleView.setText("");
            }
        }
        if(contentView != null){
            if(content != null){
                contentView.setText(content);
            }else{
                contentView.setText("");
            }
        }
        if(buttonView != null){
            if(masterData != null){
                buttonView.setOnClickListener(new BannerClickListener(this, masterData));
            }
        }
    }
}
