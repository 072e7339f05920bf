/*
 * Decides what a tap on a gift tile in GiftPopupWindow does. It drops null models and taps too
 * close to the last accepted one, then branches on the model type. Backpack items either go
 * through an AV chat check, when their isim flag is 1, or are sent straight away. List gifts
 * either open the red bag dialog, for id 999, or are sent. Both branches refuse with a toast when
 * the room callback reports a viewer count of 2.
 */
package com.zenroro.club.sv.room.view;

import com.zenroro.club.sv.bean.GiftModel;
import com.zenroro.club.sv.bean.http.BackpackGetResponse;
import com.zenroro.club.sv.bean.http.GetGiftListResponse;
import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.ranking.adapter.GiftPagerAdapter;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.room.view.redbag.RedBagDialog;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

class GiftClickCallback implements GiftPagerAdapter.OnGiftClickListener {
    final GiftPopupWindow room;
    GiftClickCallback(GiftPopupWindow room){
        this.room = room;
    }

    @Override
    public void onGiftClick(GiftModel model) {
        if (model == null) {
            return;
        }
        // Ignore clicks within 200 ms of the previous one
        long currentTime = System.currentTimeMillis();
        // room.pendingCost holds the time of the last accepted tap. For taps at 1000 and 1150 ms
        // the gap is 150, so the second tap is dropped and the stored time stays 1000.
        if (currentTime - room.pendingCost < 200) {
            return;
        }
        // The time is stored only after the check passes, so a burst of rapid taps is measured
        // against the first tap.
        room.pendingCost = currentTime;

        if (model instanceof BackpackGetResponse.BackpackGet) {
            if(room.callback.getViewerCount() == 2){
                CommonUtils.showToast(room.context, "直播时，不支持使用背包物品");
                return;
            }
            BackpackGetResponse.BackpackGet backpackGet = (BackpackGetResponse.BackpackGet) model;
            if(backpackGet.getIsim() == 1){
                RechargeHelper helper = new RechargeHelper();
                // Only failures surface here, as toasts through RechargeResultCallback. The
                // loading dialog is handed to aVChatCheck, which manages it.
                helper.setRechargeResultListener(new RechargeResultCallback(this));
                LoadingDialog dialog =  DialogFactory.createLoadingDialog(room.context, "", false);
                helper.aVChatCheck(room.context, dialog, RoomSession.getInstance().getMasterId(), AVChatType.VIDEO, 0);
            }else{
                // A backpack send passes no Gift object and effect 0, with true as the final flag
                // to mark it as a backpack item.
                room.sendGift(null,0, backpackGet.getId(), backpackGet.getCoin(), backpackGet.getName(), true);
            }

        } else if (model instanceof GetGiftListResponse.Gift) {
            GetGiftListResponse.Gift gift = (GetGiftListResponse.Gift) model;
            // This check comes before the viewer count test, so the red bag dialog opens even
            // where a normal send would be refused. The gift window closes in its place.
            if(gift.getGiftid() == 999){
                //发红包
                RedBagDialog dialog = new RedBagDialog(room.context, room.callback);
                dialog.show();
                room.dismiss();
                return;
            }
            if(room.callback.getViewerCount() == 2){
                CommonUtils.showToast(room.context, "不能给自己送礼物");
                return;
            }
            room.sendGift(gift,gift.getEffect(), gift.getGiftid(), gift.getCoin(), gift.getName(), false);
        }

    }
}
