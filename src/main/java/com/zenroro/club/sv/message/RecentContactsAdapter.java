/*
 * Turns a list of recent contacts into list rows, reusing each recycled row view and keeping its
 * RowHolder in the view tag. getView points that holder at the contact for the position and
 * redraws it. The adapter keeps the caller's list object itself and does not copy it, so the owner
 * edits that list and then calls notifyDataSetChanged. The mutable flag from onMutable is shared
 * by every holder. While it is true, no avatar is loaded; turning it off redraws every row so the
 * avatars are fetched then.
 */
package com.zenroro.club.sv.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.commonLib.glide.ImageLoader;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.viewholder.RecentViewHolder;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zy.tianwo.chat.R;

import java.util.List;

/**
 * The recent-contact rows of the messages tab and the stranger list: avatar, name (remark name
 * first), last message, time and unread count. Each row's tag is its RecentViewHolder, so
 * ListViewUtil.getViewHolderByIndex finds it.
 */
public class RecentContactsAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and as the image loader's context.
     */
    private final Context context;
    /**
     * The caller's list object itself, so any edit the caller makes shows after the next
     * notifyDataSetChanged.
     */
    private final List<RecentContact> items;
    /**
     * Local key-value store of remark names keyed by contact account; an entry here wins over any
     * other name.
     */
    private final SpUtils remarkNames;
    /**
     * Read by every RowHolder when it redraws; when true, that redraw skips the avatar.
     */
    private boolean mutable;

    public RecentContactsAdapter(Context context, List<RecentContact> items) {
        this.context = context;
        this.items = items;
        // Every adapter instance opens the same named store, so remark names set anywhere in that
        // store show up here.
        this.remarkNames = SpUtils.getInstance(context, "remark_name_file");
    }

    /** True while the list flings: avatars are not fetched then. */
    public void onMutable(boolean mutable) {
        this.mutable = mutable;
        // Only the switch back to false redraws, because that is when the skipped avatars still
        // need loading.
        if (!mutable) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads straight from the shared list, so a position must be below the current getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is re-sorted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A new view is inflated only when the ListView has none to recycle, and its holder is
        // kept in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recent_contact_item, parent, false);
            holder = new RowHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        // A recycled holder is pointed at the new position's contact before drawing, so it never
        // keeps the previous row's data.
        holder.contact = items.get(position);
        holder.refreshCurrentItem();
        return convertView;
    }

    /**
     * RowHolder is a RecentViewHolder, so code that finds the holder through the row's tag can
     * call refreshCurrentItem on it.
     */
    class RowHolder extends RecentViewHolder {
        final ImageView avatar;
        final TextView nickname;
        final TextView content;
        final TextView time;
        final TextView unread;
        /**
         * Set by getView before each redraw; while it is null, refreshCurrentItem does nothing.
         */
        RecentContact contact;

        RowHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.recent_item_avatar);
            nickname = (TextView) view.findViewById(R.id.recent_item_nickname);
            content = (TextView) view.findViewById(R.id.recent_item_content);
            time = (TextView) view.findViewById(R.id.recent_item_time);
            unread = (TextView) view.findViewById(R.id.recent_item_unread);
        }

        @Override
        public void refreshCurrentItem() {
            if (contact == null) {
                return;
            }
            String account = contact.getContactId();
            // An account with no stored remark yields an empty string, which moves the choice on
            // to the next name source.
            String remark = String.valueOf(remarkNames.get(account, ""));
            // The nickname carried on the contact is used only for BaseRecentContact instances
            // with a non-empty nick; every other contact falls back to the user info helper.
            String name = !TextUtils.isEmpty(remark) ? remark
                    : !TextUtils.isEmpty(contact.getFromNick()) && contact instanceof BaseRecentContact ? contact.getFromNick()
                    : UserInfoHelper.getUserDisplayName(account);
            nickname.setText(name);
            content.setText(describe(contact));
            // A time of zero or less leaves the time view blank.
            time.setText(contact.getTime() > 0 ? TimeUtil.getTimeShowString(contact.getTime(), true) : "");
            int count = contact.getUnreadCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // The badge caps at three characters: for example, 150 unread shows "99+", while 7
            // shows "7"; a count of 0 hides the badge.
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            if (!mutable) {
                // With no user info provider, or no info for the account, a null URL is loaded, so
                // the placeholder image shows.
                UserInfo info = NimUIKit.getUserInfoProvider() == null ? null : NimUIKit.getUserInfoProvider().getUserInfo(account);
                ImageLoader.with(context)
                        .load(info == null ? null : info.getAvatar())
                        .transform(new CircleCrop())
                        .placeholder(R.drawable.default_newblogfaceico)
                        .error(R.drawable.default_newblogfaceico)
                        .into(avatar);
            }
        }
    }

    /**
     * Builds the one-line preview under the name: text-like messages show their content, and media
     * messages show a fixed bracketed label.
     */
    private static String describe(RecentContact contact) {
        MsgTypeEnum type = contact.getMsgType();
        // A null type is treated like text, so its raw content is shown, with null content
        // becoming an empty string.
        if (type == null || type == MsgTypeEnum.text || type == MsgTypeEnum.tip || type == MsgTypeEnum.notification) {
            return contact.getContent() == null ? "" : contact.getContent();
        }
        switch (type) {
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case video:
                return "[视频]";
            case avchat:
                return "[通话]";
            default:
                // Any other type shows its own content when it has some, and a generic bracketed
                // label otherwise.
                return TextUtils.isEmpty(contact.getContent()) ? "[消息]" : contact.getContent();
        }
    }
}
