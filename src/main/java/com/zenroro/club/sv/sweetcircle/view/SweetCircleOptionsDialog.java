/*
 * Shows a full-width bottom sheet of post options whose visible items depend on whether the given
 * id matches a value from the current session. The constructor builds the layout and the close
 * handler. Callers then pass one click listener for all three options through
 * setOptionsClickListener.
 */
package com.zenroro.club.sv.sweetcircle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenroro.club.sv.session.SessionState;
import com.zy.tianwo.chat.R;

public class SweetCircleOptionsDialog extends Dialog {

    private View nounView;
    private View reportView;
    private View deleteView;

    public SweetCircleOptionsDialog(Context context,String endoreId) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);

        Window win = getWindow();
        if(null!=win){
            win.setContentView(R.layout.dialog_sweet_circle_item_options_layout);
            // getAttributes returns WindowManager.LayoutParams, held here as the base type and
            // cast back for setAttributes.
            ViewGroup.LayoutParams lp = win.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setGravity(Gravity.BOTTOM);
            win.setAttributes((WindowManager.LayoutParams)lp);

            nounView=findViewById(R.id.dialog_sweet_circle_item_options_noun);
            reportView=findViewById(R.id.dialog_sweet_circle_item_options_report);
            deleteView=findViewById(R.id.dialog_sweet_circle_item_options_delete);
            View closeView=findViewById(R.id.dialog_close_btn);

            String meId=""+SessionState.getInstance().getSex();
            // On a match only delete shows; otherwise only the other two options show.
            if(endoreId.equals(meId)){
                nounView.setVisibility(View.GONE);
                reportView.setVisibility(View.GONE);
                deleteView.setVisibility(View.VISIBLE);
            }else{
                nounView.setVisibility(View.VISIBLE);
                reportView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.GONE);
            }

            closeView.setOnClickListener(new OptionsDismissClickListener(SweetCircleOptionsDialog.this));
        }
    }

    public void setOptionsClickListener(View.OnClickListener listener){
        // The views are found only when a window existed at construction; the shared listener
        // receives the clicked view and must tell the three apart itself.
        nounView.setOnClickListener(listener);
        reportView.setOnClickListener(listener);
        deleteView.setOnClickListener(listener);
    }
}
