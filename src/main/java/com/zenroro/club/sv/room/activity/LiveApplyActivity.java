/*
 * Screen listing the steps of a live-streaming application: real-name verification, video
 * verification and filling in a contact. Each step has a button whose background, label and
 * clickability follow its status. onCreate reads the initial statuses and an optional banner from
 * the launching Intent. Tapping a pending step opens that step's screen and sets needRefresh, so
 * the next onResume posts once to the anchor check endpoint, whose reply is handled by
 * ApplyInfoCallback.
 */
package com.zenroro.club.sv.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.Banner;
import com.zenroro.club.sv.bean.http.MySignGirlResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.my.activity.FillinWechatQqActivity;
import com.zenroro.club.sv.my.activity.RealnameActivity;
import com.zenroro.club.sv.ranking.adapter.BannerViewHolder;
import com.zenroro.club.sv.rn.HybridRouterModule;
import com.zenroro.club.sv.util.CommonUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveApplyActivity extends BaseActivity implements View.OnClickListener {
  private  RelativeLayout backView;
  private  TextView titleView;
  private BannerViewPager<Banner, BannerViewHolder> bannerView;
  private TextView realNameButton;
  private TextView videoAuthButton;
  private TextView wechatQqButton;
  /**
   * Set when a step screen is launched so that returning to this screen reloads the statuses once.
   */
  private boolean needRefresh;
  /**
   * Backing list for the banner pager; it holds at most the single banner from the Intent, and the
   * page click handler indexes into it by position.
   */
  List<Banner> banners = new ArrayList<>();

  /**
   * Posts the login parameters to /live/anchor/check; the reply arrives asynchronously in
   * ApplyInfoCallback, which is given this activity and MySignGirlResponse as the response type.
   */
  private void loadAnchorStatus() {
    HashMap<String, String> params = CommonUtils.getLoginParams();
    HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/anchor/check"), new RequestParams(params), new ApplyInfoCallback(this, MySignGirlResponse.class));
  }

  public void initView() {
    titleView = (TextView) findViewById(R.id.top_title);
    titleView.setText("直播申请");

    backView = (RelativeLayout) findViewById(R.id.top_back);
    backView.setOnClickListener(this);

    bannerView = findViewById(R.id.live_apply_banner);
    // A page click routes the banner at that position, with its type, through DeepLinkRouter; the
    // context is passed as a weak reference, so the router does not keep this activity reachable.
    bannerView.setOnPageClickListener(position -> DeepLinkRouter.handleBannerClick(new WeakReference<Context>(this), banners.get(position), banners.get(position).getType()));

    realNameButton = findViewById(R.id.live_apply_real_name_btn);
    videoAuthButton = findViewById(R.id.live_apply_video_auth_btn);
    wechatQqButton = findViewById(R.id.live_apply_wechat_qq_btn);

    // These listeners are later reset by setApplyButtonState: removed for steps under review or
    // finished, and set again for pending ones.
    realNameButton.setOnClickListener(this);
    videoAuthButton.setOnClickListener(this);
    wechatQqButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // Each step button sets needRefresh before leaving, because the status may change on the
    // screen it opens; the back button only finishes.
    switch (v.getId()) {
      case R.id.top_back:
        finish();
        break;
      case R.id.live_apply_real_name_btn:
        needRefresh = true;
        startActivity(new Intent(this, RealnameActivity.class));
        break;
      case R.id.live_apply_video_auth_btn:
        needRefresh = true;
        HybridRouterModule.startActivity(this, "videoVetify", null, false);
        break;
      case R.id.live_apply_wechat_qq_btn:
        needRefresh = true;
        startActivity(new Intent(this, FillinWechatQqActivity.class));
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_apply);
    initView();
    // Missing extras default to 0, so an Intent without them renders every step as pending.
    int real = getIntent().getIntExtra("realname", 0);//实名认证
    int approve = getIntent().getIntExtra("approve", 0);//认证
    int qq = getIntent().getIntExtra("qq", 0);//填写微信
    Banner banner = (Banner) getIntent().getSerializableExtra("banner");

    // Both calls use views found in initView, so they must come after it.
    showBanner(banner);
    refreshApplyButtons(real, approve, qq);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (needRefresh) {
      // Cleared before the request, so a single return triggers a single load.
      needRefresh = false;
      loadAnchorStatus();
    }
  }

  /**
   * Static bridge that forwards to refreshApplyButtons for callers holding the activity reference.
   */
  static void access$7200(LiveApplyActivity activity, int real, int approve, int qq) {
    activity.refreshApplyButtons(real, approve, qq);
  }

  /**
   * With a banner, it replaces the list with that one entry, shows the pager, builds its pages
   * from the list and stops the automatic loop; with null, the pager is hidden.
   */
  final void showBanner(Banner banner) {
    if (banner != null) {
      banners.clear();
      banners.add(banner);

      bannerView.setVisibility(View.VISIBLE);

      bannerView.setHolderCreator(() -> new BannerViewHolder())
          .create(banners);
      bannerView.stopLoop();
    } else {
      bannerView.setVisibility(View.GONE);
    }
  }

  /**
   * Applies each status to its button; the third argument is the type that picks the pending
   * label.
   */
  void refreshApplyButtons(int real, int approve, int qq) {
    setApplyButtonState(realNameButton, real, 0);
    setApplyButtonState(videoAuthButton, approve, 1);
    setApplyButtonState(wechatQqButton, qq, 2);
  }

  /**
   * State 2 shows 已完成 (done) and state 1 shows 审核中 (under review), both on a grey background with
   * black text and no click listener. State 0 restores the selector background and this activity
   * as listener, labelling types 0 and 1 去认证 (verify) and type 2 去填写 (fill in). Any other state,
   * such as 3, leaves the button exactly as it was.
   */
  private void setApplyButtonState(TextView btn, int state, int type) {
    if (state == 2) {
      btn.setBackgroundResource(R.drawable.shape_rect_corners_5_eaeaea);
      btn.setText("已完成");
      btn.setTextColor(getResources().getColor(R.color.black));
      btn.setOnClickListener(null);
    } else if (state == 1) {
      btn.setBackgroundResource(R.drawable.shape_rect_corners_5_eaeaea);
      btn.setText("审核中");
      btn.setTextColor(getResources().getColor(R.color.black));
      btn.setOnClickListener(null);
    } else if (state == 0) {
      btn.setBackgroundResource(R.drawable.btn_bg_selector);
      if (type == 0 || type == 1) {
        btn.setText("去认证");
      } else {
        btn.setText("去填写");
      }
      btn.setTextColor(getResources().getColor(R.color.main_btn_text_color));
      btn.setOnClickListener(this);
    }
  }
}
