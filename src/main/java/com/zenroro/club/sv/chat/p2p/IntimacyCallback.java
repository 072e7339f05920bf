/*
 * Handles the intimacy-level response. On result 1 with data and a loaded energy/QMD bean, it
 * writes the level into the bean and the host's sweet level view. It then replaces any showing
 * IntimacyDialog with a new one wired to AudioCallClickListener and VideoCallClickListener. When
 * fromCall is true, the level-1 analytics event is not sent.
 */
package com.zenroro.club.sv.chat.p2p;

import com.zenroro.club.sv.base.ui.view.dialog.IntimacyDialog;
import com.zenroro.club.sv.bean.http.IntimacyResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

class IntimacyCallback extends BaseJsonResponseHandler {
    final P2PMessageFragment host;
    final boolean fromCall;
    IntimacyCallback(P2PMessageFragment host, Class handlerClass, boolean fromCall) {
        super(handlerClass);
        this.host = host;
        this.fromCall = fromCall;
    }
    @Override
    public void onFailure(Throwable exception) {
        // Failure only shows a network toast; no dialog is opened.
        CommonUtils.showToast(this.host.getContext(), this.host.getContext().getString(R.string.fail_to_net));
    }
    @Override
    public void onSuccess(HttpBaseResponse object) {
        if (object.getResult() == 1) {
            IntimacyResponse temp = (IntimacyResponse) object;

            if (temp.getData() != null) {
                // With no bean loaded, the response is dropped and no dialog appears.
                if(host.energyQMDBean == null){
                    return;
                }
                host.energyQMDBean.setSweetLevel(temp.getData().getLevel());

                host.setSweetLevel(temp.getData().getLevel());
                // Only a showing dialog is dismissed and cleared; a hidden one is simply replaced
                // by the new instance.
                if (host.callDialog != null && host.callDialog.isShowing()) {
                    host.callDialog.dismiss();
                    host.callDialog = null;
                }
                host.callDialog = new IntimacyDialog(host.getActivity(), temp.getData());
                host.callDialog.setAudioClickListener(new AudioCallClickListener(this));
                host.callDialog.setVideoClickListener(new VideoCallClickListener(this));
                host.callDialog.show();
                // The friends alert is tracked only when the request was not from a call and the
                // level is exactly 1.
                if(!fromCall){
                    if (temp.getData().getLevel() == 1) {
                        AnalyticsTracker.getInstance().trackFriendsAlert("easy_chat_p2p");
                    }
                }
            }
        }
    }
}
