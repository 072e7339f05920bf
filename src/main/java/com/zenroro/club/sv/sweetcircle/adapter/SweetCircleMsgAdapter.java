/*
 * Lists sweet circle message items as two kinds of row. SweetCircleEmpty entries become divider
 * rows (view type 0), and every other item is cast to SweetCircleDynamic and shown with avatar,
 * nickname, time and a preview image. getItemViewType drives both onCreateViewHolder and
 * onBindViewHolder, so the type numbers must match across all three methods. Taps on the row go to
 * SweetCircleUserClickListener and taps on the image go to SweetCircleListClickListener.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleEmpty;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.sweetcircle.SweetCircleItem;
import com.zenroro.club.sv.sweetcircle.adapter.holder.EmptyViewHolder;
import com.zenroro.club.sv.sweetcircle.adapter.holder.SweetCircleMsgViewHolder;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

public class SweetCircleMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<SweetCircleItem> items;

    public SweetCircleMsgAdapter(Context context, List<SweetCircleItem> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        // A null list shows no rows, so RecyclerView never asks the other methods for a position
        // and they never read a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item that is not a SweetCircleEmpty gets type 1 and must be a SweetCircleDynamic,
        // or the cast in onBindViewHolder fails.
        return items.get(position) instanceof SweetCircleEmpty ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Divider rows carry no data, so there is nothing to bind.
        if(getItemViewType(position) == 0){
            return;
        }

        SweetCircleMsgViewHolder holder = (SweetCircleMsgViewHolder) holder1;
        SweetCircleDynamic data = (SweetCircleDynamic) items.get(position);
        CommonUtils.loadCircleImage(ChatManager.getAppContext(), data.getAppface(), R.drawable.default_newblogfaceico, holder.photo);
        holder.nickname.setText(data.getUname());
        holder.time.setText(data.getTime());
        // Set to VISIBLE on every bind, so the image shows even on a recycled holder.
        holder.img.setVisibility(View.VISIBLE);
        String url;
        // Video items load the URL from their video's getPost. Other items load their first image,
        // so a non-video item with an empty image list makes get(0) throw.
        if (data.getType().equals("video")) {
            url = data.getVideo().getPost();
        } else {
            url = data.getImgs().get(0).getUrl();
        }
        CommonUtils.loadImageWithCacheKey(ChatManager.getAppContext(), url, R.drawable.default_dynamic_bg, holder.img);
        // The new listeners capture the current item and replace those left from the holder's
        // previous position.
        holder.parent.setOnClickListener(new SweetCircleUserClickListener(this, data));
        holder.img.setOnClickListener(new SweetCircleListClickListener(this, data));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sweet_circle_msg_list_item_diver, parent, false);
            EmptyViewHolder holder = new EmptyViewHolder(view);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sweet_circle_msg_list_item, parent, false);
        SweetCircleMsgViewHolder holder = new SweetCircleMsgViewHolder(view);
        return holder;
    }

}
