/*
 * Passes a tap on one grid image to DynamicActionListener.onImageClick with the whole image list
 * and the tapped index, always flagged as not a video. With a null callback the tap does nothing.
 * NineImageViewHolder creates one for each shown image.
 */
package com.zenroro.club.sv.sweetcircle.adapter.holder;

import android.view.View;

import com.zenroro.club.sv.sweetcircle.DynamicActionListener;

import java.util.List;

class ImageClickListener implements View.OnClickListener {

    final NineImageViewHolder holder;
    final DynamicActionListener callback;
    final List images;
    final int position;


    ImageClickListener(NineImageViewHolder holder, DynamicActionListener callback, List images, int position) {
        this.holder = holder;
        this.callback = callback;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onImageClick(images, position, false);
        }
    }
}
