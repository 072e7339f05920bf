/*
 * Handles the server answer to a gift send; the loading dialog passed in is dismissed first on
 * both success and failure. Result 1 updates the host's sweet level and coin balance from the
 * response, except that a backpack gift flagged isim starts a video call instead. Result -5 opens
 * the balance prompt. Result -21 builds a notice dialog whose buttons are CancelDialogClick and
 * RoyalCenterClick. Any other result toasts the server message.
 */
package com.zenroro.club.sv.chat.p2p;

import android.view.View;

import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.ChatRestrictions;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.bean.IMSendGiftNewResponse;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zy.tianwo.chat.R;

class GiftSendCallback extends BaseJsonResponseHandler {
    final P2PMessageFragment host;
    final LoadingDialog loading;
    final boolean isBackpackGift;
    GiftSendCallback(P2PMessageFragment host, Class handlerClass, LoadingDialog loading, boolean isBackpackGift) {
        super(handlerClass);
        this.host = host;
        this.loading = loading;
        this.isBackpackGift = isBackpackGift;
    }
    @Override
    public void onFailure(Throwable exception) {
        DialogFactory.dismiss(loading);
        // The failure toast needs an activity for the string resource, so it is skipped after
        // detach.
        if (host.getActivity() == null) {
            return;
        }
        CommonUtils.showToast(host.getActivity(), host.getActivity().getString(R.string.fail_to_net));
    }
    @Override
    public void onSuccess(HttpBaseResponse object) {
        DialogFactory.dismiss(loading);
        if (object.getResult() == 1) {
            IMSendGiftNewResponse response = (IMSendGiftNewResponse) object;
            // Without a loaded energy/QMD bean there is nothing to update, so ChatRestrictions
            // message 4 is shown and the response is ignored.
            if (host.energyQMDBean == null) {
                CommonUtils.showToast(host.getActivity(), ChatRestrictions.getChatRestrictionMessage(4));
                return;
            }
            // For backpack gifts, isim 1 switches straight to a video call and skips every balance
            // update. Otherwise the input panel's backpack count for the returned gift id is set
            // to the returned number.
            if(isBackpackGift){
                if(response.getData().getIsim() == 1){
                    host.startAudioVideoCall(AVChatType.VIDEO);
                    return;
                }
                if(host.inputPanel!=null){
                    host.inputPanel.updateBackpack(response.getData().getId(),response.getData().get_num());
                }
            }
            host.energyQMDBean.setSweetLevel(response.getData().getSweetLevel());
            // Any score except 2 shows the returned coin in energyText. With score 2 the shown
            // value is kept, while updateEnergyQMDBeanCoin below still stores the coin.
            if (SessionState.getInstance().getScore() != 2) {
                host.energyText.setText(response.getData().get_mycoin() + "");
            }
            host.setSweetLevel(response.getData().getSweetLevel());

            host.energyText.setVisibility(View.VISIBLE);
            host.sweetLevelText.setVisibility(View.VISIBLE);
            host.updateEnergyQMDBeanCoin(response.getData().get_mycoin());
            // Price info is optional; when present, its coin and bean parts go to coinOrBeanTips.
            if (response.getData().get_price() != null) {
                host.coinOrBeanTips(response.getData().get_price().getCoin(), response.getData().get_price().getBean());
            }
        } else if (object.getResult() == -5) {
            AnalyticsTracker.getInstance().trackRechargeAlert("1v1", "send_gift_energy_shortage");
            host.judgeBalanceDialog();
        }else if(object.getResult() == -21){
            // Any previous notice is dismissed and dropped before a fresh one is built. This means
            // the button handlers, which read host.noticeDialog, always act on the current notice.
            if(host.noticeDialog != null && host.noticeDialog.isShowing()){
                host.noticeDialog.dismiss();
            }
            host.noticeDialog = null;
            host.noticeDialog = new CustomAlertDialog(host.rootView.getContext());
            // Neither the back key nor an outside tap closes the notice; only its two buttons do.
            host.noticeDialog.setCancelable(false);
            host.noticeDialog.setCanceledOnTouchOutside(false);
            host.noticeDialog.addTextContent(object.getMsg());
            host.noticeDialog.setPositiveButton("知道了", new CancelDialogClick(this));
            host.noticeDialog.setNegativeButton("去升级", new RoyalCenterClick(this));
            host.noticeDialog.show();
        } else {
            CommonUtils.showToast(host.rootView.getContext(), object.getMsg());
        }
    }
}
