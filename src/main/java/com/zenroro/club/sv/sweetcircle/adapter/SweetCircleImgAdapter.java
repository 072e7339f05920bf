/*
 * Binds a list of SweetCircleImg entries to image tiles in a RecyclerView, loading each URL with
 * ImageLoader behind a placeholder. setImages stores the list by reference and it may be null, in
 * which case the count is zero. onCreateViewHolder finds the tile's ImageView and stores it on the
 * holder, and onBindViewHolder loads the image into it.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.message.ChatManager;
import com.zy.tianwo.chat.R;

import java.util.List;

/**
 * 甜蜜圈图片适配器
 */
public class SweetCircleImgAdapter extends RecyclerView.Adapter<SweetCircleImgAdapter.ImgViewHolder> {

    private LayoutInflater inflater;
    private List<SweetCircleImg> images;
    private Context context;

    public SweetCircleImgAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * No notify call here; callers refresh the adapter after swapping lists.
     */
    public void setImages(List<SweetCircleImg> images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(ImgViewHolder holder, int position) {
        // Any exception while binding, such as an index past the end of a shrunk list, is caught
        // and ignored, so the tile keeps what it showed before.
        try {
            SweetCircleImg img = images.get(position);

            // Loads through the application context rather than the adapter's context; RESOURCE
            // keeps the decoded result in the disk cache.
            ImageLoader.with(ChatManager.getAppContext()).load(img.getUrl())
                    .placeholder(R.drawable.default_newblogface)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.icon);
        } catch (Exception e) {

        }
    }

    @Override
    public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sweet_circle_item_img, parent, false);
        ImgViewHolder holder = new ImgViewHolder(view);
        // The icon is found once per holder here and reused on every bind.
        holder.icon = (ImageView) view.findViewById(R.id.iv_image);
        return holder;
    }

    public static class ImgViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public ImgViewHolder(View itemView) {
            super(itemView);
        }
    }
}
