/*
 * Shows a shared user card. Binding records the target user id from the attachment, picks a sender
 * or receiver image, and posts a request for that user's space data. The response handler later
 * fills in the avatar and the info line. Clicking opens a profile screen for the same id. The
 * avatar, info view, user room and touid fields are package-private because
 * UserSpaceResponseHandler reads and writes them.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.view.imageview.RoundedImageView;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.chat.attachment.UserAttachment;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class UserInfoViewHolder extends MsgViewHolderBase {
    RoundedImageView appfaceView;
    TextView infoView;
    private TextView tipsView;
    private ImageView recoverView;
    private UserAttachment attachment;
    ToUserRoomInfoResponse.ToUserRoom userRoom;

    String touid;

    @Override
    protected void bindContentView() {
        attachment = (UserAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }

        // touid is set before the request, so the response handler can capture it and later check
        // that the holder still shows this user.
        touid = attachment.getUserUid();

        if (isReceivedMessage()) {
            recoverView.setImageResource(R.drawable.im_image_receiver);
        } else {
            recoverView.setImageResource(R.drawable.im_image_sender);
        }

        requestUserSpace(touid);
    }

    @Override
    protected void inflateContentView() {
        appfaceView = (RoundedImageView) findView(R.id.msg_item_appface);
        infoView = (TextView) findView(R.id.msg_item_info);
        tipsView = (TextView) findView(R.id.msg_item_tips);
        recoverView = (ImageView) findViewById(R.id.msg_item_recover);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();

        Intent intent;
        // The app variant decides which profile activity opens. Both get the same int touid extra,
        // and a non-numeric user id throws NumberFormatException when parsed.
        if (LoginManager.getInstance().isGroupAppVariant()) {
            intent = new Intent(context, FashionUserInfoActivity.class);
        } else {
            intent = new Intent(context, UserInfoActivity.class);
        }
        intent.putExtra("touid", Integer.valueOf(attachment.getUserUid()));
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.msg_item_info;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    //====================================请求服务器接口====================================

    /**
     * 请求用户空间资料
     *
     * @param touid
     */
    public void requestUserSpace(String touid) {
        // Adds touid to the login parameters and posts them to the user space endpoint. The
        // handler is built here, after touid is stored, so it records the right user.
        HashMap<String, String> hashMap = CommonUtils.getLoginParams();
        hashMap.put("touid", touid);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/space"), new RequestParams(hashMap),
                new UserSpaceResponseHandler(this, ToUserRoomInfoResponse.class));
    }
}
