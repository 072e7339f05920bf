/*
 * Starts an anchor's live broadcast in two steps. checkAnchor posts the login parameters to the
 * anchor-check endpoint, and SignGirlCheckCallback handles the reply. For a logged-in user that
 * reply leads to checkPermissionAndStart, which asks for camera, audio and storage permissions and
 * passes the returned anchor data to LiveStartCallback. The context travels through the whole
 * chain only as a weak reference.
 */
package com.zenroro.club.sv.anchor;

import android.Manifest;
import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.bean.http.MySignGirlResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AnchorLiveHelper {
    static void checkPermissionAndStart(WeakReference<Context> contextRef, MySignGirlResponse.MySignGirl sgResData){
        // LiveStartCallback runs only after the permissions are granted. contextRef.get() can
        // already be null here if the context has been collected.
        AndPermissionCheck.requestPermission(
                new LiveStartCallback(sgResData, contextRef),
                contextRef.get(),
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    public static void checkAnchor(WeakReference<Context> contextRef){
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/anchor/check"), new RequestParams(params), new SignGirlCheckCallback(MySignGirlResponse.class, contextRef));
    }
}
