/*
 * Routes a red bag page's actions to RedBagListDialog: snatch requests go to dialog.snatch, and a
 * tips tap opens the room's share menu and closes the dialog.
 */
package com.zenroro.club.sv.room.view.redbag;

class PagerItemActionListener implements RedBagListItemLayout.OnRedBagActionListener {

    final RedBagListDialog dialog;

    PagerItemActionListener(RedBagListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSnatch(int bagId) {
        dialog.snatch(bagId);
    }

    @Override
    public void onTipsClick() {
        // listener must be read before dismiss(), which sets it to null.
        if(dialog.listener != null) {
            dialog.listener.showShareMenu();
        }
        dialog.dismiss();
    }

}
