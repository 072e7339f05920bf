/*
 * Keeps the layout's video Surface in step with its TextureView and hands it to the shared
 * floating media player. When a texture becomes available it records the texture and its size,
 * starts the player if no Surface exists yet, or releases the old Surface, and then builds a new
 * Surface on the texture. When the texture is destroyed it is kept unless the layout is exiting
 * manually.
 */
package com.zenroro.club.sv.room.view.main;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.room.ksyfloat.KSYFloatingPlayer;

class PlayerSurfaceListener implements TextureView.SurfaceTextureListener {

    final RoomPlayerLayout layout;

    PlayerSurfaceListener(RoomPlayerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        AppLogger.getInstance().debug("love_club", "-->onSurfaceTextureAvailable");
        layout.surfaceTexture = surface;
        layout.videoWidth = width;
        layout.videoHeight = height;
        // startPlayer runs while surface is still null; the Surface it will use is created just
        // below and set on the player once one exists.
        if (layout.surface == null) {
            layout.startPlayer();
        } else {
            layout.surface.release();
            layout.surface = null;
        }
        layout.surface = new Surface(layout.surfaceTexture);
        AppLogger.getInstance().debug("love_club", "-->onSurfaceTextureAvailable--"+KSYFloatingPlayer.getInstance().getMediaPlayer());
        // The player may not exist yet, so the Surface is set only when getMediaPlayer returns
        // non-null; PlayButtonListener sets it again when playback starts.
        if (KSYFloatingPlayer.getInstance().getMediaPlayer() != null) {
            KSYFloatingPlayer.getInstance().getMediaPlayer().setSurface(layout.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        AppLogger.getInstance().debug("love_club", "-->onSurfaceTextureDestroyed");
        if (layout.manualExit) {
            if (layout.surface != null) {
                layout.surface.release();
                layout.surface = null;
            }
            layout.surfaceTexture = null;
        }
        // Returning false tells the TextureView that the listener keeps the SurfaceTexture, so it
        // outlives detachment; true, on manual exit, lets the view release it.
        return layout.manualExit;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
