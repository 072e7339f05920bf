/*
 * Static helpers build a LoadingDialog, show it unless the given activity is finishing, and
 * dismiss it only while it is showing and its activity is not finishing. Before that check, the
 * dialog's context is unwrapped by one level, because it may be a wrapper around the activity.
 */
package com.zenroro.club.sv.base.ui.view.loading;

import android.app.Activity;
import android.content.Context;

/**
 * Makes and ends loading dialogs; dismissing is safe for a null or already closed dialog, and for
 * one whose activity is finishing.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    public static LoadingDialog createLoadingDialog(Context context, String message, boolean cancelable) {
        return new LoadingDialog(context, message, cancelable);
    }

    public static LoadingDialog showLoading(Context context, String message, boolean cancelable) {
        LoadingDialog dialog = createLoadingDialog(context, message, cancelable);
        // A context that is not an activity always shows the dialog; a finishing activity gets the
        // dialog back unshown.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void dismiss(LoadingDialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Context context = dialog.getContext();
        if (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        // Only one level of wrapping is removed; a context wrapped more deeply is not seen as an
        // activity, so the dialog is dismissed.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.dismiss();
    }
}
