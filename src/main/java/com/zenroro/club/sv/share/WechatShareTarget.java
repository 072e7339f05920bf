/*
 * Takes the bitmap that ShareManager loaded for a WeChat share and sends it to scene 0, the chat,
 * tracked as Wx, or scene 1, the timeline, tracked as WxFriends. With a share image and getSys()
 * equal to 1, it goes out as a system send intent through ShareManager. With an image and any
 * other getSys() value, it goes as a WeChat SDK image message; without an image, the bitmap
 * becomes the thumbnail of a webpage message for the target URL. The WeChat API object is created
 * and registered again on each delivery.
 */
package com.zenroro.club.sv.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenroro.club.sv.bean.ShareBean;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.appinfo.WechatAppIds;
import com.zenroro.club.sv.util.CommonUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

class WechatShareTarget extends SimpleTarget<Bitmap> {
    /**
     * True when the bean had its own image; false means the loaded bitmap is the icon, used only
     * as a thumbnail.
     */
    final boolean hasImage;
    final ShareBean shareBean;
    final int scene;
    final ShareManager manager;

    WechatShareTarget(ShareManager manager,boolean hasImage, ShareBean shareBean, int scene){
        this.manager = manager;
        this.hasImage = hasImage;
        this.shareBean = shareBean;
        this.scene = scene;
    }

    /**
     * Ends the share: tells the optional callback first, then shows the network-failure toast.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);

        if (manager.callback != null) {
            manager.callback.onFinish();
        }

        CommonUtils.showToast(manager.context, manager.context.getResources().getString(com.zy.tianwo.chat.R.string.fail_to_net));
    }

    @Override
    public void onResourceReady(Bitmap loadedImage, Transition<? super Bitmap> glideAnimation) {
        try{
            // The app is registered before the install check; if WeChat is missing, only a toast
            // shows and the callback is not told.
            IWXAPI api = WXAPIFactory.createWXAPI(manager.context, WechatAppIds.getWechatAppId(), true);
            api.registerApp(WechatAppIds.getWechatAppId());
            if(!api.isWXAppInstalled()) {
                CommonUtils.showToast(manager.context, "您还未安装微信客户端");
                return;
            }else{
                if(hasImage) {
                    if (shareBean.getSys()==1) {
                        if (scene == 0) {
                            String wechat_id = "";
                            // System-intent path: scene 0 opens WeChat's image share screen and
                            // scene 1 its timeline screen; no platform is tracked here.
                            manager.shareImageToWeChat(wechat_id, "", ShareManager.imageShareType, loadedImage);
                        } else if (scene == 1) {
                            manager.shareToWeChatTimeline("", "", loadedImage);
                        }
                    } else {
                        WXImageObject imgObj = new WXImageObject(loadedImage);

                        // The thumbnail is always 100 by 100 whatever the aspect, so an 800 by 400
                        // image is squashed into a square, then PNG-encoded into the bytes for
                        // thumbData.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(loadedImage, 100, 100, true);
                        ByteArrayOutputStream thumbBaos = new ByteArrayOutputStream();
                        thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, thumbBaos);
                        byte[] thumbByteArray = thumbBaos.toByteArray();

                        WXMediaMessage msg = new WXMediaMessage(imgObj);
                        msg.thumbData = thumbByteArray;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.message = msg;
                        // A scene other than 0 or 1 gets no transaction tag and no tracked
                        // platform, but the request is still sent.
                        if (scene == 0) {
                            req.transaction = "share_to_wechat";
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            ShareTracker.setSharePlatform(ShareTracker.SharePlatform.Wx);
                        } else if (scene == 1) {
                            req.transaction = "share_to_wechat_friends";
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            ShareTracker.setSharePlatform(ShareTracker.SharePlatform.WxFriends);
                        }
                        api.sendReq(req);
                        // Safe to recycle after sendReq because the thumbnail bytes were already
                        // copied out into thumbData.
                        thumbBmp.recycle();
                    }
                }else{
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(loadedImage, 100, 100, true);
                    ByteArrayOutputStream thumbBaos = new ByteArrayOutputStream();
                    thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, thumbBaos);
                    byte[] thumbByteArray = thumbBaos.toByteArray();

                    WXWebpageObject webpage = new WXWebpageObject();
                    // The page URL, title and description come from the bean; the bitmap here is
                    // the icon loaded from getImageIconURL.
                    webpage.webpageUrl = shareBean.getTargetUrl();

                    WXMediaMessage wxMediaMessage = new WXMediaMessage(webpage);
                    wxMediaMessage.title = shareBean.getShareTitle();
                    wxMediaMessage.description = shareBean.getShareContent();

                    wxMediaMessage.thumbData = thumbByteArray;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = wxMediaMessage;

                    if(scene == 0){
                        req.transaction = "share_to_wechat";
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        ShareTracker.setSharePlatform(ShareTracker.SharePlatform.Wx);
                    }else if(scene == 1){
                        req.transaction = "share_to_wechat_friends";
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        ShareTracker.setSharePlatform(ShareTracker.SharePlatform.WxFriends);
                    }

                    api.sendReq(req);
                    thumbBmp.recycle();
                }

            }
        }catch(Exception e){
            // Any failure while building or sending is only logged; no toast or callback follows.
            AppLogger.getInstance().error(e);
        }
    }
}
