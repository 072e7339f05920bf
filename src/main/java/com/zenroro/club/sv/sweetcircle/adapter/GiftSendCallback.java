/*
 * Handles the server reply to sending a gift on a dynamic shown by SweetCircleAdapter. On success
 * it builds a gift comment locally, appends it to the dynamic and redraws only that row, so the
 * gift shows without reloading the list. The other result codes hand off to the adapter's recharge
 * dialog or build an upgrade prompt that can open a web page, and the remaining cases toast the
 * server message.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleComment;
import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.message.ChatManager;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 送礼物结果回调
 */
class GiftSendCallback extends BaseJsonResponseHandler {
    /**
     * Result codes: 1 is success, -5 opens the recharge dialog, -21 prompts an upgrade, and
     * anything else shows the server message. Network failures show a toast.
     */
    final SweetCircleAdapter adapter;
    final String giftId;
    final String giftName;
    /**
     * Count chosen for the gift; stored on the comment as a string, e.g. 3 becomes "3".
     */
    final int giftNum;
    final SweetCircleDynamic dynamic;
    /**
     * Row of the dynamic in the adapter when the gift was sent; used only to redraw that row.
     */
    final int position;

    GiftSendCallback(SweetCircleAdapter SweetCircleAdapter, Class responseBean, String giftId, String giftName, int giftNum, SweetCircleDynamic dynamic, int position) {
        super(responseBean);
        adapter = SweetCircleAdapter;
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftNum = giftNum;
        this.dynamic = dynamic;
        this.position = position;
    }

    @Override
    public void onFailure(Throwable error) {
        // Reads the string through the application context from ChatManager rather than from the
        // adapter's activity.
        CommonUtils.showToastMessage(ChatManager.getAppContext().getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            CommonUtils.showToastMessage("礼物已送出");

            // The comment is made from the current session and the stored gift fields, not read
            // from the response.
            SweetCircleComment comment = new SweetCircleComment();
            comment.setType("gift");
            comment.setUid(SessionState.getInstance().getSex() + "");
            comment.setUname(SessionState.getInstance().getNickname());
            comment.setGiftid(giftId);
            comment.setGiftname(giftName);
            comment.setGiftnum(giftNum + "");

            // A dynamic without comments gets a new list attached first, so later calls to
            // getComments() return the list holding the gift.
            List<SweetCircleComment> comments = dynamic.getComments();
            if (comments == null) {
                comments = new ArrayList<>();
                dynamic.setComments(comments);
            }
            comments.add(comment);
            // Only this one row is rebound; position has to still point at the dynamic for the new
            // comment to show.
            adapter.notifyItemChanged(position);
        } else if (response.getResult() == -5) {
            // The dynamic id is handed to the adapter's recharge dialog.
            adapter.showRechargeDialog(dynamic.getDynamic_id());
        } else if (response.getResult() == -21) {
            final CustomAlertDialog dialog = new CustomAlertDialog((Context) adapter.activityRef.get());
            // Neither the back key nor a touch outside closes this dialog; only its two buttons
            // do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.addTextContent(response.getMsg());

            dialog.setPositiveButton("知道了", v -> {
                dialog.dismiss();
            });

            // The negative button carries the upgrade action: it closes the dialog, then opens
            // BannerWebViewActivity on the /event/royal page built by DomainConfig.
            dialog.setNegativeButton("去升级", v -> {
                dialog.dismiss();
                Intent intent = new Intent((Context) adapter.activityRef.get(), BannerWebViewActivity.class);
                // The page address travels under the extra key hall_master_data, with the title
                // passed alongside.
                intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/royal"));
                intent.putExtra("title", "贵族中心");
                adapter.activityRef.get().startActivity(intent);
            });

            dialog.show();
        } else {
            CommonUtils.showToastMessage(response.getMsg());
        }
    }
}
