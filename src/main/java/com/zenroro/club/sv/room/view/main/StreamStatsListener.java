/*
 * Watches RTC stream statistics for one user and turns repeated high readings into a seat state on
 * the layout's proxyListener. Readings above 120 are counted in the layout's retryCount, and the
 * timing window starts at the first of them, held in lastTime. Once three have gathered, the
 * elapsed time picks state 3, 2 or 0, and any reading of 120 or less clears the count.
 */
package com.zenroro.club.sv.room.view.main;

import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.rtcstreaming.RTCStreamStatsCallback;

class StreamStatsListener implements RTCStreamStatsCallback {

    final RoomPlayerLayout layout;

    StreamStatsListener(RoomPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onStreamStatsChanged(String userId, int statsType, int value) {
        // This only reacts when the user id equals the session's getSex() value and statsType is 4.
        if(userId.equals(SessionState.getInstance().getSex() + "") && statsType == 4){
            // Only values above 120 count; 120 itself ends the streak like any lower value.
            if(value>120){
                AppLogger.getInstance().debug("love_club", "userId = "+userId+",statsType = "+statsType+",value = "+value);
                layout.retryCount++;
                // The first high reading of a streak starts the timing window.
                if(layout.retryCount == 1){
                    layout.lastTime = System.currentTimeMillis();
                }
                if(layout.retryCount>=3){
                    // Example: readings at 0 s, 2 s and 4 s give 4000 ms, so state 3; readings at
                    // 0 s, 8 s and 15 s give 15000 ms, so state 2; anything over 20000 ms gives
                    // state 0.
                    if(System.currentTimeMillis()-layout.lastTime<=5000){
                        // 5 秒内3次
                        if(layout.proxyListener!=null){
                            layout.proxyListener.setSeatState(3);
                            // Removing before posting keeps at most one retryRunnable queued, and
                            // each trigger restarts its 6-second delay.
                            layout.handler.removeCallbacks(layout.retryRunnable);
                            layout.handler.postDelayed(layout.retryRunnable, 6000);
                        }
                    }else if(System.currentTimeMillis()-layout.lastTime <=20000){
                        // 20 秒内3次
                        if(layout.proxyListener!=null){
                            layout.proxyListener.setSeatState(2);
                            layout.handler.removeCallbacks(layout.retryRunnable);
                            layout.handler.postDelayed(layout.retryRunnable, 6000);
                        }
                    }else {
                        // Slow repeats drop the state back to 0 and cancel the queued
                        // retryRunnable without scheduling another.
                        if(layout.proxyListener!=null){
                            layout.proxyListener.setSeatState(0);
                            layout.handler.removeCallbacks(layout.retryRunnable);
                        }
                    }
                    // The current reading opens a new window with count 1, so the next trigger
                    // needs only two more high readings.
                    layout.lastTime = System.currentTimeMillis();
                    layout.retryCount = 1;
                }
            }else {
                // A normal reading ends the streak entirely.
                layout.lastTime = 0l;
                layout.retryCount = 0;
            }
        }
    }
}
