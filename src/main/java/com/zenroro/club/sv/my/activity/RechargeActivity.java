/*
 * Lets the user pick a recharge amount from a grid, choose Alipay or WeChat, pay, and exchange
 * beans through a dialog. Each onResume reloads the wallet and the pay configuration with HTTP
 * posts, and separate callback classes receive the responses. A throttled pay click checks the
 * selection and the agreement, records lastPayAmount, then asks the server for an order. For
 * Alipay, the returned order body is run by PayTask on a worker thread and the result map reaches
 * mHandler; for WeChat, the server response becomes a PayReq sent through wxApi. After a paid
 * order, tips depend on payStatus and lastPayAmount, shown either in onPaySuccess or in onResume
 * when PayStatus.paySuccess is set.
 */
package com.zenroro.club.sv.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.appinfo.WechatAppIds;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.RechargeRebate;
import com.zenroro.club.sv.bean.http.CoinResponse;
import com.zenroro.club.sv.bean.http.PayProportionResponse;
import com.zenroro.club.sv.bean.http.UserWalletResponse;
import com.zenroro.club.sv.bean.http.recharge.AlipayResponse;
import com.zenroro.club.sv.bean.http.recharge.WeChatResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.dialog2.ConverseBeanDialog;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.live.activity.KeFuActivity;
import com.zenroro.club.sv.my.view.NoScrollGridView;
import com.zenroro.club.sv.pay.PayStatus;
import com.zenroro.club.sv.live.state.CallFlags;
import com.zenroro.club.sv.recharge.adapter.RechargeGridAdapter;
import com.zenroro.club.sv.util.CommonUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zy.tianwo.chat.R;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout topBackLayout;
    private RelativeLayout topRightLayout;
    /**
     * Created and registered in onCreate, then used both to check whether WeChat is installed and
     * to send the PayReq.
     */
    private IWXAPI wxApi;
    /**
     * The tip logic only tests this for > 0 and == 0, so at the default -1 neither the success tip
     * nor the bonus tip appears.
     */
    int payStatus = -1;
    private SpUtils prefs;
    /**
     * Sent as the "sign" parameter by verifyAlipay; it starts empty.
     */
    String paySign = "";
    private NoScrollGridView rechargeGrid;
    RechargeGridAdapter rechargeAdapter;
    /**
     * The same list instance is handed to the adapter in setupRebateGrid, so the grid only
     * reflects changes made to this object in place.
     */
    ArrayList<RechargeRebate> rebateList;
    /**
     * -1.0f means the rate has not been loaded yet; onClick uses it to choose between fetching the
     * rate and opening the exchange dialog.
     */
    float exchangeRate = -1.0f;
    /**
     * Multiplies the order total into the "coin" parameter of Alipay orders; it defaults to 0.
     */
    int coinRate;
    ConverseBeanDialog exchangeDialog;
    private int payType = 0;//0:ali, 1:weChat
    private LoadingDialog tipDialog;
    TextView myEnergyNumText;
    private RadioGroup payRadioGroup;
    private RadioButton zhifubaoRadio;
    private RadioButton wechatRadio;
    private CheckBox agreementCheckBox;
    private TextView agreementText;
    private TextView customerServiceText;
    private TextView payNowText;
    /**
     * Set from the chosen price just before an order request; the tip logic compares it with 300
     * to decide on the bonus tip.
     */
    private int lastPayAmount = -1;
    /**
     * Mirrored to the "recharge_agreement" preference so the checkbox state survives restarts.
     */
    private boolean agreementChecked = true;
    /**
     * -1 means no grid item is selected; payWithSelected rejects any value outside the list
     * bounds.
     */
    private int selectedIndex = -1;
    /**
     * Passed to ConverseBeanDialog as its initial amount.
     */
    String exchangeAmount = "";
    /**
     * Read from the launching intent; it is forwarded to order requests only when non-empty.
     */
    private String scenario;
    /**
     * Forwarded to order requests only when positive; 0 means no source user.
     */
    private int fromUid;
    /**
     * Receives the Alipay result map as message what = 1, posted from the payment thread in
     * alipayPay.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new PayResultHandler(this);

    /**
     * Called from onClick only while exchangeRate is still the -1.0f sentinel;
     * RechargeWalletCallback handles the response.
     */
    protected void loadExchangeRate() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/wallet/exchange_rate"), new RequestParams(params), new RechargeWalletCallback(this,UserWalletResponse.class));
    }

    /**
     * Shows the loading indicator before the request; the pay configuration response goes to
     * RechargePriceCallback.
     */
    private void loadPayConfig() {
        loading();
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("channel", "" + LoginManager.getInstance().getChannelId());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pay/pay_cfg"), new RequestParams(params), new RechargePriceCallback(this,PayProportionResponse.class));
    }

    public void loadUserWallet() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // RechargeCoinCallback receives the wallet; onResume and the payment-success paths call
        // this to refresh the balance.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/user/wallet"), new RequestParams(params), new RechargeCoinCallback(this,CoinResponse.class));
    }

    /**
     * Must run after initViews, because it uses topBackLayout and rechargeGrid, which initViews
     * looks up.
     */
    private void setupRebateGrid() {
        topBackLayout.setOnClickListener(this);
        rebateList = new ArrayList<>();
        rechargeAdapter = new RechargeGridAdapter(RechargeActivity.this, 0, rebateList);
        rechargeGrid.setAdapter(rechargeAdapter);
        // Single selection: every item's flag is rewritten, so the old choice clears. With 4 items
        // and a tap on position 2, only item 2 stays selected and selectedIndex becomes 2.
        rechargeGrid.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            for (int i = 0; i < rebateList.size(); i++) {
                rebateList.get(i).setSelect(i == position);
            }
            rechargeAdapter.notifyDataSetChanged();
        });
    }

    protected void verifyAlipay(String content) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        // Pairs the stored paySign with the content being verified; RechargeResultCallback gets
        // the answer.
        params.put("sign", paySign);
        params.put("content", content);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pay/isverify"), new RequestParams(params), new RechargeResultCallback(this, AlipayResponse.class));
    }

    /**
     * A uid that Integer.parseInt rejects, such as null or "abc", falls back to an intent with the
     * scenario only, the same as fromUid 0.
     */
    public static Intent createIntent(Context context, String scenario, String uid) {
        try {
            return createIntent(context, scenario, Integer.parseInt(uid));
        } catch (Exception ex) {
            return createIntent(context, scenario);
        }
    }

    public static Intent createIntent(Context context, String scenario, int fromUid) {
        Intent intent = new Intent(context, RechargeActivity.class);
        // Without a scenario the intent gets no extras at all, not even a valid fromUid.
        if (scenario == null || "".equals(scenario)) {
            return intent;
        }
        intent.putExtra("scenario", scenario);
        if (fromUid > 0) {
            intent.putExtra("fromUid", fromUid);
        }
        return intent;
    }

    public static Intent createIntent(Context context, String scenario) {
        return createIntent(context, scenario, 0);
    }

    /**
     * The positive button opens a web page through an ACTION_VIEW intent, and the negative button
     * only closes the dialog.
     */
    public void showInstallWeChatDialog() {
        CustomAlertDialog alertDialog = new CustomAlertDialog(RechargeActivity.this);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.addTextContent("未安装微信,是否马上下载");
        alertDialog.setPositiveButton(getResources().getString(R.string.btn_ok), v -> {
            alertDialog.dismiss();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://weixin.qq.com");
            intent.setData(content_url);
            startActivity(intent);
        });
        alertDialog.setNegativeButton(getResources().getString(R.string.btn_cancel), v -> alertDialog.dismiss());
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // The WeChat API is set up before the views, so startPay can check installation from the
        // first click.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(),
                WechatAppIds.getWechatAppId());
        wxApi.registerApp(WechatAppIds.getWechatAppId());
        prefs = SpUtils.getInstance(this, "file_settings");
        // initViews ends with performClick on the Alipay radio, which reaches setPayType(0). That
        // call returns early because payType is already 0, so the adapter created afterwards in
        // setupRebateGrid is not needed yet.
        initViews();
        setupRebateGrid();
        readIntentExtras();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras();
    }

    /**
     * The selection is checked before the agreement, so with neither done only the amount toast
     * appears.
     */
    private void payWithSelected() {
        if (selectedIndex < 0 || selectedIndex >= rebateList.size()) {
            ToastManage.s("请选择充值金额");
            return;
        }
        if (!agreementChecked) {
            ToastManage.s("请阅读《用户充值协议》并勾选");
            return;
        }
        startPay(rebateList.get(selectedIndex).getPrice());
    }

    private void initViews() {
        payRadioGroup = findViewById(R.id.payRg);
        zhifubaoRadio = findViewById(R.id.zhifubaoRb);
        wechatRadio = findViewById(R.id.wechatRb);
        topBackLayout = findViewById(R.id.top_back);
        topRightLayout = findViewById(R.id.top_right_text);
        topRightLayout.setOnClickListener(this);
        rechargeGrid = findViewById(R.id.recharge_grid);
        myEnergyNumText = findViewById(R.id.recharge_my_energy_num);
        agreementCheckBox = findViewById(R.id.agreementCb);
        agreementText = findViewById(R.id.agreementTv);
        customerServiceText = findViewById(R.id.customerServiceTv);
        payNowText = findViewById(R.id.payNowTv);
        // Defaults to true when the preference has never been stored.
        agreementChecked = (Boolean) SpUtils.getInstance(this, "file_settings").get("recharge_agreement", Boolean.valueOf(true));
        agreementCheckBox.setChecked(agreementChecked);
        agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            agreementChecked = isChecked;
            SpUtils.getInstance(this, "file_settings").put("recharge_agreement", isChecked);
        });
        agreementText.setOnClickListener(this);
        customerServiceText.setOnClickListener(this);
        // clicks on the pay button are throttled to one per two seconds
        addDisposable(com.jakewharton.rxbinding3.view.RxView.clicks(payNowText).throttleFirst(2L, TimeUnit.SECONDS).subscribe((Consumer<Unit>) clickEvent ->
                payWithSelected()));
        // In the neighbor app only Alipay is offered.
        if (LoginManager.getInstance().isNeighborApp()) {
            wechatRadio.setVisibility(View.GONE);
        } else {
            wechatRadio.setVisibility(View.VISIBLE);
        }
        payRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.zhifubaoRb) {
                setPayType(0);
            } else if (checkedId == R.id.wechatRb) {
                setPayType(1);
            }
        });
        //默认选择支付宝
        zhifubaoRadio.performClick();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        scenario = intent.getStringExtra("scenario");
        fromUid = intent.getIntExtra("fromUid", 0);
    }

    /**
     * Repeating the current type is a no-op. A real change refreshes the grid so its items can
     * redraw for the new pay type.
     */
    private void setPayType(int type) {
        if (payType == type) {
            return;
        }
        payType = type;
        rechargeAdapter.notifyDataSetChanged();
    }

    /**
     * Type 0 goes to Alipay, and type 1 goes to WeChat or to the install prompt; any other value
     * does nothing.
     */
    private void startPay(int price) {
        if (payType == 0) {
            payAlipay(price, payType);
        } else if (payType == 1) {
            if (!wxApi.isWXAppInstalled()) {
                showInstallWeChatDialog();
            } else {
                payWeChat(price);
            }
        }
    }

    @Override
    protected void onResume() {
        // PayStatus.paySuccess is cleared after it is handled here, so these tips and the wallet refresh
        // happen once per paid order. The tip rules match onPaySuccess.
        if (PayStatus.paySuccess) {
            if (payStatus > 0) {
                tipDialog = new LoadingDialog(RechargeActivity.this);
                tipDialog.setCancelable(false);
                tipDialog.showSuccessTip();
                tipDialog.show();
            }
            if (payStatus > 0 && lastPayAmount >= 300) {
                tipDialog = new LoadingDialog(RechargeActivity.this);
                tipDialog.showBonusTip();
                tipDialog.setCancelable(false);
                tipDialog.show();
            } else if (payStatus == 0 && lastPayAmount >= 300) {
                tipDialog = new LoadingDialog(RechargeActivity.this);
                tipDialog.showBonusTip();
                tipDialog.setCancelable(false);
                tipDialog.show();
            }
            loadUserWallet();
            PayStatus.paySuccess = false;
        }
        super.onResume();
        // These reloads run on every resume, including the first one after onCreate.
        loadUserWallet();
        loadPayConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                // Going back reports RESULT_OK with an empty intent to the caller.
                Intent paintent = new Intent();
                setResult(RESULT_OK, paintent);
                finish();
                break;
            case R.id.top_right_text:
                // The first tap only loads the rate; the dialog opens on a later tap once
                // exchangeRate holds a loaded value.
                if (exchangeRate == -1.0f) {
                    loadExchangeRate();
                } else {
                    showExchangeDialog();
                }
                break;
            case R.id.agreementTv:
                Intent intent = new Intent(RechargeActivity.this, BannerWebViewActivity.class);
                intent.putExtra("hall_master_data", DomainConfig.getNewsPageUrl());
                intent.putExtra("title", "充值协议");
                startActivity(intent);
                break;
            case R.id.customerServiceTv:
                KeFuActivity.startCustomService("recharge", this);
                break;
            default:
                break;
        }
    }

    /**
     * Runs after a confirmed payment. It clears CallFlags.firstPay, shows tips according to
     * payStatus and lastPayAmount, then reloads the wallet. For example, with payStatus 2 and
     * lastPayAmount 500 both tips are shown, and tipDialog ends up holding only the bonus one.
     */
    final void onPaySuccess() {
        //充值成功
        CallFlags.firstPay = false;
        CommonUtils.showToast(RechargeActivity.this, "支付成功");
        if (payStatus > 0) {
            tipDialog = new LoadingDialog(RechargeActivity.this);
            tipDialog.setCancelable(false);
            tipDialog.showSuccessTip();
            tipDialog.show();
        }
        if (payStatus > 0 && lastPayAmount >= 300) {
            tipDialog = new LoadingDialog(RechargeActivity.this);
            tipDialog.showBonusTip();
            tipDialog.setCancelable(false);
            tipDialog.show();
        } else if (payStatus == 0 && lastPayAmount >= 300) {
            tipDialog = new LoadingDialog(RechargeActivity.this);
            tipDialog.showBonusTip();
            tipDialog.setCancelable(false);
            tipDialog.show();
        }
        loadUserWallet();
    }

    final void showExchangeDialog() {
        // The dialog's confirm callback validates the entered amount, then shows loading and posts
        // the exchange.
        exchangeDialog = new ConverseBeanDialog(RechargeActivity.this, exchangeAmount, exchangeRate, num -> {
            if (checkExchangeInput(num)) {
                loading();
                exchangeCoin(num);
            }
        });
        exchangeDialog.show();
    }

    /**
     * The bean count is sent as entered; RechargeResponseHandler receives the result.
     */
    protected void exchangeCoin(String bean) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("bean", bean);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/wallet/exchange"), new RequestParams(params), new RechargeResponseHandler(this,UserWalletResponse.class));
    }

    /**
     * Only rejects null or empty text, so any non-empty string passes to the server unparsed.
     */
    public boolean checkExchangeInput(String num) {
        if (num == null || "".equals(num)) {
            CommonUtils.showToast(RechargeActivity.this, "请输入要兑换的恋爱豆数量");
            return false;
        }
        return true;
    }

    /**
     * PayTask.payV2 blocks, so it runs on a new thread and hands its result map to mHandler, which
     * runs on the main thread.
     */
    protected void alipayPay(final String body) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(RechargeActivity.this);
            Map<String, String> result = alipay.payV2(body, true);
            Log.i("mdp", result.toString());
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }

    /**
     * The price is also stored, as an int, for the tip threshold; it is sent as both the price and
     * the total.
     */
    public void payAlipay(long price, int payItemMark) {
        lastPayAmount = (int) price;
        requestAlipayTrade(price, price, payItemMark);
    }

    /**
     * coin = totalPrice * coinRate, and total_fee is the price. For example, totalPrice 30 with
     * coinRate 10 sends coin "300" and total_fee "30".
     */
    protected void requestAlipayTrade(long price, long totalPrice, int payItemMark) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("coin", String.valueOf(totalPrice * coinRate));
        params.put("total_fee", String.valueOf(price));
        params.put("paytype", "0");
        if (scenario != null && !"".equals(scenario)) {
            params.put("scenario", scenario);
        }
        if (fromUid > 0) {
            params.put("fromUid", String.valueOf(fromUid));
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pay/alipay_trade"), new RequestParams(params), new RechargeResponseCallback(this, AlipayResponse.class));
    }

    public void payWeChat(long price) {
        lastPayAmount = (int) price;
        requestWeChatPay(price, price);
    }

    /**
     * Unlike the Alipay order, coin uses a fixed multiplier of 100, so a price of 30 sends coin
     * "3000".
     */
    protected void requestWeChatPay(long price, long totalPrice) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("coin", String.valueOf(totalPrice * 100));
        params.put("total_fee", String.valueOf(price));
        params.put("deviceSystemName", "android");
        params.put("paytype", "0");
        if (scenario != null && !"".equals(scenario)) {
            params.put("scenario", scenario);
        }
        if (fromUid > 0) {
            params.put("fromUid", String.valueOf(fromUid));
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/pay/newWxPay"), new RequestParams(params), new RechargeWeChatCallback(this, WeChatResponse.class));
    }

    /**
     * A PayReq is built only when return_msg is exactly "OK"; any other message shows the
     * signature error toast.
     */
    public void sendWeChatPayRequest(WeChatResponse.WeChatData response) {
        if (response.getReturn_msg().equals("OK")) {
            PayReq request = new PayReq();
            request.appId = response.getAppid();
            request.partnerId = response.getMch_id();
            request.prepayId = response.getPrepay_id();//预支付交易会话ID
            // The package value is a fixed literal, while the other fields come from the server
            // response.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = response.getNonce_str();//随机字符串
            request.timeStamp = response.getTimestamp();//时间戳
            request.sign = response.getSign();
            request.extData = "app data";
            wxApi.sendReq(request);
        } else {
            CommonUtils.showToast(RechargeActivity.this, getString(R.string.pay_result_signature));
        }
    }
}
