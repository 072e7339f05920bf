/*
 * Handles the recharge order response. On failure it shows a network error toast. On a result of 1
 * it starts the Alipay payment with the returned sign data and stores the sign on the activity. On
 * any other result it shows the server message.
 */
package com.zenroro.club.sv.my.activity;

import com.zenroro.club.sv.bean.http.recharge.AlipayResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class RechargeResponseCallback extends BaseJsonResponseHandler {
	final RechargeActivity rechargeActivity;

	RechargeResponseCallback(RechargeActivity activity, Class<? extends HttpBaseResponse> respClazz) {
		super(respClazz);
		this.rechargeActivity = activity;
	}

	@Override
	public void onFailure(Throwable throwable) {
		CommonUtils.showToast(this.rechargeActivity, rechargeActivity.getString(R.string.fail_to_net));
	}

	@Override
	public void onSuccess(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			// The cast relies on the handler being built with AlipayResponse as respClazz. A null
			// data object skips payment without any message.
			AlipayResponse alipayResponse = (AlipayResponse) response;
			if (alipayResponse != null && alipayResponse.getData() != null) {
				AlipayResponse.AlipayData data = alipayResponse.getData();
				rechargeActivity.alipayPay(data.getSign_data());
				this.rechargeActivity.paySign = data.getSign();
			}
		} else {
			CommonUtils.showToast(this.rechargeActivity, response.getMsg());
		}
	}
}
