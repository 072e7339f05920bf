/*
 * Shows a short centered message in a custom layout through one shared instance. Callers get the
 * instance from createToastConfig, give it a context with setContext, and then call ToastShow.
 */
package com.luck.picture.lib.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.R;

public class ToastDialog {
    /**
     * Created on the first createToastConfig call and returned by every later call.
     */
    private static ToastDialog toastDialog;
    private Context context;
    private ToastCompat toast;

    private ToastDialog(){

    }

    public static ToastDialog createToastConfig(){
        if (toastDialog == null){
            toastDialog = new ToastDialog();
        }
        return toastDialog;
    }


    /**
     * The toast from the previous call is cancelled before a new one is made, so only one of these
     * toasts is shown at a time. Any exception is caught and dropped, so callers never see a
     * failure.
     */
    public void ToastShow(String toast_string, int duration) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.toast_default, null);

            TextView tv = (TextView) view.findViewById(R.id.toast_content);
            tv.setText(toast_string);

            if (toast != null) {
                toast.cancel();
            }

            toast = ToastCompat.makeText(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.setView(view);
            toast.show();
        } catch (Exception e) {

        }
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
