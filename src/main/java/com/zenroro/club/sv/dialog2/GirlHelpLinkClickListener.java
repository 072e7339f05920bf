/*
 * Closes the upgrade dialog, then opens the help page for the url given at construction, the same
 * as HelpLinkClickListener.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class GirlHelpLinkClickListener implements View.OnClickListener {
    final UpgradeTipsDialog dialog;
    final String url;

    GirlHelpLinkClickListener(UpgradeTipsDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.openHelpPage(this.url);
    }
}
