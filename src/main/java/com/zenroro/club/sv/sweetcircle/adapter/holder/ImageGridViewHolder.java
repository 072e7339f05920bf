/*
 * Shows a post's images in a three-column RecyclerView grid placed into the item's ViewStub.
 * inflateStub, called from the base constructor, inflates the grid layout and stores the context.
 * setImages then builds a new SweetCircleImgAdapter on every call.
 */
package com.zenroro.club.sv.sweetcircle.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.sweetcircle.adapter.SweetCircleImgAdapter;
import com.zy.tianwo.chat.R;

import java.util.List;

public class ImageGridViewHolder extends SweetCircleHolderBase {

    public RecyclerView imageGrid;
    /**
     * Set only in inflateStub, so setImages works only after a stub has been inflated.
     */
    private Context context;

    @Override
    public void inflateStub(int viewType, ViewStub stub) {
        if (stub != null) {
            context = stub.getContext();
            stub.setLayoutResource(R.layout.sweet_circle_list_item_image2);
            View inflateView = stub.inflate();
            imageGrid = inflateView.findViewById(R.id.sweet_circle_list_item_multi_imagview2);
            if (imageGrid != null) {
                imageGrid.setLayoutManager(new GridLayoutManager(context, 3));
            }
        } else {
            // A missing stub throws, so this holder cannot be used with an item layout that lacks
            // the stub id.
            throw new IllegalArgumentException("viewStub is null...");
        }
    }

    public void setImages(List<SweetCircleImg> images) {
        // A new adapter per call replaces the grid's previous one instead of updating it.
        SweetCircleImgAdapter adapter = new SweetCircleImgAdapter(context);
        adapter.setImages(images);
        imageGrid.setAdapter(adapter);
    }


    protected ImageGridViewHolder() {
        super(null, 0);
    }
}
