/*
 * Recharge sheet that sells coins through Alipay or WeChat Pay. onCreate registers the WeChat API,
 * wires the views, requests the payment config and reads the scenario and fromUid extras. The two
 * price buttons pass leftValue or rightValue to payWithType, which branches on the payType chosen
 * with the method buttons and posts an order request. startAlipay and launchWeChatPay hand order
 * data to the matching payment SDK. When the user returns from a completed payment, onResume shows
 * a reward dialog or closes, then requests the config again.
 */
package com.zenroro.club.sv.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.appinfo.WechatAppIds;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.RechargeRebate;
import com.zenroro.club.sv.bean.http.PayProportionResponse;
import com.zenroro.club.sv.bean.http.recharge.AlipayResponse;
import com.zenroro.club.sv.bean.http.recharge.WeChatResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.my.activity.RechargeActivity;
import com.zenroro.club.sv.pay.PayStatus;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zy.tianwo.chat.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 充值页面
 */
public class RechargeDialogActivity extends BaseActivity  implements View.OnClickListener  {


    private View closeButton;

    private BLTextView wechatButton;
    private BLTextView zfbButton;
    private RelativeLayout rechargeMoneyMenu;

    BLRelativeLayout leftBtnMenu;
    BLRelativeLayout rightBtnMenu;


    TextView leftBtnNumber;
    TextView leftBtnMoney;
    TextView rightBtnNumber;
    TextView rightBtnMoney;

    ImageView discount1Icon;
    ImageView discount2Icon;

    /**
     * Rounded backgrounds built once in initViews. selectedBackground and normalBackground mark
     * which payment method button is active.
     */
    Drawable selectedBackground;
    Drawable normalBackground;
    Drawable cornerBackground;


    /**
     * coinRate multiplies the amount into the Alipay coin field. leftValue and rightValue are the
     * amounts that the two price buttons pay.
     */
    int coinRate;
    int leftValue;
    int rightValue;

