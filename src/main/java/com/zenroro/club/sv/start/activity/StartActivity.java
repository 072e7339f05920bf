/*
 * Splash screen that routes each launch. A duplicate launcher start finishes at once. Logged-out
 * users reach LoginActivity after 1300 ms; logged-in users load the init config, passing first
 * through a domain check when the stored domainCheck flag is 1. The shared handler and
 * jumpRunnable let the callbacks in this package reschedule or cancel the home jump, and onResume
 * starts a thread that waits for OAID before calling ensureBuvid.
 */
package com.zenroro.club.sv.start.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.bean.http.PayProportionResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.OaidHelper;
import com.netease.nim.uikit.NIMInitManager;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {


  TextView skipButton;

  SpUtils settings;

  ImageView adImage;





  /**
   * Created with the activity on the main thread, so the home and login jumps posted here run on
   * that thread.
   */
  Handler handler = new Handler();
  /**
   * One-shot guard, so checkDomainAndNavigate routes at most once per activity instance.
   */
  private boolean started = true;

  Runnable jumpRunnable = () -> {
    openHomeAndFinish();
  };


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_start);
    // When this copy is not the task root and was started from the launcher with ACTION_MAIN, it
    // finishes without routing.
    if (!isTaskRoot()) {
      // 解决重复启动
      Intent intent = getIntent();
      if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
        String action = intent.getAction();
        if (action != null && action.equals(Intent.ACTION_MAIN)) {
          finish();
          return;
        }
      }

    }

    settings = SpUtils.getInstance(StartActivity.this, "file_settings");
    adImage = (ImageView) findViewById(R.id.adIv);
    skipButton = (TextView) findViewById(R.id.jump_start);

    checkDomainAndNavigate();



  }

  @Override
  protected void initImmbar() {
  }


  class WaitForWindowThread extends Thread {
    WeakReference<Activity> activityRef;

    public WaitForWindowThread(Activity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void run() {
      super.run();
      // Polls every 20 ms until the OAID lookup reports it has finished, or the activity is gone
      // or finishing; the weak reference lets the activity be collected while the thread waits.
      while (activityRef.get() != null && !activityRef.get().isFinishing()) {
        if (OaidHelper.getFinished().get()) {
          // Posted to the decor view so ensureBuvid runs on the main thread rather than on this
          // worker.
          StartActivity.this.getWindow().getDecorView().post(HttpClientManager::ensureBuvid);

          break;
        } else {
          SystemClock.sleep(20);
        }
      }
    }
  }



  final void loadInitConfig() {
    // Restarts the 3000 ms fallback to the home screen before the request, so a slow or unanswered
    // init call still ends the splash.
    handler.removeCallbacks(jumpRunnable);
    handler.postDelayed(jumpRunnable, 3000);
    HashMap<String, String> params = CommonUtils.getLoginParams();
    HttpClientManager.postWithBuvid(
            DomainConfig.buildUrl("/cfg/initCfg"),
            new RequestParams(params),
            new PayInitCallback(this, PayProportionResponse.class));
  }

  private void checkDomainAndNavigate() {
    if (started) {
      started = false;
    } else {
      return;
    }

    if (!SessionState.getInstance().isVerified()) {
      LoginManager.getInstance().prefetchNumber();
    }

    if (SessionState.getInstance().isLoggedIn()) {
      // A missing value reads as 0, which skips the domain check.
      int effect = (Integer) SpUtils.getInstance(ChatManager.getAppContext(), "domainCheck").get("domainCheck", 0);
      if (effect == 1) {
        AppLogger.getInstance().log("DOMAIN_FLOW", "startActivity校验:读取本地effect=" + effect);
        HttpClientManager.getRequest(DomainConfig.buildStaticUrl("/passport/domain_check"), new RequestParams(), new DomainCheckCallback(StartActivity.this));
      } else {
        loadInitConfig();
      }
    } else {
      // Logged-out users get the flag cleared, and any pending home jump is cancelled so that only
      // the delayed login jump remains.
      SpUtils.getInstance(ChatManager.getAppContext(), "domainCheck").put("domainCheck", 0);
      handler.removeCallbacks(jumpRunnable);
      handler.postDelayed(() -> {
        startActivity(new Intent(StartActivity.this, LoginActivity.class));
        finish();
      }, 1300);
    }
  }



  private boolean resumed = false;

  @Override
  protected void onResume() {
    super.onResume();
    // Guarded so that resuming after a pause does not start another waiting thread.
    if (!resumed) {
      new WaitForWindowThread(this).start();
      resumed = true;

    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops the pending home and login jumps so they cannot fire after destruction.
    handler.removeCallbacksAndMessages(null);
  }

  private void openHomeAndFinish() {
    Intent intent = DeepLinkRouter.createHomeIntent(this);
    // While IM_LOGOUT is set, the home screen is not opened and this activity stays open.
    if (!NIMInitManager.IM_LOGOUT) {
      startActivity(intent);
      overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
     finish();
    }
  }

  //返回键直接退出应用
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first key-down counts; repeats from holding the key fall through to the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      System.exit(0);
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
