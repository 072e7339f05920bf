package com.zenroro.club.sv.wx;

import android.content.Intent;
import android.os.Bundle;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.share.ShareTracker;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.appinfo.WechatAppIds;
import com.zenroro.club.sv.util.CommonUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives results that WeChat sends back through its SDK and usually closes itself once they are
 * handled. onCreate and onNewIntent pass the incoming intent to the API object, which calls onReq
 * or onResp. onResp branches on the error code and, for success, on the response type. Cancel,
 * denial and every other error reset the share source and platform in ShareTracker to None before
 * showing a toast.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, WechatAppIds.getWechatAppId(), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        setIntent(intent);
        // finish runs straight after handling, even when the callback has already finished or when
        // a success of another type left the activity open.
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String result;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                // Type 2 shows a share-success toast, notifies ShareTracker and finishes. Type 1
                // finishes first and then passes the response to LoginManager. A success of any
                // other type shows no toast and does not finish.
                if (baseResp.getType() == 2) {
                    CommonUtils.showToast(this, "分享成功");
                    ShareTracker.sendShareNotify();
                    finish();
                } else if (baseResp.getType() == 1) {
                    finish();
                    LoginManager.getInstance().onWechatResp(baseResp);
                }
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                ShareTracker.setShareSource(ShareTracker.ShareSource.None);
                ShareTracker.setSharePlatform(ShareTracker.SharePlatform.None);
                CommonUtils.showToast(this, "发送取消");
                finish();
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                ShareTracker.setShareSource(ShareTracker.ShareSource.None);
                ShareTracker.setSharePlatform(ShareTracker.SharePlatform.None);
                CommonUtils.showToast(this, "发送被拒绝");
                finish();
                break;
            }
            default: {
                ShareTracker.setShareSource(ShareTracker.ShareSource.None);
                ShareTracker.setSharePlatform(ShareTracker.SharePlatform.None);
                // Unlisted codes show the raw number. For example, an errCode of -5 gives the
                // toast "发送返回：-5".
                result = "发送返回：" + baseResp.errCode;
                CommonUtils.showToast(this, result);
                finish();
                break;
            }
        }
    }
}
