/*
 * Shows one image or video preview inside the item's ViewStub, sized to the image's aspect ratio
 * within fixed bounds. inflateStub, run from the base constructor, finds the image and the play
 * icon. bindImage works out the display size, loads the image URL or the video's post URL through
 * ImageLoader, and sets a SingleImageClickListener. A null image hides both views.
 */
package com.zenroro.club.sv.sweetcircle.adapter.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.base.ui.view.ColorFilterImageView;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.sweetcircle.DynamicActionListener;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

public class SingleImageViewHolder extends SweetCircleHolderBase {

    private ColorFilterImageView image;
    private ImageView playIcon;
    /**
     * Worked out on the first non-null bind and kept for the holder's lifetime; 0 means not yet
     * worked out.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;

    public SingleImageViewHolder(View root, int viewType) {
        super(root, viewType);
    }

    @Override
    public void inflateStub(int viewType, ViewStub stub) {
        if (stub != null) {
            stub.setLayoutResource(R.layout.sweet_circle_list_item_image_single);
            View inflateView = stub.inflate();
            ColorFilterImageView imageView = inflateView.findViewById(R.id.sweet_circle_list_item_image_single_img);
            ImageView imageView1 = inflateView.findViewById(R.id.sweet_circle_list_item_image_single_play);
            if (imageView != null) {
                image = imageView;
            }
            if (imageView1 != null) {
                playIcon = imageView1;
            }
        } else {
            throw new IllegalArgumentException("viewStub is null...");
        }
    }

    public void bindImage(SweetCircleImg img, boolean isVideo, DynamicActionListener callback) {
        if (img == null) {
            image.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            return;
        }

        if (maxWidth == 0) {
            maxWidth = (int) (DefaultSizes.defaultMargin - ScreenUtil.dip2px(15 + 13 + 12 + 40));
            // maxHeight is 150 dp times 16/9 in integer math. At density 2 that is 300 * 16 / 9 =
            // 533 px.
            maxHeight = ScreenUtil.dip2px(150) * 16 / 9;
        }

        // Both views become visible before sizing, so a recycled holder that a null image hid
        // shows again. The video check below then settles the play icon.
        image.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);

        int width = img.getWidth();
        int height = img.getHeight();
        int realWidth;
        int realHeight;
        // Landscape keeps the height at 150 dp and scales the width by the ratio, capped at
        // maxWidth. At density 2, a 1600x900 image gives a height of 300 and a width of 533,
        // unless maxWidth is smaller.
        if (width > height) {
            realHeight = ScreenUtil.dip2px(150);
            realWidth = (int) (realHeight * (width / (float) height));
            realWidth = realWidth >= maxWidth ? maxWidth : realWidth;
        } else if (width < height) {
            realWidth = ScreenUtil.dip2px(150);
            realHeight = (int) (realWidth * (height / (float) width));
            realHeight = realHeight >= maxHeight ? maxHeight : realHeight;
        } else {
            realWidth = ScreenUtil.dip2px(150);
            realHeight = ScreenUtil.dip2px(150);
        }
        // The cast assumes the image's parent is a FrameLayout; any other parent type makes it
        // throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
        params.width = realWidth;
        params.height = realHeight;

        String urlToLoad;
        // Videos load the URL from getPost and keep the play icon. Plain images load getUrl and
        // hide it.
        if (isVideo) {
            urlToLoad = img.getPost();
            playIcon.setVisibility(View.VISIBLE);
        } else {
            urlToLoad = img.getUrl();
            playIcon.setVisibility(View.GONE);
        }
        ImageLoader.with(ChatManager.getAppContext()).load(urlToLoad).placeholder(R.drawable.default_newblogface)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(image);
        image.setOnClickListener(new SingleImageClickListener(this, callback, img, isVideo));
    }
}
