/*
 * A full-width dialog anchored to the bottom edge with four buttons: the close button dismisses
 * the dialog itself, and the other three send their clicks to one listener that the caller
 * supplies through setClickListener. The buttons are looked up once, during construction.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zy.tianwo.chat.R;

public class ClearMessagesDialog extends Dialog{

    private Window window;

    private Button unreadButton;

    private Button listButton;

    private Button closeButton;

    private Button searchButton;

    public ClearMessagesDialog(Context context) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        initViews(context);
    }

    /**
     * Stretches the window to full width and the height of its content and pins it to the bottom
     * edge. If getWindow returns null it returns early, before any button is looked up, so all
     * four button fields stay null.
     */
    private void initViews(Context context){
        window = getWindow();
        if (window == null) return;
        window.setContentView(R.layout.dialog_im_clear_layout);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        unreadButton = (Button) findViewById(R.id.dialog_clear_unread_btn);
        listButton = (Button) findViewById(R.id.dialog_clear_list_btn);
        closeButton = (Button) findViewById(R.id.dialog_close_btn);
        searchButton = (Button) findViewById(R.id.searchBtn);
        closeButton.setOnClickListener(view -> dismiss());
    }

    /**
     * Call this after construction has found the buttons. The same listener receives clicks from
     * all three buttons and can tell them apart by the clicked view's id.
     */
    public void setClickListener(View.OnClickListener listener){
        unreadButton.setOnClickListener(listener);
        listButton.setOnClickListener(listener);
        searchButton.setOnClickListener(listener);
    }
}
