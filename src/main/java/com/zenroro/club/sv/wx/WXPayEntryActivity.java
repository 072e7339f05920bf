package com.zenroro.club.sv.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenroro.club.sv.live.state.CallFlags;
import com.zenroro.club.sv.pay.PayStatus;
import com.zenroro.club.sv.appinfo.WechatAppIds;
import com.zenroro.club.sv.util.CommonUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives the result of a WeChat Pay request, records it in shared static flags, shows a toast
 * and closes. Only pay-type responses are handled, and other types leave the activity open. Code 0
 * sets PayStatus.paySuccess, while -1 and -2 clear it, and each code sets its own message.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    /**
     * Message for the latest pay result, set in onResp and shown in the toast.
     */
    private String payMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this.getApplicationContext(), WechatAppIds.getWechatAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode other than 0, -1 or -2 matches no case. The toast then repeats whatever
        // payMessage already holds, and PayStatus.paySuccess keeps its previous value.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0: //支付成功
                    payMessage = "支付成功";
                    // Only success clears the first-pay flag. Failures leave it as it was.
                    CallFlags.firstPay = false;
                    PayStatus.paySuccess = true;
                    break;
                case -1: //支付出错
                    payMessage = "出现异常,请重新尝试";
                    PayStatus.paySuccess = false;
                    break;
                case -2: //去支付中断
                    payMessage = "支付中断";
                    PayStatus.paySuccess = false;
                    break;
            }
            CommonUtils.showToast(this, payMessage);
            this.finish();
        }
    }
}
