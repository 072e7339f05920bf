/*
 * Closes the options dialog it was given when the clicked view is pressed; the dialog attaches it
 * to its close button.
 */
package com.zenroro.club.sv.sweetcircle.view;

import android.view.View;

class OptionsDismissClickListener implements View.OnClickListener{
    final com.zenroro.club.sv.sweetcircle.view.SweetCircleOptionsDialog optionsDialog;
    OptionsDismissClickListener(com.zenroro.club.sv.sweetcircle.view.SweetCircleOptionsDialog optionsDialog){
        this.optionsDialog=optionsDialog;
    }

    @Override
    public void onClick(View v) {
        optionsDialog.dismiss();
    }
}
