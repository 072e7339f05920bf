/*
 * Connects the floating window's TextureView to the shared player. When the texture becomes
 * available, it wraps it in a Surface stored on the window and attaches that Surface to the
 * current player. When the texture is destroyed, it releases and clears that Surface.
 */
package com.zenroro.club.sv.room.ksyfloat;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

class PlayerSurfaceListener implements TextureView.SurfaceTextureListener {
    final KSYFloatingWindowView window;

    PlayerSurfaceListener(KSYFloatingWindowView window) {
        this.window = window;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // An existing Surface is reused rather than wrapped again.
        if (window.surface == null) {
            window.surface = new Surface(surface);
        }
        Log.d("RoomFloatingWindowView", "KSYFloatingWindowView-----mSurfaceTextureListener");
        // With no player yet, the Surface is only stored on the window and not attached here.
        if (KSYFloatingPlayer.getInstance().getMediaPlayer() != null) {
            // Clearing first, then setting, makes the player bind the Surface afresh even if it
            // already held it.
            KSYFloatingPlayer.getInstance().getMediaPlayer().setSurface(null);
            KSYFloatingPlayer.getInstance().getMediaPlayer().setSurface(window.surface);
            // 2: scale to fit with cropping
            KSYFloatingPlayer.getInstance().getMediaPlayer().setVideoScalingMode(2);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d("RoomFloatingWindowView", "KSYFloatingWindowView-----onSurfaceTextureDestroyed");
        if (window.surface != null) {
            window.surface.release();
            window.surface = null;
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself; only the
        // wrapping Surface is released above.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
