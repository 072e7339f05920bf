/*
 * Shows an app update prompt with a version label, release notes and an update button, and starts
 * the download. Tapping update asks for storage permissions with a DownloadPermissionListener. Its
 * success callback calls startDownload and, when that returns true, replaces this dialog with a
 * download dialog; context and updateType are package-visible for that listener. startDownload
 * first checks that the system download manager package is enabled, and sends the user to its
 * settings when it is not.
 */
package com.zenroro.club.sv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.download.DownloadHelper;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;
import com.zy.tianwo.chat.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {
   private Window window;
   private LinearLayout btnUpdate;
   private TextView versionText;
   private TextView contentText;
   private View closeButton;
   private String version;
   private String content;
   Context context;
   private String apkUrl;
   int updateType;

   public UpdateDialog(Context context, String version, String content, int updateType, String apkUrl) {
      super(context, R.style.msDialogTheme);
      this.context = context;
      this.version = version;
      this.updateType = updateType;
      // Each pipe in the notes becomes a line break, so "Fixes|Speedups" shows on two lines;
      // content must not be null.
      this.content = content.replaceAll("\\|", "\n");
      this.apkUrl = apkUrl;
      this.initViews();
   }

   /**
    * Opens the system app-details screen for the download manager package so the user can enable
    * it. The intent is checked first because startActivity throws when no activity matches.
    */
   private void openDownloadSettings() {
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
      if(this.canHandleIntent(intent)) {
         this.context.startActivity(intent);
      }

   }

   @Override
   public void onClick(View view) {
      switch(view.getId()) {
      case R.id.update_dialog_btn:
         // The download starts only from the permission callback, never directly from this click.
         AndPermissionCheck.requestPermission(new DownloadPermissionListener(this), this.context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
         break;
      case R.id.update_dialog_close:
         this.dismiss();
         break;
      default:
         break;
      }

   }

   /**
    * True when at least one activity accepts the intent under the default category.
    */
   private boolean canHandleIntent(Intent intent) {
      return this.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
   }

   /** True once a download has started. */
   final boolean startDownload() {
      // Returns false in two cases: the download manager is disabled (a toast plus the settings
      // screen), or apkUrl is null or empty (nothing happens). The app name string is passed to
      // DownloadHelper along with the url.
      if(!this.isDownloadEnabled()) {
         CommonUtils.showToast(this.context, "下载服务不可用,请开启");
         this.openDownloadSettings();
      } else if(!TextUtils.isEmpty(this.apkUrl)) {
         DownloadHelper.download(this.context, this.apkUrl, this.context.getResources().getString(com.netease.nimlib.R.string.app_name));
         return true;
      }
      return false;
   }

   private void initViews() {
      this.window = this.getWindow();
      this.window.setContentView(R.layout.dialog_update);
      WindowManager.LayoutParams attributes = this.window.getAttributes();
      // Width comes from DefaultSizes.defaultMargin; the height wraps the content.
      attributes.width = (int) DefaultSizes.defaultMargin;
      attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
      this.window.setAttributes(attributes);
      this.btnUpdate = (LinearLayout)this.findViewById(R.id.update_dialog_btn);
      this.versionText = (TextView)this.findViewById(R.id.update_dialog_version);
      this.contentText = (TextView)this.findViewById(R.id.update_dialog_content);
      this.closeButton = this.findViewById(R.id.update_dialog_close);
      this.versionText.setText(this.version);
      this.contentText.setText(this.content);
      this.btnUpdate.setOnClickListener(this);
      this.closeButton.setOnClickListener(this);
      // Type 2 shows the close button and type 3 hides it; any other value leaves the button as
      // the layout defines it.
      if(this.updateType == 2) {
         this.closeButton.setVisibility(View.VISIBLE);
      } else if(this.updateType == 3) {
         this.closeButton.setVisibility(View.GONE);
      }

   }

   // the system download manager must not be disabled
   private boolean isDownloadEnabled() {
      boolean enabled = false;
      int enabledSetting = 0;

      try {
         PackageManager packageManager = this.context.getPackageManager();
         enabledSetting = packageManager.getApplicationEnabledSetting("com.android.providers.downloads");
         // These are PackageManager's disabled states (disabled, disabled by user, disabled until
         // used); the default and enabled states count as enabled. If the package is not found the
         // call throws, the catch logs it, and the method returns false.
         if(enabledSetting == 2 || enabledSetting == 3 || enabledSetting == 4) {
            enabled = false;
         } else {
            enabled = true;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return enabled;
   }
}
