/*
 * Click handler that resumes the shared floating player: it sets the global mobile-data flag,
 * starts playback, reattaches the layout's surface if one exists, and hides the loading view.
 */
package com.zenroro.club.sv.room.view.main;

import android.view.View;

import com.zenroro.club.sv.live.state.CallFlags;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingPlayer;

class PlayButtonListener implements View.OnClickListener {

    final RoomPlayerLayout layout;

    PlayButtonListener(RoomPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        CallFlags.allowMobileData = true;
        KSYFloatingPlayer.getInstance().getMediaPlayer().start();
        // A null surface means the texture is not ready yet; PlayerSurfaceListener attaches one
        // once it is available.
        if (layout.surface != null) {
            KSYFloatingPlayer.getInstance().getMediaPlayer().setSurface(layout.surface);
        }
        layout.setLoadingVisible(false);
    }
}
