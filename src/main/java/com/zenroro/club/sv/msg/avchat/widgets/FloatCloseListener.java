/*
 * Handles the close button of the float view. It removes the view that AVChatCache holds from the
 * system WindowManager and then clears that cache entry.
 */
package com.zenroro.club.sv.msg.avchat.widgets;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.m.avchat.AVChatCache;

class FloatCloseListener implements View.OnClickListener {
    private final AVChatHuatiFloatView outerView;

    FloatCloseListener(AVChatHuatiFloatView outerView) {
        this.outerView = outerView;
    }

    @Override
    public void onClick(View v) {
        try {
            // The view removed is the one AVChatCache holds, not outerView; with nothing cached,
            // the click does nothing.
            if (AVChatCache.getInstance().getFloatView() != null){
                WindowManager windowManager = (WindowManager)
                        ChatManager.getAppContext().getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    windowManager.removeView(AVChatCache.getInstance().getFloatView());
                }
                // Runs even when no WindowManager was obtained. It is skipped when removeView
                // throws, for example for a view that is not attached, so the cache keeps its
                // reference.
                AVChatCache.getInstance().setFloatView(null);
            }
        } catch (Exception e) {
            AppLogger.getInstance().error(e);
        }

    }
}
