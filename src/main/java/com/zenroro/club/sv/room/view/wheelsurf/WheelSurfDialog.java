/*
 * Bottom popup for the prize wheel. The constructor inflates and binds the layout and preselects a
 * single draw; each showAtLocation fetches wheel info, which DrawInfoResponseHandler writes into
 * the package-visible fields. A tap on the wheel button goes through PlayClickListener to
 * requestDraw, and PlayResponseHandler then spins WheelSurfPanelView and posts the result. The
 * requesting flag and the panel's isRunning together refuse a second draw while one is pending or
 * turning, and dismiss asks the panel's tick thread to stop.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.view.ClickImageView;
import com.zenroro.club.sv.base.ui.view.NumberSeekBar;
import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.bean.http.WheelSurfGetResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.my.activity.RechargeActivity;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

/**
 * 大转盘弹窗
 */

public class WheelSurfDialog extends PopupWindow implements View.OnClickListener{
    Context context;
    private View contentView;

    WheelSurfPanelView panel;

    /**
     * 能量条目
     */
    NumberSeekBar baoSeekBar;
    private View baoHelpButton;
    TextView baoMax;
    TextView tips;  //能量值说明

    TextView price;
    private TextView[] typeButtons = new TextView[3];
    /**
     * Price from the last info reply; it stays 0 until that reply arrives.
     */
    int drawPrice;

    /**
     * 幸运币金额
     */
    TextView coinNum;
    private TextView rechargeButton; //充幸运币的铵钮

    private View ruleButton; //转转规则

    private ClickImageView panelButton;

    /**
     * Set to 1, 10 or 100 by selectType and sent as the num parameter of each draw request.
     */
    int drawCount;//抽奖数量

    /**
     * Starts at 0, meaning none, so the first selectType(1) call from bindViews still styles
     * button 1.
     */
    private int selectedType;  //1、2、3 分别对应抽1、10、100次

    ImageView typeTips;  //按钮提示

    /**
     * Set by requestDraw and cleared by PlayResponseHandler on success or failure; while it is
     * true, draw taps are ignored.
     */
    boolean requesting;  //开始摇动接口请求中

