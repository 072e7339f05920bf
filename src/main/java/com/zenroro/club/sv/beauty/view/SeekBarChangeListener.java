/*
 * Turns SeekBar events into BeautySeekBar.ProgressListener calls, checking for a listener before
 * each call.
 */
package com.zenroro.club.sv.beauty.view;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
        final BeautySeekBar beautySeekBar;

        SeekBarChangeListener(BeautySeekBar beautySeekBar) {
          this.beautySeekBar = beautySeekBar;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          // The fromUser argument is ignored and false is always sent, so during a drag a listener
          // sees true only once, on release.
          if (this.beautySeekBar.progressListener != null)
            this.beautySeekBar.progressListener.onValueChanged(progress, false); 
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          // Reads the bar's final progress when the touch ends.
          int i = seekBar.getProgress();
          if (this.beautySeekBar.progressListener != null)
            this.beautySeekBar.progressListener.onValueChanged(i, true); 
        }
      }