    private String scenario;
    /**
     * Receives the Alipay result map as message what 1 from the background pay thread started in
     * startAlipay.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new AlipayResultHandler(this);

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * overridePendingTransition follows finish so the exit uses the fade and slide-down animations
     * instead of the default ones.
     */
    final void closeActivity() {

        this.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_to_bottom);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_layout);
        // The API must be registered before payWithType checks isWXAppInstalled or launchWeChatPay
        // sends a request.
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), WechatAppIds.getWechatAppId());
        wxApi.registerApp(WechatAppIds.getWechatAppId());
        initViews();
        requestPayConfig();
        readIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // readIntent and the full-recharge link read getIntent, so it must be the new one.
        setIntent(intent);
        // Reloads the config and extras so a reused instance reflects the new caller.
        requestPayConfig();
        readIntent();
    }

    final void requestPayConfig() {

        // Login parameters plus the channel id are posted to pay_cfg, and PayConfigCallback parses
        // a PayProportionResponse.
        HashMap maps = CommonUtils.getLoginParams();
        maps.put("channel", "" + LoginManager.getInstance().getChannelId());
        RequestParams params = new RequestParams(maps);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pay/pay_cfg"), params, new PayConfigCallback(this,
                PayProportionResponse.class));
    }

    final void requestInitCfg() {
        HashMap<String,String> maps = CommonUtils.getLoginParams();
        RequestParams params = new RequestParams(maps);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/cfg/initCfg"), params, new InitConfigCallback(this,
                PayProportionResponse.class));
    }

    private void initViews() {


        leftBtnNumber = findViewById(R.id.left_btn_number);
        leftBtnMoney = findViewById(R.id.left_btn_money);
        rightBtnNumber=findViewById(R.id.right_btn_number);
        rightBtnMoney=findViewById(R.id.right_btn_money);
        closeButton =  findViewById(R.id.close_ico);

        discount1Icon=findViewById(R.id.discount1Iv);
        discount2Icon=findViewById(R.id.discount2Iv);

        wechatButton = findViewById(R.id.wechat_recharge);
        // WeChat Pay is hidden for the neighbor app. payType starts at Alipay, so the remaining
        // button is already the active method.
        if(LoginManager.getInstance().isNeighborApp()){
            wechatButton.setVisibility(View.GONE);
        }
        zfbButton =  findViewById(R.id.zfb_recharge);
        leftBtnMenu = findViewById(R.id.left_btn_menu);
        rightBtnMenu = findViewById(R.id.right_btn_menu);
        rechargeMoneyMenu =  findViewById(R.id.rechargemoney_menu);

        closeButton.setOnClickListener(this);

        wechatButton.setOnClickListener(this);
        zfbButton.setOnClickListener(this);
        rechargeMoneyMenu.setOnClickListener(this);


        // 0 means Alipay and 1 means WeChat, matching the branches in payWithType. The method
        // buttons change it in onClick.
        payType=0;

        // throttleFirst passes the first tap and drops further taps for 2 seconds, so a quick
        // double tap posts one order. Each subscription is handed to addDisposable from the base
        // activity.
        addDisposable(com.jakewharton.rxbinding3.view.RxView.clicks(leftBtnMenu).throttleFirst(2L, TimeUnit.SECONDS)//做2秒钟的防震荡
                .subscribe((Consumer<kotlin.Unit>) p -> {
                    payWithType(leftValue);
                }));

        addDisposable(com.jakewharton.rxbinding3.view.RxView.clicks(rightBtnMenu).throttleFirst(2L, TimeUnit.SECONDS)//做2秒钟的防震荡
                .subscribe((Consumer<kotlin.Unit>) p -> {
                    payWithType(rightValue);
                }));

        selectedBackground=new DrawableCreator.Builder().setCornersRadius(ScreenUtil.dip2px(2))
                .setSolidColor(ContextCompat.getColor(this, R.color.main_color)).build();

        normalBackground=new DrawableCreator.Builder().setCornersRadius(ScreenUtil.dip2px(2))
                .setSolidColor(ContextCompat.getColor(this, R.color.transparent))
                .setStrokeColor(ContextCompat.getColor(this, R.color.grey))
                .setStrokeWidth(ScreenUtil.dip2px(1))
                .build();

        cornerBackground=new DrawableCreator.Builder().setCornersRadius(ScreenUtil.dip2px(5))
                .setSolidColor(ContextCompat.getColor(this, R.color.main_color)).build();
    }

    private void readIntent() {
        // Missing extras give a null scenario and fromUid 0, and the order requests then leave
        // both out.
        Intent intent = getIntent();
        scenario = intent.getStringExtra("scenario");
        fromUid = intent.getIntExtra("fromUid", 0);
    }


    public void showInstallWeChatDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addTextContent("未安装微信,是否马上下载");
        dialog.setPositiveButton(getResources().getString(R.string.btn_ok),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // ACTION_VIEW on the WeChat website lets the system choose an app to open
                        // the download page.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri
                                .parse("http://weixin.qq.com");
                        intent.setData(content_url);
                        startActivity(intent);
                    }

                });

        dialog.setNegativeButton(getResources().getString(R.string.btn_cancel),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }

                });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_ico:
                closeActivity();
                break;
            case R.id.rechargemoney_menu:
                // Re-reads the extras instead of using the fields, and forwards the same scenario
                // and fromUid to the full recharge page.
                Intent intent=getIntent();
                String scenario = intent.getStringExtra("scenario");
                int fromUid = intent.getIntExtra("fromUid", 0);
                startActivity(RechargeActivity.createIntent(RechargeDialogActivity.this,scenario, fromUid));
                break;

            case R.id.wechat_recharge:
                // Switching method only restyles the two buttons and sets payType. No order is
                // placed until a price button is tapped.
                payType=1;
                wechatButton.setBackground(selectedBackground);
                wechatButton.setTextColor(ContextCompat.getColor(this, R.color.theme_text_color));
                zfbButton.setBackground(normalBackground);
                zfbButton.setTextColor(ContextCompat.getColor(this, R.color.grey));
                break;

            case R.id.zfb_recharge:
                payType=0;
                wechatButton.setBackground(normalBackground);
                wechatButton.setTextColor(ContextCompat.getColor(this, R.color.grey));
                zfbButton.setBackground(selectedBackground);
                zfbButton.setTextColor(ContextCompat.getColor(this, R.color.theme_text_color));
                break;
        }
    }

    String sign = "";

    private int payType = 0;
    private final int defaultPayType = 1;

    int[] location = new int[2];

    private IWXAPI wxApi;

    @Override
    protected void onResume() {
        // Runs once per payment, on returning while PayStatus.paySuccess is set. The flag is cleared
        // below so later resumes skip this.
        if (PayStatus.paySuccess) {
            // The reward dialog appears only when selectedIndex is above 0, and selectedIndex
            // starts at -1. Otherwise the sheet closes at once.
            if(selectedIndex>0){
                rewardDialog = new LoadingDialog(RechargeDialogActivity.this);
                rewardDialog.init();
                rewardDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        rewardDialog.dismiss();
                        closeActivity();
                    }
                });
                rewardDialog.show();
            }else{
                closeActivity();
            }
            requestPayConfig();
            PayStatus.paySuccess = false;
        }

        super.onResume();
    }

    private void payWithType(int value) {
        // Any payType other than 0 or 1 does nothing.
        if (payType == 0) {
            alipayPay(value,payType);
        } else if(payType == 1){
            // Without WeChat installed, no order is requested, and the download prompt is shown
            // instead.
            if (!wxApi.isWXAppInstalled()) {
                showInstallWeChatDialog();
            } else {
                wechatPay(value,payType);
            }
        }
    }

    protected void checkAlipayVerify(String content) {
        HashMap<String, String> map = CommonUtils.getLoginParams();
        // Posts the sign field together with the result content to isverify, and
        // AlipayVerifyCallback parses an AlipayResponse.
        map.put("sign", sign);
        map.put("content", content);
        RequestParams params = new RequestParams(map);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pay/isverify"), params,
                new AlipayVerifyCallback(this, AlipayResponse.class));

    }

    protected void startAlipay(final String param) {

        // PayTask.payV2 blocks while the Alipay flow runs, so it is called off the main thread.
        // Its result map reaches mHandler as message what 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(RechargeDialogActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(param,true);
                Log.i("mdp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void wechatPay(long value,int leType) {
        // The same value is sent both as total_fee and as the basis for the coin count.
        requestWechatPay(value, value, leType);
    }

    public void alipayPay(long value,int leType) {
        requestAlipayPay(value, value, leType);
    }

    /**
     * WeChat order: coin is value × 100, so a value of 6 posts coin 600 and total_fee 6. paytype
     * is always 0 in this request.
     */
    protected void requestWechatPay(long total_fee, long value,int leType) {
        HashMap maps = CommonUtils.getLoginParams();
        maps.put("roomid", "" + SessionState.getInstance().getSex());
        maps.put("coin", String.valueOf(value * 100L));
        maps.put("total_fee", String.valueOf(total_fee));
        maps.put("deviceSystemName", "android");
        maps.put("paytype", "0");
        // scenario is added only when non-empty and fromUid only when positive, so an open without
        // extras sends neither.
        if (scenario != null && !"".equals(scenario)) {
            maps.put("scenario", scenario);
        }
        if (fromUid > 0) {
            maps.put("fromUid", String.valueOf(fromUid));
        }
        RequestParams params = new RequestParams(maps);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pay/newWxPay"), params,
                new WeChatPayCallback(this, WeChatResponse.class));
    }

    protected void requestAlipayPay(long total_fee, long value, int leType) {
        HashMap maps = CommonUtils.getLoginParams();
        maps.put("roomid", "" + SessionState.getInstance().getSex());
        // Alipay order: coin is coinRate × value, so with coinRate 10 a value of 6 posts coin 60
        // and total_fee 6. paytype is leType, which payWithType passes as 0.
        maps.put("coin", String.valueOf(coinRate * value));
        maps.put("total_fee", String.valueOf(total_fee));
        maps.put("paytype", "" + leType);
        if (scenario != null && !"".equals(scenario)) {
            maps.put("scenario", scenario);
        }
        if (fromUid > 0) {
            maps.put("fromUid", String.valueOf(fromUid));
        }
        RequestParams params = new RequestParams(maps);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pay/alipay_trade"), params,
                new RechargeResponseCallback(this,AlipayResponse.class));
    }

    public void launchWeChatPay(WeChatResponse.WeChatData resp) {
        // Only a return_msg of OK launches the WeChat payment. Any other value shows the signature
        // toast.
        if (resp.getReturn_msg().equals("OK")) {
            PayReq req = new PayReq();
            req.appId = resp.getAppid();
            req.partnerId = resp.getMch_id();
            req.prepayId = resp.getPrepay_id();
            // Sign=WXPay is the fixed package value that the WeChat Pay SDK expects for app
            // payments. The other fields are copied from the server's prepay response.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = resp.getNonce_str();
            req.timeStamp = resp.getTimestamp();
            req.sign = resp.getSign();
            req.extData = "app data";
            wxApi.sendReq(req);
        } else {
            CommonUtils.showToast(RechargeDialogActivity.this,
                    this.getString(R.string.pay_result_signature));
        }
    }

    /**
     * Kept as a field so its confirm listener can dismiss it before closing the sheet.
     */
    LoadingDialog rewardDialog;

    int selectedIndex=-1;
    List<RechargeRebate> rebates=new ArrayList<>();

    int fromUid;

    /**
     * fromUid is stored only when scenario is non-empty and fromUid is positive. So
     * createIntent(context, null, 5) carries no extras, and readIntent then sees null and 0.
     */
    public static Intent createIntent(Context context, String scenario, int fromUid) {
        Intent intent = new Intent(context, RechargeDialogActivity.class);
        if (scenario != null && !"".equals(scenario)) {
            intent.putExtra("scenario", scenario);
            if (fromUid > 0) {
                intent.putExtra("fromUid", fromUid);
            }
        }
        return intent;
    }

    public static Intent createIntentFromUidText(Context context, String scenario, String fromUidText) {
        // Any parse failure, such as null or non-numeric text, falls back to an intent that
        // carries only the scenario.
        try {
            return createIntent(context, scenario, Integer.parseInt(fromUidText));
        } catch (Exception ex) {
            return createIntentWithoutUid(context, scenario);
        }
    }

    public static Intent createIntentWithoutUid(Context context, String scenario) {
        return createIntent(context, scenario, 0);
    }
}
