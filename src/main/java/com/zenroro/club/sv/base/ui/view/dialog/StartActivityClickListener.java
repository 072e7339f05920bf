/*
 * Click handler for RealnameAuthDialog's confirm button. It dismisses the dialog first, then
 * starts targetActivity from the stored context when one is set.
 */
package com.zenroro.club.sv.base.ui.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class StartActivityClickListener implements View.OnClickListener {

    final RealnameAuthDialog dialog;
    final Class targetActivity;
    final Context context;

    StartActivityClickListener(RealnameAuthDialog dialog, Class targetActivity, Context context) {
        this.dialog = dialog;
        this.targetActivity = targetActivity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A null target, which the four-argument constructor allows, makes the click only dismiss.
        if (targetActivity != null) {
            Intent intent = new Intent(context, targetActivity);
            context.startActivity(intent);
        }
    }
}
