/*
 * Manages the TextureView surface for one pager page. When the texture becomes available, it is
 * wrapped in a Surface stored on the ItemHolder, and that Surface goes to the shared player only
 * if this page is current. When the texture is destroyed, pages other than the current one release
 * their Surface and let the TextureView free the texture. The current page keeps both unless the
 * activity is exiting.
 */
package com.zenroro.club.sv.home.activity;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.zenroro.club.sv.common.utils.AppLogger;

class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    final NewSpeedChatActivity.SpeedChatPagerAdapter holder;
    final NewSpeedChatActivity.ItemHolder viewHolder;
    final int position;
    PreviewSurfaceListener(NewSpeedChatActivity.SpeedChatPagerAdapter _holder,
                           NewSpeedChatActivity.ItemHolder h, int p) {
        holder = _holder; viewHolder = h; position = p;
    }
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        AppLogger.getInstance().log("NewSpeedChatActivity", "onSurfaceTextureAvailable--holder.position：" + viewHolder.position);
        viewHolder.surfaceTexture = surface;

        // Only one Surface is made per holder; if one is kept from before, the new texture is
        // stored but the old Surface stays.
        if(viewHolder.surface == null) {
            viewHolder.surface = new Surface(viewHolder.surfaceTexture);
            if (holder.activity.player != null && position == holder.activity.currentPage) {
                AppLogger.getInstance().log("NewSpeedChatActivity", "onSurfaceTextureAvailable--mCurrentItem:" + holder.activity.currentPage);
                holder.activity.player.setSurface(viewHolder.surface);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        AppLogger.getInstance().log("NewSpeedChatActivity", "onSurfaceTextureDestroyed--" + holder.activity.exiting);
        // The position is fixed at construction and compared with the page that is current at
        // destroy time.
        if(position != holder.activity.currentPage) {
            if (viewHolder.surface != null) {
                viewHolder.surface.release();
                viewHolder.surface = null;
            }
            viewHolder.surfaceTexture = null;
            // Returning true tells the TextureView to release the SurfaceTexture itself.
            return true;
        }
        if (holder.activity.exiting) {
            if (viewHolder.surface != null) {
                viewHolder.surface.release();
                viewHolder.surface = null;
            }
            viewHolder.surfaceTexture = null;
        }
        // Returning false keeps the texture alive for the current page, so the Surface wrapping it
        // stays valid while the activity stays open.
        return holder.activity.exiting;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
