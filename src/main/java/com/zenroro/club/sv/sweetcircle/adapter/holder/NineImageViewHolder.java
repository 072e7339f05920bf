/*
 * Lays out up to nine images of a post as three rows of three inside the item's ViewStub.
 * inflateStub, run from the base constructor, finds the three row layouts and the nine image
 * views. bindImages then shows as many rows and cells as there are images, loads each URL through
 * ImageLoader and attaches an ImageClickListener that reports the tapped index. A list with zero
 * or one image leaves the whole grid hidden.
 */
package com.zenroro.club.sv.sweetcircle.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.base.ui.view.ColorFilterImageView;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.sweetcircle.DynamicActionListener;
import com.zy.tianwo.chat.R;

import java.util.List;

public class NineImageViewHolder extends SweetCircleHolderBase {

    /**
     * bindImages treats images[i] as sitting in rows[i / 3]; both arrays are filled in
     * inflateStub.
     */
    private LinearLayout[] rows;
    private ColorFilterImageView[] images;
    private Context context;

    public NineImageViewHolder(View root, int viewType) {
        super(root, viewType);
        context = root.getContext();
    }

    @Override
    public void inflateStub(int viewType, ViewStub stub) {
        if (stub != null) {
            stub.setLayoutResource(R.layout.sweet_circle_list_item_image_multi);
            View inflateView = stub.inflate();
            rows = new LinearLayout[3];
            images = new ColorFilterImageView[9];
            rows[0] = inflateView.findViewById(R.id.sweet_circle_list_item_image_row1);
            rows[1] = inflateView.findViewById(R.id.sweet_circle_list_item_image_row2);
            rows[2] = inflateView.findViewById(R.id.sweet_circle_list_item_image_row3);
            images[0] = inflateView.findViewById(R.id.sweet_circle_list_item_image_img1);
            images[1] = inflateView.findViewById(R.id.sweet_circle_list_item_image_img2);
            images[2] = inflateView.findViewById(R.id.sweet_circle_list_item_image_img3);
            images[3] = inflateView.findViewById(R.id.sweet_circle_list_item_image_img4);
            images[4] = inflateView.findViewById(R.id.sweet_circle_list_item_image_img5);
            images[5] = inflateView.findViewById(R.id.sweet_circle_list_item_image_img6);
            images[6] = inflateView.findViewById(R.id.sweet_circle_list_item_image_img7);
            images[7] = inflateView.findViewById(R.id.sweet_circle_list_item_image_img8);
            images[8] = inflateView.findViewById(R.id.sweet_circle_list_item_image_img9);
        } else {
            throw new IllegalArgumentException("viewStub is null...");
        }
    }

    public void bindImages(List<SweetCircleImg> imgs, DynamicActionListener callback) {
        // Every row is hidden first, so rows shown for a longer list on a recycled holder do not
        // stay visible.
        for (LinearLayout row : rows) {
            row.setVisibility(View.GONE);
        }
        // A null, empty or one-image list returns here with every row GONE.
        if (imgs == null || imgs.size() <= 1) {
            return;
        }

        for (int i = 0; i < images.length; i++) {
            // Example with 4 images: i 0 to 2 fill row 0, and i 3 shows row 1 and its first cell.
            // i 4 and 5 turn INVISIBLE. At i 6 row 2 is already GONE from the first loop, and i 6
            // to 8 stay hidden.
            int rowIndex = i / 3;
            if (i < imgs.size()) {
                if (rows[rowIndex].getVisibility() == View.GONE) {
                    rows[rowIndex].setVisibility(View.VISIBLE);
                }

                // Only INVISIBLE cells need restoring, because cells hidden by an earlier bind
                // were set INVISIBLE, never GONE.
                if (images[i].getVisibility() == View.INVISIBLE) {
                    images[i].setVisibility(View.VISIBLE);
                }

                // The cell's id is replaced by the hash of its URL, so the layout id no longer
                // applies after binding, and two equal URLs give equal ids.
                images[i].setId(imgs.get(i).getUrl().hashCode());
                ImageLoader.with(ChatManager.getAppContext()).load(imgs.get(i).getUrl()).placeholder(R.drawable.default_newblogface)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(images[i]);
                // The listener captures the whole list and the index i, so the callback learns
                // which image was tapped.
                images[i].setOnClickListener(new ImageClickListener(this, callback, imgs, i));
            } else {
                // Only the first cell of a row (i % 3 == 0) can hide that row, and only when the
                // list ends before the row starts.
                if (i % 3 == 0 && rows[rowIndex].getVisibility() == View.VISIBLE) {
                    rows[rowIndex].setVisibility(View.GONE);
                }
                // Unused cells in a partly filled row become INVISIBLE rather than GONE, so they
                // still take up their space in the row.
                if (images[i].getVisibility() == View.VISIBLE) {
                    images[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
