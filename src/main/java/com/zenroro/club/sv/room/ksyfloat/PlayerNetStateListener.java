package com.zenroro.club.sv.room.ksyfloat;

import com.zenroro.club.sv.common.utils.NetStateUtil;
import com.zenroro.club.sv.util.CommonUtils;

class PlayerNetStateListener implements NetStateUtil.NetStateListener {
    final KSYFloatingPlayer player;

    PlayerNetStateListener(KSYFloatingPlayer player) {
        this.player = player;
    }

    @Override
    public void onNetStateChanged(int errorCode) {
        if(player.callback != null){
            player.callback.onNetworkError(errorCode);
        }
        // The callback receives every code. Only 997 also shows a no-network toast, which needs
        // the context set by start().
        switch (errorCode) {
            case 997:
                CommonUtils.showToast(player.context, "没有监测到网络,请检查网络连接");
                break;
        }
    }
}
