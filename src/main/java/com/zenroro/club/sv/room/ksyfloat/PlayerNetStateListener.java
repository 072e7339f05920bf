package com.zenroro.club.sv.room.ksyfloat;

import com.zenroro.club.sv.common.utils.NetStateUtil;
import com.zenroro.club.sv.util.CommonUtils;

class PlayerNetStateListener implements NetStateUtil.NetStateListener {
    final KSYFloatingPlayer player;

    PlayerNetStateListener(KSYFloatingPlayer player) {
        this.player = player;
    }

    @Override
    public void onNetStateChanged(int state) {
        if(player.callback != null){
            player.callback.onNetworkError(state);
        }
        // The callback receives every state. Only NO_NETWORK also shows a toast, which needs the
        // context set by start().
        switch (state) {
            case NetStateUtil.NO_NETWORK:
                CommonUtils.showToast(player.context, "没有监测到网络,请检查网络连接");
                break;
        }
    }
}
