/*
 * Handles the user space reply for a UserInfoViewHolder. A successful reply for the user still
 * shown fills in the avatar and a one-line summary, while network failures and results other than
 * 1 show a toast.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.text.TextUtils;

import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class UserSpaceResponseHandler extends BaseJsonResponseHandler {

    final UserInfoViewHolder holder;
    /** The user that the request asked for; a reply that arrives after the row was bound to another is dropped. */
    private final String touid;

    UserSpaceResponseHandler(UserInfoViewHolder userInfoViewHolder, Class cls) {
        super(cls);
        this.holder = userInfoViewHolder;
        this.touid = userInfoViewHolder.touid;
    }

    @Override
    public void onFailure(Throwable throwable) {
        CommonUtils.showToast(holder.context.getApplicationContext(),
                holder.context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // The check runs before any result handling, so a stale reply shows no toast either.
        if (!TextUtils.equals(touid, holder.touid)) {
            return;
        }
        if (response.getResult() == 1) {
            ToUserRoomInfoResponse response0 = (ToUserRoomInfoResponse) response;
            if (response0.getData() != null) {
                holder.userRoom = response0.getData();

                // Disk caching is off, so the avatar is fetched again instead of read from disk;
                // the default face shows while loading and on error.
                ImageLoader.with(holder.context)
                        .load(holder.userRoom.getAppface())
                        .placeholder(R.drawable.default_newblogface)
                        .error(R.drawable.default_newblogface)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .into(holder.appfaceView);

                // Integer division drops the remainder, so a distance of 2500 shows as 2km and
                // anything under 1000 shows as 0km.
                int distance = holder.userRoom.getDistance() / 1000;
                String info = holder.userRoom.getNickname() + "、" + holder.userRoom.getAge() + "、" + distance + "km" + "、" + (holder.userRoom.getTrade() != null ? holder.userRoom.getTrade().getName() : "");
                // Line breaks in any part are removed so the summary stays on one line; a missing
                // trade leaves the last part empty.
                holder.infoView.setText(info.replace("\r\n", "").replace("\n", ""));
            }

        } else {
            CommonUtils.showToast(holder.context.getApplicationContext(), response.getMsg());
        }
    }
}
