/*
 * Closes the upgrade dialog and opens its help page for the stored url. showBoyUpgrade attaches it
 * to the help row.
 */
package com.zenroro.club.sv.dialog2;

import android.view.View;

class HelpLinkClickListener implements View.OnClickListener {
    final UpgradeTipsDialog dialog;
    final String url;

    HelpLinkClickListener(UpgradeTipsDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.openHelpPage(this.url);
    }
}
