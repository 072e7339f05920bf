/*
 * After the user picks a target in the room share popup, builds a ShareBean from the room's share
 * config and shares it in the chosen mode. The activity's ShareManager is created on first use and
 * kept for later shares.
 */
package com.zenroro.club.sv.home.activity;

import com.zenroro.club.sv.bean.ShareBean;
import com.zenroro.club.sv.bean.http.RoomShareResponse;
import com.zenroro.club.sv.share.ShareManager;
import com.zenroro.club.sv.share.ShareTracker;
import com.zenroro.club.sv.room.view.ChatRoomPopup;

class RoomShareListener implements ChatRoomPopup.OnShareSelectedListener {
    final NewSpeedChatActivity activity;
    final String tag;
    RoomShareListener(NewSpeedChatActivity ctx, String rid) {
        activity = ctx; tag = rid;
    }

    @Override
    public void onShareSelected(final int shareModel, RoomShareResponse.RoomShare roomShare) {
        // Without a share entry and its config, the selection is ignored.
        if(roomShare != null && roomShare.getShareCfg() !=null ) {
            // The share source is set before sharing, so the share is recorded as coming from the
            // video show.
            ShareTracker.setShareSource(ShareTracker.ShareSource.VideoShow);
            final ShareBean shareBean = new ShareBean();
            shareBean.setTargetUrl(roomShare.getShareUrl());
            shareBean.setImageIconURL(roomShare.getShareCfg().getIcon());
            shareBean.setShareContent(roomShare.getShareCfg().getContent());
            shareBean.setShareTitle(roomShare.getShareCfg().getTitle());
            shareBean.setImg(roomShare.getShareCfg().getImg());

            // The ShareManager is stored on the activity, so later selections reuse it.
            if (activity.chatHelper == null) {
                activity.chatHelper = new ShareManager(activity);
            }
            activity.chatHelper.share(shareBean, shareModel);
        }
    }

    @Override
    public String getTag() {
        return this.tag;
    }
}
