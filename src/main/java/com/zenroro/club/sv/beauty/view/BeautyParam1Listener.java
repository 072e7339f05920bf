/*
 * Forwards each BeautySeekBar value as face parameter 1 to the popup's listener, and does nothing
 * if no listener is set.
 */
package com.zenroro.club.sv.beauty.view;

class BeautyParam1Listener implements BeautySeekBar.ProgressListener {
    final BeautyPopupWindow popup;

    BeautyParam1Listener(BeautyPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onValueChanged(int progress, boolean fromUser) {
        if (popup.listener != null)
            popup.listener.onFaceParamChanged(1, progress, fromUser);
    }
}
