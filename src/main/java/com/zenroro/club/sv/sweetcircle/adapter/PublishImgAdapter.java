/*
 * Drives a RecyclerView grid of picked media for a new post, with an extra add tile after the last
 * item while fewer than maxCount items are held. Positions below images.size() bind media tiles
 * and the position equal to images.size() binds the add tile, whose tap calls OnAddClickListener.
 * Each media tile has a delete button that removes its entry from the list in place and sends the
 * matching change notices, and an optional OnItemClickListener receives taps on media tiles. One
 * layout serves both tile kinds, so every bind sets the icon, listeners and visibilities again.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.util.CommonUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.zy.tianwo.chat.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 动态发布图片 **/
public class PublishImgAdapter extends RecyclerView.Adapter<PublishImgAdapter.ImgViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private OnAddClickListener callback;

    /**
     * After setImages this is the caller's own list, so deletions here also change the caller's
     * list.
     */
    private List<LocalMedia> images = new ArrayList<>();

    /**
     * Upper limit on media items before the add tile disappears; 9 unless setMaxCount changes it.
     */
    private int maxCount = 9;

    public PublishImgAdapter(Context context, OnAddClickListener callback) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.callback = callback;
    }

    /**
     * The add tile sits one past the last media item; e.g. with 3 images it is position 3.
     */
    private boolean isAddButton(int position) {
        return position == images.size();
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    @Override
    public int getItemCount() {
        // With 3 of 9 images the grid has 4 tiles; at 9 of 9 it has 9 and no add tile.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add tile and type 2 a media tile; both inflate the same layout.
        return isAddButton(position) ? 1 : 2;
    }

    public void setImages(List<LocalMedia> images) {
        // No notify call here; the caller refreshes the adapter after replacing the list.
        this.images = images;
    }

    @Override
    public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sweet_circle_public_img_item, parent, false);
        return new ImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImgViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            // The listener is set on every bind because a holder may have been a media tile
            // before.
            holder.icon.setImageResource(R.drawable.sweet_circle_img_add);
            holder.icon.setOnClickListener(v -> callback.onAddClick());
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            // Made visible again because a holder last used for the add tile had the button
            // hidden.
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(v -> {
                // Read at click time, since earlier deletions shift indices after this tile was
                // bound.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    images.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                    // A full grid had no add tile; one removal brings it back at the end.
                    if (images.size() == maxCount - 1) {
                        // With maxCount 9, deleting from 9 leaves 8 and the add tile is inserted
                        // at index 8.
                        notifyItemInserted(images.size());
                    }
                    // Rebinds from the removed index on so later tiles and their listeners see
                    // their new positions.
                    notifyItemRangeChanged(adapterPosition, images.size());
                }
            });

            // Here position is below images.size(), so the index is valid.
            LocalMedia media = images.get(position);
            int mimeType = media.getMimeType();
            final String path;
            // Precedence is compressed output, then cut output, then the original; e.g. an image
            // both cut and compressed uses getCompressPath().
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                // Size is logged in KB by integer division, e.g. a 150000-byte file logs 146k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());

            // The duration label starts visible only when isPictureType returns 2; an audio mime
            // type then forces it visible.
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            holder.durationText.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                // Audio gets the audio icon beside its duration, any other type the video icon.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            }
            holder.durationText.setText(DateUtils.timeParse(duration));
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.icon.setImageResource(R.drawable.audio_placeholder);
            } else if (media.getPictureType().startsWith("video")) {
                // Audio was matched first, so only non-audio videos get a frame taken from the
                // chosen path.
                holder.icon.setImageBitmap(CommonUtils.getVideoFrame(path));
            } else {
                ImageLoader.with(holder.itemView.getContext()).load(path)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.icon);
            }
            // Set with setOnItemClickListener; tiles bound before that call get no item click
            // until rebound.
            if (listener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    // 这里可能出现adapterPosition为-1的情况
                    listener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    public class ImgViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        View deleteButton;
        TextView durationText;

        public ImgViewHolder(View itemView) {
            super(itemView);
            // Each holder looks up its three views once and reuses them on every bind.
            icon = (ImageView) itemView.findViewById(R.id.sweet_circle_public_img_item_icon);
            deleteButton = itemView.findViewById(R.id.sweet_circle_public_img_item_del);
            durationText = (TextView) itemView.findViewById(R.id.sweet_circle_public_img_item_duration);
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    protected OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
