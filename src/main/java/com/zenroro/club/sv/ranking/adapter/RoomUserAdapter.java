/*
 * Binds a list of RoomUserInfo to avatar images built in code, one ImageView per row, and passes
 * taps to an optional OnItemClickListener. Each avatar is loaded through Glide with a circle crop.
 */
package com.zenroro.club.sv.ranking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenroro.club.sv.room.bean.RoomUserInfo;
import com.zy.tianwo.chat.R;

import java.util.List;

/**
 * The row of viewers' avatars at the top of a live room; a mystery viewer shows the default
 * avatar. A tap reports the viewer's position.
 */
public class RoomUserAdapter extends RecyclerView.Adapter<RoomUserAdapter.UserHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * The caller's own list, read on every count and bind, so any change to it must be followed by
     * a notify call on this adapter.
     */
    private final List<RoomUserInfo> users;
    private OnItemClickListener onItemClickListener;

    public RoomUserAdapter(Context context, List<RoomUserInfo> users) {
        this.context = context;
        this.users = users;
    }

    /**
     * Can be set or replaced at any time, even after rows are bound, because the click lambda
     * reads this field when the tap happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sizes are dp turned into pixels: at density 3 the avatar is 102 px square with a 15 px
        // right margin.
        float density = context.getResources().getDisplayMetrics().density;
        ImageView avatar = new ImageView(context);
        int size = (int) (34 * density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = (int) (5 * density);
        avatar.setLayoutParams(params);
        return new UserHolder(avatar);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        RoomUserInfo user = users.get(position);
        ImageView avatar = (ImageView) holder.itemView;
        // A mystery viewer (mystery == 1) always gets the default image and never their appface.
        // For other viewers the default image is only the placeholder while the face loads.
        if (user.getMystery() == 1) {
            Glide.with(context).load(R.drawable.default_newblogfaceico).circleCrop().into(avatar);
        } else {
            Glide.with(context).load(user.getAppface()).circleCrop().placeholder(R.drawable.default_newblogfaceico).into(avatar);
        }
        avatar.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so a row that has
            // moved reports where it is now. A tap while the holder has NO_POSITION is dropped.
            int adapterPosition = holder.getAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        UserHolder(View itemView) {
            super(itemView);
        }
    }
}
