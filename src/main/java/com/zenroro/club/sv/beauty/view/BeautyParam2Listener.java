/*
 * Forwards each BeautySeekBar value as face parameter 2 to the popup's listener, skipping the call
 * while no listener is set.
 */
package com.zenroro.club.sv.beauty.view;

class BeautyParam2Listener implements BeautySeekBar.ProgressListener {
        final BeautyPopupWindow popup;

        BeautyParam2Listener(BeautyPopupWindow popup) {
          this.popup = popup;
        }

        @Override
        public void onValueChanged(int progress, boolean fromUser) {
          if (popup.listener != null)
            popup.listener.onFaceParamChanged(2, progress, fromUser); 
        }
      }
