/*
 * Lists room members for management, each row showing an avatar, a verified badge and a nickname.
 * Sex and level badges are shown unless the member is a mystery user. When showRemove is set, a
 * remove label appears whose text depends on isManager. Its click goes through RemoveClickListener
 * to the OnManageActionListener with isManager and the row position. Tapping an avatar opens a
 * profile screen or, for mystery users, a MysteryDialog.
 */
package com.zenroro.club.sv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.LiveManageBean;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.widget.dialog.MysteryDialog;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

public class LiveManageAdapter extends BaseAdapter {

    private Context context;
    private List<LiveManageBean> manages;
    private boolean showRemove;
    /**
     * Package-private like listener so RemoveClickListener can read both; it picks the remove
     * label text and is passed back to the listener.
     */
    boolean isManager;
    OnManageActionListener listener;

    public LiveManageAdapter(boolean showRemove,boolean isManager, List<LiveManageBean> manages, Context context,OnManageActionListener listener) {
        this.showRemove = showRemove;
        this.isManager = isManager;
        // Kept by reference, so callers that change the list must call notifyDataSetChanged.
        this.manages = manages;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return manages.size();
    }

    @Override
    public Object getItem(int position) {
        return manages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 holder = null;
        // With no row to recycle, inflate one and cache its child views in a ViewHolder2 on the
        // tag; otherwise reuse the cached holder.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.live_manage_list_item_layout, null);
            holder.photoImage = (ImageView) convertView.findViewById(R.id.live_manage_list_item_photo);
            holder.authImage = (ImageView) convertView.findViewById(R.id.live_manage_list_item_auth);
            holder.nameText = (TextView) convertView.findViewById(R.id.live_manage_list_item_name);
            holder.sexText = (TextView) convertView.findViewById(R.id.live_manage_list_item_sex);
            holder.levelText = (TextView) convertView.findViewById(R.id.live_manage_list_item_level);
            holder.removeText = (TextView) convertView.findViewById(R.id.live_manage_list_item_remove);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        final LiveManageBean bean = manages.get(position);

        loadAvatar(bean,holder.photoImage);

        // The lambda captures this row's bean and is replaced on each bind, so a recycled row
        // opens the right profile.
        holder.photoImage.setOnClickListener(v -> openUserInfo(bean));

        holder.nameText.setText(bean.getNickname());
        // Only a videoverify of exactly 1 shows the badge.
        if(bean.getVideoverify() == 1){
            holder.authImage.setVisibility(View.VISIBLE);
        }else{
            holder.authImage.setVisibility(View.GONE);
        }
        // Mystery members hide sex and level, and the else branch makes them visible again so a
        // recycled row does not stay hidden.
        if(bean.getMystery() == 1){
            holder.sexText.setVisibility(View.GONE);
            holder.levelText.setVisibility(View.GONE);
        }else{
            holder.sexText.setVisibility(View.VISIBLE);
            holder.levelText.setVisibility(View.VISIBLE);
            CommonUtils.setSexBadge(holder.sexText,bean.getSex(),bean.getAge());
            CommonUtils.setBadge(holder.levelText,bean.getSex(),bean.getWealthLevel(),bean.getCharmLevel());
        }
        // The label text depends only on isManager, so every row in one adapter shows the same
        // text.
        if(showRemove){
            holder.removeText.setVisibility(View.VISIBLE);
            if(isManager){
                holder.removeText.setText("解除管理");
            }else{
                holder.removeText.setText("解除禁言");
            }
        }else{
            holder.removeText.setVisibility(View.GONE);
        }
        // Attached even when the label is hidden. The position is the adapter position, so the
        // listener must look the item up in this same list.
        holder.removeText.setOnClickListener(new RemoveClickListener(this,position));

        return convertView;
    }

    private void loadAvatar(LiveManageBean bean, ImageView imageView) {
        String appface = bean.getAppface();
        if (appface != null && appface.length() > 0) {
            CommonUtils.loadCircleImage(context,appface, R.drawable.default_newblogfaceico,imageView);
        }else{
            // An empty or null appface shows the default face, so a recycled row never keeps the
            // previous avatar.
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.default_newblogfaceico));
        }
    }

    /**
     * Mystery members get MysteryDialog; others open the profile screen for the current app
     * variant with touid and appface extras.
     */
    private void openUserInfo(LiveManageBean bean){
        if(bean.getMystery() == 1){
            MysteryDialog dialog = new MysteryDialog(context);
            dialog.show();
        }else{
            Intent intent;
            if(LoginManager.getInstance().isGroupAppVariant()){
                intent = new Intent(context, FashionUserInfoActivity.class);
            }else{
                intent = new Intent(context, UserInfoActivity.class);
            }
            intent.putExtra("touid", bean.getUid());
            intent.putExtra("appface", bean.getAppface());
            context.startActivity(intent);
        }
    }
    
    class ViewHolder2 {
        ImageView photoImage;
        ImageView authImage;
        TextView nameText;
        TextView sexText;
        TextView levelText;
        TextView removeText;
    }

    /**
     * Receives remove taps; the isManager flag lets one listener tell which kind of list the tap
     * came from.
     */
    public interface OnManageActionListener{
        void onManageAction(boolean isManager,int position);
    }
}
