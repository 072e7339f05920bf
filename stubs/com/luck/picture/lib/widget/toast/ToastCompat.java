// Stand-in for PictureSelector's ToastCompat (com.luck.picture.lib): a Toast made from a context, shown with a custom view.
package com.luck.picture.lib.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastCompat extends Toast {
    public ToastCompat(Context context) {
        super(context);
    }

    public static ToastCompat makeText(Context context) {
        return new ToastCompat(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
