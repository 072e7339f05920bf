/*
 * Listener that SendMessageCallback installs after a successful send, to apply the
 * RechargeSuccessResponse balances to the host. Coin, bean and gold go to calculateBeanCoinGold,
 * and the coin also goes to updateEnergyQMDBeanCoin. This happens even when the result is not 1;
 * in that case the server message is toasted as well.
 */
package com.zenroro.club.sv.chat.p2p;

import com.zenroro.club.sv.bean.http.RechargeSuccessResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.ChatRestrictions;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;

class RechargeResultCallback implements RechargeHelper.RechargeResultListener {
    final SendMessageCallback owner;
    RechargeResultCallback(SendMessageCallback owner) {
        this.owner = owner;
    }
    @Override
    public void result(HttpBaseResponse object) {
        // A null response is ignored without any message.
        if (object == null) {
            return;
        }
        // Without a loaded bean, ChatRestrictions message 4 is shown instead of updating balances.
        if (owner.host.energyQMDBean == null) {
            CommonUtils.showToast(owner.host.getActivity(), ChatRestrictions.getChatRestrictionMessage(4));
            return;
        }
        RechargeSuccessResponse response = (RechargeSuccessResponse) object;
        if (response != null && response.getData() != null) {

            owner.host.calculateBeanCoinGold(response.getData().get_mycoin(), response.getData().get_mybean(), response.getData().get_mygold());
            owner.host.updateEnergyQMDBeanCoin(response.getData().get_mycoin());
            if (object.getResult() != 1) {
                CommonUtils.showToast(owner.host.getActivity(), object.getMsg());
            }
        }
    }
}
