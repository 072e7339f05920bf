/*
 * BeautySeekBar attaches this to the parent of its SeekBar, so a touch anywhere in that parent
 * within a band around the bar moves the thumb.
 */
package com.zenroro.club.sv.beauty.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches near the seek bar to it, clamped to its horizontal bounds.
 */
class SeekBarTouchListener implements View.OnTouchListener {
        final BeautySeekBar beautySeekBar;

        SeekBarTouchListener(BeautySeekBar beautySeekBar) {
          this.beautySeekBar = beautySeekBar;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
          Rect rect = new Rect();
          this.beautySeekBar.seekBar.getHitRect(rect);
          // Touches more than 500 pixels above the bar's top or below its bottom return false and
          // are left unhandled.
          if (event.getY() < (rect.top - 500) || event.getY() > (rect.bottom + 500))
            return false; 
          float centerY = (rect.top + rect.height() / 2);
          // X is shifted into the bar's own coordinates and clamped to 0..width; for example, with
          // left 40 and width 600, a touch at 20 gives 0 and a touch at 700 gives 600.
          float x = event.getX() - rect.left;
          if (x < 0.0F) {
            x = 0.0F;
          } else if (x > rect.width()) {
            x = rect.width();
          } 
          return this.beautySeekBar.seekBar.onTouchEvent(MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, centerY, event.getMetaState()));
        }
      }
