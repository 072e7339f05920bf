/*
 * Non-cancelable dialog showing a snatch outcome: a title text plus a won or empty icon, with
 * buttons to close it or open the invite page.
 */
package com.zenroro.club.sv.room.view.redbag;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

public class RedBagResultDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView icon;
    private TextView titleText;
    private View closeButton;
    private View inviteButton;

    public RedBagResultDialog(Context context, int coin, String title) {
        super(context, R.style.msDialogTheme);
        this.context = context;
        bindResult(coin, title);
    }

    /**
     * coin picks the icon only; the shown text comes entirely from title.
     */
    private void bindResult(final int coin, String title) {
        Window window = getWindow();
        if(window != null) {
            window.setContentView(R.layout.dialog_red_bag_result_layout);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            icon = (ImageView)findViewById(R.id.dialog_red_bag_result_icon);
            titleText = (TextView)findViewById(R.id.dialog_red_bag_result_title);
            inviteButton = findViewById(R.id.dialog_red_bag_result_invite);
            closeButton = findViewById(R.id.dialog_red_bag_close);
            inviteButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            titleText.setText(title);
            // Any positive coin counts as a win; zero or negative shows the empty icon.
            if(coin > 0){
                icon.setImageResource(R.drawable.red_bag_get);
            }else{
                icon.setImageResource(R.drawable.red_bag_none);
            }
        }
        // Only the close button dismisses; back and outside taps are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // The invite button leaves this dialog open while routing to the invite deep link.
        if(v.getId() == R.id.dialog_red_bag_close) {
            dismiss();
        } else if (v.getId() == R.id.dialog_red_bag_result_invite) {
            // 跳转到邀请页面
            DeepLinkRouter.handleDeepLink(new WeakReference<Context>(context), "invite", null);
        }
    }

}
