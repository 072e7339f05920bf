/*
 * RecyclerView adapter for the row of link-mic users shown by LianMaiListView. It keeps a
 * reference to the list it is given rather than its own copy, so the owner must call
 * notifyDataSetChanged after changing that list. Each bound row loads that user's avatar and gets
 * a new ItemClickListener carrying its position, which reports clicks to the OnItemClickListener
 * passed in.
 */
package com.zenroro.club.sv.room.view.lianmai;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.bean.http.LianMaiListResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

public class LianMaiListAdapter extends RecyclerView.Adapter<LianMaiListAdapter.ItemViewHolder> {
	
	/**
	 * Receives the adapter position of a clicked avatar; LianMaiListView uses it to index its own
	 * list.
	 */
	interface OnItemClickListener {
		void onItemClick(int position);
	}
    private List<LianMaiListResponse.LianMaiInfo> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Package-visible so ItemClickListener can read it at click time; it may be null.
     */
    OnItemClickListener mItemClickListener;
    
    public LianMaiListAdapter(Context context, List<LianMaiListResponse.LianMaiInfo> list, OnItemClickListener listener) {
        mList = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItemClickListener = listener;
    }
    
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mPhotoView;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // Any exception during binding, for example from a null list entry, is swallowed, and the
        // row keeps its previous image and listener.
        try {
            loadAvatar(mList.get(position).getAppface(), holder.mPhotoView);
            // The position is captured when the row is bound, so it stays correct only until the
            // list changes and the row is bound again.
            holder.mPhotoView.setOnClickListener(new ItemClickListener(this, position));
        } catch (Exception e) {
        }

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.room_lianmai_list_item_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.mPhotoView = (ImageView) view.findViewById(R.id.room_lianmai_list_item_photo);
        
        return holder;
    }
    
    private void loadAvatar(String url, ImageView photoView) {

        // A null or empty url loads nothing, and the view shows the default avatar. The image
        // loader gets the application context.
        if (null != url && 0 < url.length()) {
            CommonUtils.loadImage(mContext.getApplicationContext(), url, R.drawable.default_newblogfaceico, photoView);
        } else {
            photoView.setImageResource(R.drawable.default_newblogfaceico);
        }
    }
}
