/*
 * Inflates one MultiImageView into the item's ViewStub and exposes it for binding code. The base
 * constructor calls inflateStub, and the field has no initializer, so multiImageView keeps that
 * value once construction ends. It stays null if the layout lacks the id.
 */
package com.zenroro.club.sv.sweetcircle.adapter.holder;

import android.view.View;
import android.view.ViewStub;

import com.zenroro.club.sv.sweetcircle.view.MultiImageView;
import com.zy.tianwo.chat.R;

public class MultiImageViewHolder extends SweetCircleHolderBase {

    public MultiImageView multiImageView;

    public MultiImageViewHolder(View root, int viewType) {
        super(root, viewType);
    }

    @Override
    public void inflateStub(int viewType, ViewStub stub) {
        if (stub != null) {
            stub.setLayoutResource(R.layout.sweet_circle_list_item_image);
            View inflateView = stub.inflate();
            MultiImageView imageView = inflateView.findViewById(R.id.sweet_circle_list_item_multi_imagview);
            if (imageView != null) {
                multiImageView = imageView;
            }
        } else {
            throw new IllegalArgumentException("viewStub is null...");
        }
    }
}
