/*
 * Sends a share request on by type: 0 and 1 load an image for WechatShareTarget, using the type as
 * the WeChat scene, and 2 and 3 go to QQ and Qzone through the Tencent SDK. QQ and Qzone shares go
 * straight to the SDK for text and link, or through QQImageSaveTarget when the bean has an image.
 * The manager is itself the SDK's IUiListener, so its callbacks show a toast and update the static
 * state in ShareTracker that sendShareNotify reads. The two loader targets read the
 * package-private fields and call the final helpers, which go through startShareIntent to start
 * system send intents aimed at a fixed QQ or WeChat activity.
 */
package com.zenroro.club.sv.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.bean.ShareBean;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class ShareManager implements IUiListener {

    /**
     * Every Tencent SDK call casts this to Activity, so QQ and Qzone shares need an Activity here.
     */
    Context context;

    private final int requestCode = 100;

    /**
     * Operation codes that startShareIntent compares; the targets also pass imageShareType in.
     */
    private static int textShareType = 0;
    static   int imageShareType = 1;

    /**
     * Created lazily on the first QQ or Qzone share and reused after that.
     */
    Tencent tencent;//qq分享实例对象

    /**
     * Told only when an image load or a QQ save fails; in this code a successful share does not
     * call it.
     */
    ShareCallback callback;
    public ShareManager(Context context){
        this.context = context;
    }

    private void shareToWechat(ShareBean shareBean, int scene){
        loadImageForWechat(shareBean, scene);
    }

    /**
     * Cancel and error clear both tracker values so the next share starts from None; on
     * completion, sendShareNotify does the clearing.
     */
    @Override
    public void onCancel() {
        CommonUtils.showToast(context, "取消分享");
        ShareTracker.setShareSource(ShareTracker.ShareSource.None);
        ShareTracker.setSharePlatform(ShareTracker.SharePlatform.None);
    }

    @Override
    public void onComplete(Object o) {
        CommonUtils.showToast(context, "分享成功");
        ShareTracker.sendShareNotify();
    }

    @Override
    public void onError(UiError uiError) {
        CommonUtils.showToast(context, "分享失败");
        AppLogger.getInstance().log(uiError.errorCode+","+uiError.errorMessage);
        ShareTracker.setShareSource(ShareTracker.ShareSource.None);
        ShareTracker.setSharePlatform(ShareTracker.SharePlatform.None);
    }

    public interface ShareCallback{
        void onFinish();
    }


    private void shareToQQSdk(ShareBean shareBean, int shareType){
        // The instance must exist before the image load starts, because QQImageSaveTarget uses it
        // through the manager.
        if(tencent == null){
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
        // With no QQ client there is only a toast: no load starts and the callback is not told.
        if(!CommonUtils.isQqInstalled(context)){
            CommonUtils.showToast(context, "您还未安装QQ客户端");
            return;
        }else {
            if(!TextUtils.isEmpty(shareBean.getImg())){
                //绑定资源
                ImageLoader.with(context).asBitmap().load(shareBean.getImg()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new QQImageSaveTarget(this,shareType,shareBean));
            }else{
                // Text-and-link shares: QQ takes one imageUrl string plus an appName, while Qzone
                // takes imageUrl as a one-item list and goes through shareToQzone.
                if(shareType == 2){
                    //将内容加入到Bundle对象里面
                    Bundle bundle = new Bundle();
                    bundle.putInt("req_type", 1);
                    bundle.putString("title", shareBean.getShareTitle());
                    bundle.putString("summary", shareBean.getShareContent());
                    bundle.putString("targetUrl", shareBean.getTargetUrl());
                    bundle.putString("imageUrl", shareBean.getImageIconURL());
                    bundle.putString("appName", context.getString(R.string.app_name));
                    ShareTracker.setSharePlatform(ShareTracker.SharePlatform.QQ);
                    tencent.shareToQQ((Activity)context, bundle,this);
                }else if(shareType == 3){
                    //将内容加入到Bundle对象里面
                    Bundle bundle = new Bundle();
                    bundle.putInt("req_type", 1);
                    bundle.putString("title", shareBean.getShareTitle());
                    bundle.putString("summary", shareBean.getShareContent());
                    bundle.putString("targetUrl", shareBean.getTargetUrl());
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(shareBean.getImageIconURL());
                    bundle.putStringArrayList("imageUrl", arrayList);
                    ShareTracker.setSharePlatform(ShareTracker.SharePlatform.Qzone);
                    tencent.shareToQzone((Activity)context, bundle,this);
                }
            }
        }
    }

    private void loadImageForWechat(ShareBean shareBean, int scene){
        // With no share image, the icon URL is loaded and used only as a webpage thumbnail;
        // hasImage tells the target which message to build.
        boolean hasImage = !TextUtils.isEmpty(shareBean.getImg());
        String imageUrl = hasImage ? shareBean.getImg() : shareBean.getImageIconURL();

        //绑定资源
        ImageLoader.with(context).asBitmap().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new WechatShareTarget(this, hasImage, shareBean, scene));
    }


    /**
     * Types outside 0 to 3 fall through the switch and nothing happens, not even the callback.
     */
    public void share(ShareBean shareBean, int shareType) {
        switch (shareType) {
            case 0:
            case 1:
                shareToWechat(shareBean,shareType);
                break;
            case 2:
            case 3:
                shareToQQSdk(shareBean,shareType);
                break;
        }
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * The first argument becomes EXTRA_SUBJECT only for text shares; for image shares only the
     * bitmap is sent.
     */
    final void shareToQQApp(String wechat_id, String s, int imageShareType, Bitmap bitmap){
        startShareIntent("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "QQ", wechat_id, s, imageShareType,bitmap);
    }

    final void shareToWeChatTimeline(String wechat_id, String s, Bitmap bitmap){
        startShareIntent("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "微信", wechat_id, s, imageShareType,bitmap);
    }

    @SuppressLint("NewApi")
    private void startShareIntent(String packageName, String packageActivity, String type,String subject, String text, int operationCode,Bitmap bitmap) {
        // An empty package skips the install check and later opens a chooser instead of a fixed
        // activity; every caller here passes a package.
        if(!packageName.isEmpty()) {
            if (!isAppInstalled(context, packageName)) {
                CommonUtils.showToast(context, "请先安装" + type);
                return;
            }
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (textShareType == operationCode) {
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        } else if (imageShareType == operationCode) {
            shareIntent.setType("image/*");
            // insertImage writes the bitmap into the device gallery and returns its content URI
            // string, or null, in which case the intent goes out with no stream.
            String storeUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(),bitmap,null,null);
            if (storeUrl != null) {
                Uri uri = Uri.parse(storeUrl);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
        }
        // NEW_TASK lets the activity start from a context that is not an Activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(!packageName.isEmpty()) {
            ComponentName comp = new ComponentName(packageName, packageActivity);
            shareIntent.setComponent(comp);
            context.startActivity(shareIntent);
        }else{
            context.startActivity(Intent.createChooser(shareIntent, subject));
        }
    }

    final void shareImageToWeChat(String wechat_id, String s, int imageShareType,Bitmap bitmap){
        startShareIntent("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "微信", wechat_id, s, imageShareType,bitmap);

    }

    private boolean isAppInstalled(Context context, String packagename) {
        // Scans every installed package in turn and matches case-insensitively, so com.tencent.MM
        // would match com.tencent.mm.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            String packageName = installedPackages.get(i).packageName;
            if (packageName.equalsIgnoreCase(packagename)) {
                return true;
            }
        }
        return false;
    }
}
