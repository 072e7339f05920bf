/*
 * Implements MultiImageView.ItemClickListener for SweetCircleAdapter; onItemClick has an empty
 * body, so tapping a single image does nothing.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.view.View;

import com.zenroro.club.sv.sweetcircle.view.MultiImageView;

class ImageItemClickListener implements MultiImageView.ItemClickListener {
    final SweetCircleAdapter adapter;

    ImageItemClickListener(SweetCircleAdapter SweetCircleAdapter) {
        adapter = SweetCircleAdapter;
    }

    @Override
    public void onItemClick(View view, int i) {

    }
}
