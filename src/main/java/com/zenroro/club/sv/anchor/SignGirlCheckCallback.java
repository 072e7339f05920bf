/*
 * Turns the anchor-check reply into an action. A result of 1 sends a logged-out user to login, and
 * sends a logged-in user on to the permission request with the reply's data. A result of -10017
 * shows a dialog with the server message, and any other result shows that message as a toast. A
 * network failure shows a generic error toast, or nothing if the context is gone.
 */
package com.zenroro.club.sv.anchor;

import android.content.Context;
import android.content.Intent;

import com.zenroro.club.sv.base.ui.view.dialog.VideoAuthDialog;
import com.zenroro.club.sv.bean.http.MySignGirlResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

/**
 * Handles the reply to the anchor check. Every branch reads the context from the weak reference;
 * the success branches need it still alive when the reply arrives.
 */
final class SignGirlCheckCallback extends BaseJsonResponseHandler{
    final WeakReference contextRef;
    SignGirlCheckCallback(Class clazz, WeakReference contextRef){
        // onSuccess casts the parsed response to MySignGirlResponse, so the class given here must
        // be that type or a subclass, as checkAnchor passes.
        super(clazz);
        this.contextRef = contextRef;
    }

    @Override
    public void onFailure(Throwable error) {
        // Only the failure path checks for a collected context before using it.
        Context context = (Context) contextRef.get();
        if (context == null) {
            return;
        }
        CommonUtils.showToast(context, context.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        MySignGirlResponse sgRes = (MySignGirlResponse) response;
        if(response.getResult() == 1){
            if(!SessionState.getInstance().isLoggedIn()){
                Intent intent = new Intent((Context) contextRef.get(), LoginActivity.class);
                ((Context) contextRef.get()).startActivity(intent);
            }else{
                AnchorLiveHelper.checkPermissionAndStart(contextRef, sgRes.getData());
            }
        }else if(response.getResult() == -10017){
            VideoAuthDialog dialog = new VideoAuthDialog((Context) contextRef.get(), "知道了", response.getMsg());
            dialog.show();
        }else{
            CommonUtils.showToast((Context) contextRef.get(), response.getMsg());
        }
    }
}
