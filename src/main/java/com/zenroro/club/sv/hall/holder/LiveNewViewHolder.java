/*
 * Binds a HallMasterData entry into a "new live" list item and switches its layout by online
 * state. Online entries show a status icon and a viewer count and narrow the region text. Offline
 * entries hide both and let the region run wider. Tapping the cover sends a logged-out user to
 * LoginActivity. A logged-in user goes to the live room when the entry is online, or to the user's
 * profile when it is offline. Any exception during binding is logged through AppLogger rather than
 * thrown, which can leave the item partly bound.
 */
package com.zenroro.club.sv.hall.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.recyclerview.BetterViewHolder;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

public class LiveNewViewHolder extends BetterViewHolder {

    private Context context;
    private ImageView avatar;
    private ImageView statusIcon;
    private TextView nickname;
    private TextView position;
    private TextView viewNum;

    public LiveNewViewHolder(View itemView) {
        super(itemView, null);
        this.context = itemView.getContext();
        avatar = (ImageView) itemView.findViewById(R.id.live_new_item_img);
        statusIcon = (ImageView) itemView.findViewById(R.id.live_new_item_status);
        nickname = (TextView) itemView.findViewById(R.id.live_new_item_nickname);
        position = (TextView) itemView.findViewById(R.id.live_new_item_pos);
        viewNum = (TextView) itemView.findViewById(R.id.live_new_item_view_num);
    }

    @Override
    public void bindItem(Visitable visitable, int position) {
        // The catch covers the cast and every view update, so a wrong item type or bad data is
        // logged instead of crashing the list.
        try {
            final HallMasterData data = (HallMasterData) visitable;
            bindRoomImage(data, avatar);

            // isonline 0 is treated as offline, and the region may then use up to 12 ems because
            // the count is hidden. Any nonzero value shows the count and limits the region to 4
            // ems.
            if(data.getIsonline() == 0) {
                statusIcon.setVisibility(View.GONE);
                viewNum.setVisibility(View.GONE);
                this.position.setMaxEms(12);
            } else {
                statusIcon.setVisibility(View.VISIBLE);
                viewNum.setVisibility(View.VISIBLE);
                // A count of 25 gives "25人在看". The concatenation is never empty, so the count view
                // always gets text.
                setTextOrEmpty(data.getView_num() + "人在看", viewNum);
                this.position.setMaxEms(4);
            }

            setTextOrEmpty(data.getNickname(), nickname);
            setTextOrEmpty(data.getRegion(), this.position);
        } catch (Exception e) {
            AppLogger.getInstance().log(e);
        }
    }

    private void setTextOrEmpty(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    private void bindRoomImage(final HallMasterData data, ImageView iv) {
        String url = data.getRoombg();
        // This null-or-empty test matches the one in bindItem of HallMasterViewHolder.
        if (url != null && url.length() > 0) {
            ImageLoader.with(context).load(url)
                    .placeholder(R.drawable.default_newblogface)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(iv);

        } else {
            // Clearing the Glide request first stops a pending load from an earlier recycled entry
            // from replacing the default image afterwards.
            Glide.with(context).clear(iv);
            iv.setImageResource(R.drawable.default_newblogface);
        }

        // Login state is checked at tap time, not bind time, so logging in after the list is shown
        // takes effect without a rebind.
        iv.setOnClickListener(v -> {
            if (!SessionState.getInstance().isLoggedIn()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                // The same isonline test as bindItem decides the target, so the tap matches what
                // the row shows.
                if (data.getIsonline() != 0) {
                    openRoom(data);
                } else {
                    openUserInfo(data);
                }
            }
        });
    }

    private void openUserInfo(HallMasterData data) {
        Intent in;
        // The group app variant opens FashionUserInfoActivity; other variants open
        // UserInfoActivity.
        if (LoginManager.getInstance().isGroupAppVariant()) {
            in = new Intent(context, FashionUserInfoActivity.class);
        } else {
            in = new Intent(context, UserInfoActivity.class);
        }
        // The entry's room id is tracked under "live"/"newer" and is also passed as "touid", so it
        // serves as the target user id for the profile screen.
        AnalyticsTracker.getInstance().trackMainPage("live", "newer", data.getRoomid() + "");
        in.putExtra("touid", data.getRoomid());
        in.putExtra("appface", data.getAppface());
        context.startActivity(in);
    }

    private void openRoom(HallMasterData mrd) {
        DeepLinkRouter.openRoomPlayer(new WeakReference<Context>(context), mrd, false);
    }
}
