/*
 * Handles the response to the host's energy/QMD request, which getEnergyAndQMD starts (as
 * EnergyRetryTask shows). On result 1 with data, it stores the bean on the host and fills the
 * energy, gold and sweet level views. It then refreshes the input panel's gift coins, may show a
 * verify dialog and a top tips bar, and finally runs the one deferred action left in the host's
 * pendingCall. On failure it hides the three balance views and posts EnergyRetryTask, which bumps
 * the host's pageIndex and refetches. pageIndex is therefore the retry counter that these two
 * classes share.
 */
package com.zenroro.club.sv.chat.p2p;

import android.text.TextUtils;
import android.view.View;

import com.zenroro.club.sv.dialog2.VerifyDialog;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.bean.EnergyQMDResponse;

class EnergyQMDCallback extends BaseJsonResponseHandler {
    final P2PMessageFragment host;
    EnergyQMDCallback(P2PMessageFragment host, Class handlerClass) {
        super(handlerClass);
        this.host = host;
    }
    @Override
    public void onFailure(Throwable exception) {
        host.energyText.setVisibility(View.GONE);
        host.sweetLevelText.setVisibility(View.GONE);
        host.goldText.setVisibility(View.GONE);
        // retry up to 5 times, 2 seconds apart
        if(host.pageIndex < 5 && !(host.handler == null)){
            host.handler.postDelayed(new EnergyRetryTask(EnergyQMDCallback.this),2000L);
        }
    }
    @Override
    public void onSuccess(HttpBaseResponse object) {
        // Resetting the counter on any response gives a later run of failures a fresh set of
        // retries.
        host.pageIndex = 0;
        // With no handler, the response is dropped before any view is touched.
        if (host.handler == null) {
            return;
        }
        if (object.getResult() == 1) {
            EnergyQMDResponse response = (EnergyQMDResponse) object;
            if (response.getData() != null){
                host.energyQMDBean = response.getData();
                // Score 1 shows the coin balance and score 2 shows the bean balance in energyText;
                // any other score leaves the previous text in place.
                if (SessionState.getInstance().getScore() == 1) {
                    host.energyText.setText(host.energyQMDBean.getCoin() + "");
                } else if (SessionState.getInstance().getScore() == 2) {
                    host.energyText.setText(host.energyQMDBean.getBean() + "");
                }
                host.goldText.setText(host.energyQMDBean.getGold() + "");
                host.setSweetLevel(response.getData().getSweetLevel());

                host.energyText.setVisibility(View.VISIBLE);
                host.sweetLevelText.setVisibility(View.VISIBLE);
                host.goldText.setVisibility(View.VISIBLE);
                host.inputPanel.updateGiftCoin();
                
                // A non-empty need_verify string becomes the title of a VerifyDialog. The dialog
                // is created lazily, once, with a close listener that also finishes the activity.
                if(!TextUtils.isEmpty(response.getData().getNeed_verify())){
                    if(host.chatHintView == null){
                        host.chatHintView = new VerifyDialog(host.getActivity());
                        host.chatHintView.setCloseListener(new CloseDialogListener(this));
                    }
                    host.chatHintView.setTitle(response.getData().getNeed_verify());
                    // A dialog that is already showing is dismissed first and then shown again
                    // with the new title.
                    if(host.chatHintView.isShowing()){
                        host.chatHintView.dismiss();
                    }
                    host.chatHintView.show();
                }

                // The tips bar is visible whenever tips exist. Empty content or an empty icon
                // leaves the previous text or image as it was.
                if(response.getData().getTips() != null){
                    host.messageTopTips.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(response.getData().getTips().getContent())){
                        host.messageTopTipsContent.setText(response.getData().getTips().getContent());
                    }
                    if(!TextUtils.isEmpty(response.getData().getTips().getIcon())){
                        CommonUtils.loadImageWithCacheKey(host.getContext().getApplicationContext(), response.getData().getTips().getIcon(), 0, host.messageTopTipsIcon);
                    }
                }else{
                    host.messageTopTips.setVisibility(View.GONE);
                }
                // pendingCall is cleared before it runs, so it fires only once, and a new
                // pendingCall set during the run is not wiped.
                if (host.pendingCall != null) {
                    Runnable call = host.pendingCall;
                    host.pendingCall = null;
                    call.run();
                }
            }
        } else {
            // A result other than 1 hides the balances without retrying. A result of 1 with null
            // data changes nothing.
            host.energyText.setVisibility(View.GONE);
            host.sweetLevelText.setVisibility(View.GONE);
            host.goldText.setVisibility(View.GONE);
        }
    }
}
