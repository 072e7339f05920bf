/*
 * Reports a tap on the single image or video preview to DynamicActionListener.onImageClick. It
 * wraps the one image in a new list, passes index 0, and passes on whether the item is a video.
 * With a null callback the tap does nothing. SingleImageViewHolder creates a new one on each bind.
 */
package com.zenroro.club.sv.sweetcircle.adapter.holder;

import android.view.View;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.sweetcircle.DynamicActionListener;

import java.util.ArrayList;
import java.util.List;

class SingleImageClickListener implements View.OnClickListener {

    final SingleImageViewHolder holder;
    final DynamicActionListener callback;
    final SweetCircleImg image;
    final boolean isVideo;


    SingleImageClickListener(SingleImageViewHolder holder, DynamicActionListener callback, SweetCircleImg image, boolean isVideo) {
        this.holder = holder;
        this.callback = callback;
        this.image = image;
        this.isVideo = isVideo;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            List<SweetCircleImg> list = new ArrayList();
            list.add(image);
            callback.onImageClick(list, 0, isVideo);
        }
    }
}
