/*
 * Feeds a RecyclerView of recent chat contacts. Each row shows an avatar, an unread count, and a
 * highlight when the contact's id equals selectedId. onCreateViewHolder inflates
 * easy_chat_user_item and fills RecentContactHolder's fields. onBindViewHolder reads the wrapped
 * RecentContact, loads the avatar through loadAvatar, and sends taps to the OnItemClickListener
 * with the row's position. The selected id is compared only at bind time, so a change shows only
 * after a rebind.
 */
package com.zenroro.club.sv.friends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.bean.EasyChatRecentContact;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.zy.tianwo.chat.R;

import java.util.List;

public class RecentContactAdapter2 extends RecyclerView.Adapter {

    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    private List<EasyChatRecentContact> contacts;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Compared with each contact's id during bind; null highlights no row.
     */
    private String selectedId;
    private OnItemClickListener itemClickListener;

    public RecentContactAdapter2(Context context, List<EasyChatRecentContact> recentContacts) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.contacts = recentContacts;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is caught and ignored, leaving that row as it was last
        // bound.
        try {
            final EasyChatRecentContact contactList = contacts.get(position);
            RecentContactHolder contactHolder = (RecentContactHolder) holder;
            if (contactList != null) {
                final RecentContact contact = contactList.getRecentContact();
                if (contact != null) {
                    // A count of 0 or less hides the badge. It is set both ways because rows are
                    // recycled.
                    int count = contactList.getUnReadCount();
                    if (count > 0) {
                        contactHolder.unreadNum.setVisibility(View.VISIBLE);
                        contactHolder.unreadNum.setText(count + "");
                    } else {
                        contactHolder.unreadNum.setVisibility(View.GONE);
                    }

                    loadAvatar(contactHolder.photo, contact.getContactId());
                    // The background is cleared for every row that is not selected, so a recycled
                    // row does not keep the highlight.
                    if (selectedId == null || !contact.getContactId().equals(selectedId)) {
                        contactHolder.layout.setBackgroundResource(0);
                    } else {
                        contactHolder.layout.setBackgroundResource(R.drawable.easy_chat_select_bg);
                    }
                } else {
                    // Without a RecentContact, the row shows the default avatar, no badge and no
                    // highlight.
                    contactHolder.unreadNum.setVisibility(View.GONE);

                    // 加载默认头像
                    ImageLoader.with(this.context)
                            .load(R.drawable.default_newblogfaceico)
                            .transform(new CircleCrop())
                            .into(contactHolder.photo);
                    contactHolder.layout.setBackgroundResource(0);
                }

                // The lambda captures the bind position and calls itemClickListener directly, so
                // setOnItemClickListener must be called before any row is tapped.
                contactHolder.layout.setOnClickListener(v -> itemClickListener.onItemClick(contactHolder.layout, position));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.easy_chat_user_item, parent, false);
        RecentContactHolder contactHolder = new RecentContactHolder(view);
        contactHolder.layout = (RelativeLayout) view.findViewById(R.id.easy_chat_user_item_layout);
        contactHolder.photo = (ImageView) view.findViewById(R.id.easy_chat_user_item_photo);
        contactHolder.unreadNum = (TextView) view.findViewById(R.id.easy_chat_user_item_unread_num);
        return contactHolder;
    }

    /**
     * Only stores the id. Call a notify method afterwards so bound rows redraw their highlight.
     */
    public void setSelectedId(String id) {
        selectedId = id;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public static class RecentContactHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        ImageView photo;
        TextView unreadNum;

        public RecentContactHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the avatar URL first through NimUIKit's user info provider, then through the NIM
     * UserService. If that second lookup throws, the URL stays empty. The default face drawable
     * serves as both placeholder and error image, and ALL caches both the source and the
     * transformed image.
     */
    protected void loadAvatar(ImageView imageView, String userId) {
        String avatarUrl = "";
        if (NimUIKit.getUserInfoProvider() != null &&
            NimUIKit.getUserInfoProvider().getUserInfo(userId) != null
        ) {
            avatarUrl = NimUIKit.getUserInfoProvider().getUserInfo(userId).getAvatar();
        } else {
            try {
                avatarUrl = NIMClient.getService(UserService.class).getUserInfo(userId).getAvatar();
            } catch (Exception e) {
            }
        }

        ImageLoader.with(this.context)
                .load(avatarUrl)
                .transform(new CircleCrop())
                .placeholder(R.drawable.default_newblogfaceico)
                .error(R.drawable.default_newblogfaceico)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