    public WheelSurfDialog(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_surf, null);
        bindViews(context, contentView);
        setContentView(contentView);
        // 窗口高度
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 窗口的宽度
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置窗口可以获得焦点
        setFocusable(true);
        // 设置窗口的背景
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置窗口的动画
        setAnimationStyle(R.style.FlowerAnimBottom);
    }

    /**
     * Asks the panel's tick thread to stop on every close, including the one after the recharge
     * button starts RechargeActivity.
     */
    public void dismiss(){
        super.dismiss();
        if (panel != null){
            panel.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_wheel_surf_type1:
                selectType(1);
                break;
            case R.id.dialog_wheel_surf_type2:
                selectType(2);
                break;
            case R.id.dialog_wheel_surf_type3:
                selectType(3);
                break;
            case R.id.dialog_wheel_surf_recharge:
                Intent intent = RechargeActivity.createIntent(context, "live", RoomSession.getInstance().getRoomId());
                // The balance extra is parsed from the coin label, which holds the last coin value
                // written by either response handler; text that is not an integer makes parseInt
                // throw NumberFormatException.
                intent.putExtra("coin", Integer.parseInt(coinNum.getText().toString()));
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.dialog_wheel_surf_rule:
                // The rule and energy-help buttons open the same web activity with an empty title,
                // differing only in the DomainConfig URL.
                intent = new Intent(context, BannerWebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("hall_master_data", DomainConfig.getNewsFeedUrl());
                context.startActivity(intent);
                break;
            case R.id.dialog_wheel_surf_bao_help:
                intent = new Intent(context, BannerWebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("hall_master_data", DomainConfig.getNewsListUrl());
                context.startActivity(intent);
                break;
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y){
        super.showAtLocation(parent, gravity, x, y);
        // Fetching after every show reloads price, balance, bar and gifts each time the popup
        // opens.
        refreshInfo();
    }

    final void requestDraw() {
        // Drops the call while a draw request is outstanding or the panel is still turning;
        // requesting is set before the post so a second tap in the meantime is refused too.
        if (!requesting && !panel.isRunning()){
            requesting = true;
            // The same loading dialog goes to postWithDialog and to PlayResponseHandler, which
            // dismisses it when the reply comes back.
            LoadingDialog loading = DialogFactory.showLoading(context, "", false);
            HashMap<String, String> params = CommonUtils.getLoginParams();
            params.put("roomid", RoomSession.getInstance().getRoomId());
            params.put("num", String.valueOf(drawCount));
            HttpClientManager.postWithDialog(loading, DomainConfig.buildUrl("/live/wheelsurf/run"), new RequestParams(params), new PlayResponseHandler(this, WheelSurfGetResponse.class, loading));
        }
    }

    /**
     * 更新信息时候，先把进度条设为最大值
     */
    public void resetProgress(){
        // The bar reads full until the info reply from refreshInfo replaces progress with the
        // server value.
        if (baoSeekBar != null){
            baoSeekBar.setProgress(baoSeekBar.getMax());
        }
        refreshInfo();
    }

    // ==============================================我是分割线======================================================================

    private void bindViews(Context context, View v){
        tips = (TextView)v.findViewById(R.id.dialog_wheel_surf_tips);

        baoHelpButton = v.findViewById(R.id.dialog_wheel_surf_bao_help);
        baoHelpButton.setOnClickListener(this);
        baoMax = (TextView) v.findViewById(R.id.dialog_wheel_surf_bao_max);
        baoSeekBar = (NumberSeekBar)v.findViewById(R.id.dialog_wheel_surf_bao_seekbar);
        baoSeekBar.setTextSize(ScreenUtil.dip2px(10));
        baoSeekBar.setTextColor(0xffffffff);
        baoSeekBar.setMyPadding(0, ScreenUtil.dip2px(3), 0, ScreenUtil.dip2px(1));
        baoSeekBar.setImagePadding(-ScreenUtil.dip2px(3), 0);
        baoSeekBar.setCanTouch(false);

        price = (TextView)v.findViewById(R.id.dialog_wheel_surf_price);
        typeButtons[0] = (TextView)v.findViewById(R.id.dialog_wheel_surf_type1);
        typeButtons[1] = (TextView)v.findViewById(R.id.dialog_wheel_surf_type2);
        typeButtons[2] = (TextView)v.findViewById(R.id.dialog_wheel_surf_type3);
        typeTips = (ImageView)v.findViewById(R.id.dialog_wheel_surf_type_tips);

        coinNum = (TextView)v.findViewById(R.id.dialog_wheel_surf_coin_num);
        rechargeButton = (TextView)v.findViewById(R.id.dialog_wheel_surf_recharge);
        ruleButton = v.findViewById(R.id.dialog_wheel_surf_rule);

        panel = (WheelSurfPanelView)v.findViewById(R.id.dialog_wheel_surf_panel);
        panelButton = (ClickImageView)v.findViewById(R.id.dialog_wheel_surf_panel_btn);
        // The wheel button reports through ClickImageView's own listener, not this class's
        // onClick, so it has no case in the switch.
        panelButton.setClickListener(new PlayClickListener(this, context));
        typeButtons[0].setOnClickListener(this);
        typeButtons[1].setOnClickListener(this);
        typeButtons[2].setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        ruleButton.setOnClickListener(this);

        // Must run after typeButtons and typeTips are bound; it leaves drawCount at 1 before any
        // tap.
        selectType(1);
    }

    /**
     * 选择对应张数的金额
     */
    private void selectType(int type) {
        // Cancelling and reposting the shared task keeps the hint up for 2 seconds after the
        // latest tap, even when the same type is tapped again and the method returns early.
        typeTips.removeCallbacks(hideTipsTask);
        typeTips.setVisibility(View.VISIBLE);
        typeTips.postDelayed(hideTipsTask, 2000);  //2秒后隐藏说明
        if (selectedType == type) {
            return;
        }
        // Types 1 to 3 map to typeButtons 0 to 2, so the old button is restyled only if one was
        // selected.
        if (0 < selectedType) {
            typeButtons[selectedType - 1].setBackgroundResource(R.drawable.shape_rect_corners_50_560cb7);
            typeButtons[selectedType - 1].setTextColor(context.getResources().getColor(R.color.gray_cc));
        }
        selectedType = type;
        typeButtons[selectedType - 1].setBackgroundResource(R.drawable.wheel_surf_btn_select);
        typeButtons[selectedType - 1].setTextColor(context.getResources().getColor(R.color.white));
        // For example selectType(3) sets drawCount to 100 and aligns the hint image to the end of
        // its view, where type 1 aligns it to the start.
        if (selectedType == 1){
            drawCount = 1;
            typeTips.setImageResource(R.drawable.dialog_wheel_surf_type1_tips);
            typeTips.setScaleType(ImageView.ScaleType.FIT_START);
        }else if (selectedType == 2){
            drawCount = 10;
            typeTips.setImageResource(R.drawable.dialog_wheel_surf_type2_tips);
            typeTips.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else if (selectedType == 3){
            drawCount = 100;
            typeTips.setImageResource(R.drawable.dialog_wheel_surf_type3_tips);
            typeTips.setScaleType(ImageView.ScaleType.FIT_END);
        }
    }

    /**
     * Field initializers run before the constructor body, so this task already exists when
     * bindViews calls selectType(1).
     */
    private Runnable hideTipsTask = new HideTipsTask(this);

    /**
     * 获取转转数据
     */
    public void refreshInfo() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", RoomSession.getInstance().getRoomId());
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/wheelsurf/get"), new RequestParams(params), new DrawInfoResponseHandler(this, WheelSurfGetResponse.class));
    }
}
