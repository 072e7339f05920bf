/*
 * Takes the bitmap that ShareManager loads for an image share to QQ or Qzone and sends it on. For
 * QQ (type 2) with a bean whose getSys() is 1, the bitmap goes straight to
 * ShareManager.shareToQQApp as a system send intent. Otherwise it is saved as a JPEG in the public
 * Pictures folder, and its path goes to the manager's Tencent instance, with the manager as the
 * listener. A failed load or a failed save both end with a toast and the optional callback.
 */
package com.zenroro.club.sv.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenroro.club.sv.bean.ShareBean;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds the manager to reach its context, callback, Tencent instance and send helpers;
 * shareToQQSdk creates that instance before starting the load.
 */
class QQImageSaveTarget extends SimpleTarget<Bitmap> {
    final int shareType;
    final ShareBean shareBean;
    final ShareManager manager;

    QQImageSaveTarget(ShareManager manager,int shareType, ShareBean shareBean){
        this.manager = manager;
        this.shareType = shareType;
        this.shareBean = shareBean;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        CommonUtils.showToast(manager.context, manager.context.getResources().getString(com.zy.tianwo.chat.R.string.fail_to_net));
        if (manager.callback != null) {
            manager.callback.onFinish();
        }
    }

    @Override
    public void onResourceReady(Bitmap loadedImage, Transition<? super Bitmap> glideAnimation) {
        // ShareManager builds this target only with type 2 or 3, so Qzone always takes the file
        // path, even when getSys() is 1.
        if(shareType ==2 && shareBean.getSys() == 1) {
            String qq_id = "";
            manager.shareToQQApp(qq_id, "", ShareManager.imageShareType, loadedImage);
        }else {
            String dir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)
                    .getAbsoluteFile() + "/img_share/";
            File dirFile = new File(dir);
            // Read before mkdirs, so a folder that is already there still counts as usable when
            // mkdirs is not run.
            boolean exist = dirFile.exists();
            boolean mkDirSucc = false;
            if (!dirFile.exists()) {
                mkDirSucc = dirFile.mkdirs();
            }
            // Continues only if the folder already existed or mkdirs created it. Otherwise the
            // share ends as a failed load does.
            if (mkDirSucc || exist) {
                // Naming by the current millisecond gives each share its own file; two saves in
                // the same millisecond would reuse one name.
                String fileName = "share_" + System.currentTimeMillis() + ".jpg";
                File currentFile = new File(dirFile, fileName);
                AppLogger.getInstance().log("currentFile:" + currentFile.getAbsolutePath());
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(currentFile);
                    // The stream is flushed before the path is given to QQ, so the file is
                    // complete when it is read.
                    loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    // Types 2 and 3 build the same bundle apart from cflag and the tracked
                    // platform; the cast needs the manager's context to be an Activity.
                    if (shareType == 2) {
                        Bundle params = new Bundle();
                        params.putInt("req_type", 5);
                        params.putString("imageLocalUrl", currentFile.getAbsolutePath());
                        params.putString("appName", manager.context.getString(com.netease.nimlib.R.string.app_name));
                        params.putInt("cflag", 2);
                        ShareTracker.setSharePlatform(ShareTracker.SharePlatform.QQ);
                        manager.tencent.shareToQQ((Activity) manager.context, params, manager);
                    } else if (shareType == 3) {
                        Bundle params = new Bundle();
                        params.putInt("req_type", 5);
                        params.putString("imageLocalUrl", currentFile.getAbsolutePath());
                        params.putString("appName", manager.context.getString(com.netease.nimlib.R.string.app_name));
                        params.putInt("cflag", 1);
                        ShareTracker.setSharePlatform(ShareTracker.SharePlatform.Qzone);
                        manager.tencent.shareToQQ((Activity) manager.context, params, manager);
                    }
                } catch (Exception e) {
                    AppLogger.getInstance().error(e);
                    // A failed write ends the share as a failed load does.
                    onLoadFailed(null);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                onLoadFailed(null);
            }
        }
    }
}
