/*
 * Picks the screen to open once permissions are granted. A state of 0 opens the application screen
 * with the anchor's stored details. Any other state opens the live-start screen as room type 2,
 * with the height, minimum bitrate and maximum bitrate taken from the check reply.
 */
package com.zenroro.club.sv.anchor;

import android.content.Context;
import android.content.Intent;

import com.zenroro.club.sv.bean.http.MySignGirlResponse;
import com.zenroro.club.sv.room.activity.LiveApplyActivity;
import com.zenroro.club.sv.room.activity.RoomStartLiveNewActivity;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

import java.lang.ref.WeakReference;

final class LiveStartCallback extends SuccessActionListener{
    final MySignGirlResponse.MySignGirl girl;
    /**
     * This is a raw WeakReference, so each use casts it to Context. Each branch calls get() twice,
     * so the context must stay alive between the two calls.
     */
    final WeakReference contextRef;
    LiveStartCallback(MySignGirlResponse.MySignGirl girl, WeakReference contextRef){
        this.girl = girl;
        this.contextRef = contextRef;
    }

    @Override
    public void onSuccess() {
        // Only the exact value 0 takes this branch. Every other value, negative ones included,
        // falls to the live-start screen.
        if(girl.getState() == 0){
            Intent intent = new Intent((Context) contextRef.get(), LiveApplyActivity.class);
            intent.putExtra("realname", girl.getRealname());
            intent.putExtra("approve", girl.getApprove());
            intent.putExtra("qq", girl.getQq());
            intent.putExtra("banner", girl.getBanner());
            ((Context) contextRef.get()).startActivity(intent);
        }else{
            Intent intent = new Intent((Context) contextRef.get(), RoomStartLiveNewActivity.class);
            intent.putExtra("room_type", 2);
            intent.putExtra("start_live_param_high_px", girl.getHigh_px());
            intent.putExtra("start_live_param_bitrate_min", girl.getCode_rate_min());
            intent.putExtra("start_live_param_bitrate_max", girl.getCode_rate_max());
            ((Context) contextRef.get()).startActivity(intent);
        }
    }
}
