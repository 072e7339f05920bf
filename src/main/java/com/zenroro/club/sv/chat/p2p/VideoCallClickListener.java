/*
 * Handles a tap on the video-call choice. When the host's activity reports a working network it
 * starts a video call and then closes the call dialog; otherwise it shows a toast saying the
 * network is unavailable.
 */
package com.zenroro.club.sv.chat.p2p;

import android.view.View;

import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.common.utils.NetworkUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

/**
 * View click listener for {@link P2PMessageFragment}.
 */
class VideoCallClickListener implements View.OnClickListener {

    /**
     * Its host supplies the activity, the call starter and the call dialog used on each tap.
     */
    final IntimacyCallback fragment;

    VideoCallClickListener(IntimacyCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (NetworkUtils.isNetworkAvailable(fragment.host.getActivity())) {
            fragment.host.startAudioVideoCall(AVChatType.VIDEO);
            // The dialog is dismissed only after the call has started, and it stays open when the
            // network check fails.
            fragment.host.callDialog.dismiss();
        } else {
            CommonUtils.showToast(fragment.host.getActivity(), fragment.host.getActivity().getString(R.string.network_is_not_available));
        }
    }

}
