/*
 * Routes in-app navigation requests to activity launches, server lookups, hybrid pages or dialogs;
 * the requests arrive as string keys from deep links, as banner clicks, or as official system
 * messages. handleDeepLink is the central dispatcher, and handleBannerClick and
 * handleSystemMessage map their own codes either to direct launches or back into it. Keys that
 * need server data first post the login params through HttpClientManager and hand a response class
 * plus the context reference to a callback object, which carries the navigation on. Update
 * handling runs startDownload, then requestStoragePermission, then DownloadAction; checkUpdate and
 * downloadUpdate act on whatever activity ActivityTracker reports as current, cast to
 * BaseActivity.
 */
package com.zenroro.club.sv.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.ActivityTracker;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.appinfo.OneKeyBindManager;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.bean.Banner;
import com.zenroro.club.sv.bean.BannerRoomInfo;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.bean.http.GetAuthInfoResponse;
import com.zenroro.club.sv.bean.http.InvitationShareResponse;
import com.zenroro.club.sv.bean.http.MsgSystemOfficiResponse;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.home.activity.HomeActivity;
import com.zenroro.club.sv.home.activity.NewSpeedChatActivity;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.live.activity.KeFuActivity;
import com.zenroro.club.sv.anchor.AnchorLiveHelper;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.m.avchat.AVChatCache;
import com.zenroro.club.sv.social.helper.MissionLauncher;
import com.zenroro.club.sv.my.activity.ConversationActivity;
import com.zenroro.club.sv.my.activity.EditUserAlbumActivity;
import com.zenroro.club.sv.my.activity.FashionRankingListActivity;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.MyWalletActivity;
import com.zenroro.club.sv.my.activity.NewRankingListActivity;
import com.zenroro.club.sv.my.activity.RealnameActivity;
import com.zenroro.club.sv.my.activity.RechargeActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.my.activity.VoiceShowActivity;
import com.zenroro.club.sv.rn.HybridRouterModule;
import com.zenroro.club.sv.room.activity.RoomPlayerNewActivity;
import com.zenroro.club.sv.settings.activity.InvitationFridensAcitivity;
import com.zenroro.club.sv.settings.activity.VerifyActivity;
import com.zenroro.club.sv.sweetcircle.activity.SweetCircleListActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.support.permission.AndPermissionCheck;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Stateless holder of static routing helpers. Every entry point takes the Context through a
 * WeakReference and calls get() at launch time without a null check, so the reference must still
 * resolve while these methods run.
 */
public class DeepLinkRouter {
    /**
     * Entry point for a file download: the storage permission is requested before anything else,
     * and value is passed along to DownloadAction as the download target.
     */
    static void startDownload(String value) {
        requestStoragePermission(value);
    }

    /**
     * Asks the install library to check install permission against the current foreground
     * activity. The cast requires that activity to be a BaseActivity, and any exception, including
     * a failed cast, is logged and swallowed rather than passed to the caller.
     */
    public static void checkUpdate(String value) {
        try {
            com.maning.updatelibrary.InstallUtils.checkInstallPermission((BaseActivity) ActivityTracker.getCurrentActivity(),
                    new ApkInstallCallback(value));
        } catch (Exception e) {
            AppLogger.getInstance().log(e);
        }
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE against the application context rather than an activity; the
     * DownloadAction built from value is the action handed to the permission helper.
     */
    private static void requestStoragePermission(String value) {
        AndPermissionCheck.requestPermission(new DownloadAction(value), ChatManager.getAppContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Passes value to the install library's installAPK with the current BaseActivity. Failures are
     * only logged, so the caller gets no signal when installation did not start.
     */
    static void downloadUpdate(String value) {
        try {
            com.maning.updatelibrary.InstallUtils.installAPK((BaseActivity) ActivityTracker.getCurrentActivity(),
                    value,
                    new InstallResultCallback());
        } catch (Exception e) {
            AppLogger.getInstance().log(e);
        }
    }

    /**
     * A null share means there is nothing to show. The dialog task is posted with runOnUiThread,
     * so this method can be called from any thread; if no activity is tracked, the request is
     * dropped silently.
     */
    static void showInvitationShare(WeakReference<Context> contextRef, InvitationShareResponse.InvitationShare share) {
        if (share == null) {
            return;
        }
        BaseActivity actvitiy = (BaseActivity) ActivityTracker.getCurrentActivity();
        if (actvitiy != null) {
            actvitiy.runOnUiThread(new ShowQrDialogTask(contextRef, share));
        }
    }

    /**
     * Two guards run before launching. Entry is refused while AVChatCache reports busy, and it is
     * also refused when the room session's sex string equals the current user's sex turned into a
     * string by + "" (for example, both "1"). An empty room sex skips the second check. The
     * HallMasterData is nested in a Bundle stored under hall_master_bundle, so the receiving
     * activity must unpack that bundle rather than read the extra directly.
     */
    public static void openRoomPlayer(WeakReference<Context> contextRef, HallMasterData hallMasterData, boolean fromWindow) {
        if (AVChatCache.getInstance().isBusy()) {
            CommonUtils.showToast(contextRef.get(), "当前无法进入直播间");
            return;
        }
        if (!TextUtils.isEmpty(RoomSession.getInstance().getSex())
                && RoomSession.getInstance().getSex().equals(SessionState.getInstance().getSex() + "")) {
            CommonUtils.showToast(contextRef.get(), "当前不支持进入他人直播间");
            return;
        }
        Intent intent = new Intent(contextRef.get(), RoomPlayerNewActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("hall_master_data", hallMasterData);
        intent.putExtra("hall_master_bundle", mBundle);
        intent.putExtra("fromWindow", fromWindow);
        contextRef.get().startActivity(intent);
    }

    /**
     * Looks up the target user's space with touid set to value. RoomInfoCallback also receives
     * value, so the user id is still at hand when the response arrives.
     */
    private static void requestUserSpace(WeakReference<Context> contextRef, String value) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("touid", value);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/user/space"), new RequestParams(params),
                new RoomInfoCallback(ToUserRoomInfoResponse.class, contextRef, value));
    }

    /**
     * position selects the banner slot. Slot 3 always opens an in-app web page with roominfo's
     * URL, using a fixed title for ctype 1 and the banner's own title otherwise. Slot 4 dispatches
     * on ctype 0 through 6. Any other position does nothing. roominfo must be non-null for slot 3
     * and for ctype 2 through 6.
     */
    public static void handleBannerClick(WeakReference<Context> contextRef, Banner banner, int position) {
        final BannerRoomInfo roominfo = banner.getRoominfo();
        if (position == 3) {
            if (banner.getCtype() == 1) {
                Intent intent = new Intent(contextRef.get(), BannerWebViewActivity.class);
                intent.putExtra("title", "邀请有礼");
                intent.putExtra("hall_master_data", roominfo.getUrl());
                contextRef.get().startActivity(intent);
            } else {
                Intent intent = new Intent(contextRef.get(), BannerWebViewActivity.class);
                intent.putExtra("title", banner.getTitle());
                intent.putExtra("hall_master_data", roominfo.getUrl());
                contextRef.get().startActivity(intent);
            }
        } else if (position == 4) {
            // ctype 0 and 1 take no action in this slot.
            if (banner.getCtype() == 0) {//不操作
            } else if (banner.getCtype() == 1) {//操作网页
            } else if (banner.getCtype() == 2) {//个人主页
                // The app variant decides which profile activity opens; the same choice appears in
                // the userinfo deep link.
                Intent intent;
                if (LoginManager.getInstance().isGroupAppVariant()) {
                    intent = new Intent(contextRef.get(), FashionUserInfoActivity.class);
                } else {
                    intent = new Intent(contextRef.get(), UserInfoActivity.class);
                }
                // The tuid string is parsed into an Integer extra, for example "10086" becomes
                // 10086, so the receiver reads touid as an int.
                intent.putExtra("touid", Integer.valueOf(banner.getRoominfo().getTuid()));
                contextRef.get().startActivity(intent);
            } else if (banner.getCtype() == 3) {//进入直播间
                // The banner's tuid is used as the room id for the chat-room lookup, and an empty
                // one skips the lookup. A fresh WeakReference to the same context is passed on.
                if (!TextUtils.isEmpty(banner.getRoominfo().getTuid())) {
                    requestChatRoomUserInfo(new WeakReference<Context>(contextRef.get()), banner.getRoominfo().getTuid());
                }
            } else if (banner.getCtype() == 4) {//应用功能
                // For ctype 4 the URL field holds a feature key, matched exactly. Any other value
                // ending in ".apk" is treated as a downloadable file and goes to the download_file
                // branch of handleDeepLink, which asks for confirmation first. Unmatched keys lead
                // to no action.
                if ("app_pay".equals(roominfo.getUrl())) {
                    Intent intent = RechargeActivity.createIntent(contextRef.get(), "banner");
                    contextRef.get().startActivity(intent);
                } else if ("app_rank".equals(roominfo.getUrl())) {
                    Intent intent;
                    if (!LoginManager.getInstance().isGroupAppVariant()) {
                        intent = new Intent(contextRef.get(), NewRankingListActivity.class);
                    } else {
                        intent = new Intent(contextRef.get(), FashionRankingListActivity.class);
                    }
                    contextRef.get().startActivity(intent);
                } else if ("app_task".equals(roominfo.getUrl())) {
                    // Delegates to the task branch of handleDeepLink, which performs no action.
                    handleDeepLink(contextRef, "task", null);
                } else if ("kuailiao".equals(roominfo.getUrl())) {
                    Intent intent = new Intent(contextRef.get(), NewSpeedChatActivity.class);
                    contextRef.get().startActivity(intent);
                } else if ("yueliao".equals(roominfo.getUrl())) {
                    MissionLauncher.requestMission(contextRef);
                } else if ("voiceintro".equals(roominfo.getUrl())) {
                    Intent intent = new Intent(contextRef.get(), VoiceShowActivity.class);
                    contextRef.get().startActivity(intent);
                } else if (roominfo.getUrl().endsWith(".apk")) {
                    handleDeepLink(contextRef,"download_file",roominfo.getUrl());
                }
            } else if (banner.getCtype() == 5) {//浏览器
                // ctype 5 hands the URL to an external viewer. If no activity can handle the
                // intent, the exception is logged and the user sees nothing.
                Uri uri = Uri.parse(roominfo.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    contextRef.get().startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    AppLogger.getInstance().log(exception);
                }
            } else if (banner.getCtype() == 6) {
                // ctype 6 treats the URL field as a package id and appends it to a market details
                // URI, so a value of com.example.app produces details?id=com.example.app. A toast
                // is shown when no app store can handle the intent.
                Uri uri = Uri.parse("market://details?id=" + roominfo.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    contextRef.get().startActivity(intent);
                }catch (ActivityNotFoundException exception) {
                    CommonUtils.showToastMessage("未安装应用市场");
                }
            }
        }
    }

    /**
     * Posts roomid to the chat-room info endpoint; HallMasterCallback parses the result as
     * ChatRoomUserInfoResponse and continues with the same context reference.
     */
    private static void requestChatRoomUserInfo(WeakReference<Context> contextRef, String value) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", value);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_chatroom_info"), new RequestParams(params),
                new HallMasterCallback(ChatRoomUserInfoResponse.class, contextRef));
    }

    //处理Url
    public static void handleDeepLink(WeakReference<Context> contextRef, String deepUrl, String value) {
        // Keys are matched exactly and case-sensitively, and a null or unknown deepUrl falls
        // through every branch with no effect. What value means depends on the key: a URL, a user
        // or room id, a page name, a package id, or nothing at all.
        if ("webview".equals(deepUrl)) {
            Intent intent = new Intent(contextRef.get(), BannerWebViewActivity.class);
            intent.putExtra("hall_master_data", value);
            intent.putExtra("title", "详情");
            contextRef.get().startActivity(intent);
        } else if ("usercenter".equals(deepUrl)) {
            Intent intent = new Intent(contextRef.get(), HomeActivity.class);
            intent.putExtra("tab", "my");
            contextRef.get().startActivity(intent);
        } else if ("live".equals(deepUrl)) {
            // live and imchat share one pattern: an empty value opens the home screen on a tab,
            // while a non-empty value triggers a server lookup first (room info for live, user
            // space for imchat).
            if (TextUtils.isEmpty(value)) {
                Intent intent = new Intent(contextRef.get(), HomeActivity.class);
                intent.putExtra("tab", "live");
                contextRef.get().startActivity(intent);
            } else {
                requestChatRoomUserInfo(contextRef, value);
            }
        } else if ("imchat".equals(deepUrl)) {
            if (TextUtils.isEmpty(value)) {
                Intent intent = new Intent(contextRef.get(), HomeActivity.class);
                intent.putExtra("tab", "msg");
                contextRef.get().startActivity(intent);
            } else {
                requestUserSpace(contextRef, value);
            }

        } else if ("rank".equals(deepUrl)) {
            Intent intent;
            if (!LoginManager.getInstance().isGroupAppVariant()) {
                intent = new Intent(contextRef.get(), NewRankingListActivity.class);
            } else {
                intent = new Intent(contextRef.get(), FashionRankingListActivity.class);
            }
            // value goes through as the page extra unchanged, including when it is null.
            intent.putExtra("page", value);
            contextRef.get().startActivity(intent);
        } else if ("userinfo".equals(deepUrl)) {
            Intent intent;
            if (LoginManager.getInstance().isGroupAppVariant()) {
                intent = new Intent(contextRef.get(), FashionUserInfoActivity.class);
            } else {
                intent = new Intent(contextRef.get(), UserInfoActivity.class);
            }
            // Integer.valueOf throws NumberFormatException for a null or non-numeric value. The
            // error is logged and the method returns before any activity starts.
            try {
                intent.putExtra("touid", Integer.valueOf(value));
            } catch (NumberFormatException e) {
                AppLogger.getInstance().log(e);
                return;
            }
            contextRef.get().startActivity(intent);
        } else if ("walletrecord".equals(deepUrl)) {
            Intent intent = new Intent(contextRef.get(), MyWalletActivity.class);
            contextRef.get().startActivity(intent);
        } else if ("pay".equals(deepUrl)) {
            Intent intent = RechargeActivity.createIntent(contextRef.get(), "h5");
            contextRef.get().startActivity(intent);
        } else if ("task".equals(deepUrl)) {
            //任务页不做处理
        } else if ("realname".equals(deepUrl)) {
            Intent intent = new Intent(contextRef.get(), RealnameActivity.class);
            // The edit extra is only added when value is non-empty, so the receiver can tell an
            // edit request apart from a plain open.
            if (!TextUtils.isEmpty(value)) {
                intent.putExtra("edit", value);
            }
            contextRef.get().startActivity(intent);
        } else if ("recommend".equals(deepUrl)) {
            Intent intent = new Intent(contextRef.get(), HomeActivity.class);
            intent.putExtra("tab", "recommend");
            contextRef.get().startActivity(intent);
        } else if ("videoverify".equals(deepUrl)) {
            // The hybrid launches cast the context to Activity, so callers using these keys need a
            // reference that holds an Activity.
            HybridRouterModule.startActivity((Activity) contextRef.get(), "videoVetify", null, false);
        } else if ("videoshow".equals(deepUrl)) {
            // videoshow fetches the user's approval info first, and AuthInfoCallback decides from
            // the GetAuthInfoResponse where to go.
            HashMap<String, String> params = CommonUtils.getLoginParams();
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/approve/get"), new RequestParams(params),
                    new AuthInfoCallback(GetAuthInfoResponse.class, contextRef));
        } else if ("useredit".equals(deepUrl)) {
            Intent intent = new Intent(contextRef.get(), EditUserAlbumActivity.class);
            contextRef.get().startActivity(intent);
        } else if ("liveroom".equals(deepUrl)) {
            AnchorLiveHelper.checkAnchor(contextRef);
        } else if ("invite".equals(deepUrl)) {
            // The invite URL comes from the file_settings store with an empty default, so when
            // nothing is stored this key does nothing.
            String invite_url = (String) SpUtils.getInstance(contextRef.get(), "file_settings").get("invite_url", "");
            if (!TextUtils.isEmpty(invite_url)) {
                Intent intent = new Intent(contextRef.get(), BannerWebViewActivity.class);
                intent.putExtra("title", "邀请有礼");
                intent.putExtra("hall_master_data", invite_url);
                contextRef.get().startActivity(intent);
            }
        } else if ("invite_share".equals(deepUrl)) {
            requestInviteInfo(contextRef);
        } else if ("autosayhi".equals(deepUrl)) {
            HybridRouterModule.startActivity((Activity) contextRef.get(), "greeting", null, false);
        } else if ("bind_phone".equals(deepUrl)) {
            // The context must be a BaseActivity for the one-key bind; -1 is passed through as the
            // second argument.
            OneKeyBindManager.getInstance().startOneKeyBind((BaseActivity) (contextRef.get()), -1);
        } else if ("yueliao".equals(deepUrl)) {
            MissionLauncher.requestMission(contextRef);
        } else if ("kuailiao".equals(deepUrl)) {
            Intent intent = new Intent(contextRef.get(), NewSpeedChatActivity.class);
            contextRef.get().startActivity(intent);
        } else if ("mycertification".equals(deepUrl)) {
            Intent intent = new Intent(contextRef.get(), VerifyActivity.class);
            contextRef.get().startActivity(intent);
        } else if ("ext_browser".equals(deepUrl)) {
            // value is parsed as a URI for an external viewer; a missing handler is only logged.
            Uri uri = Uri.parse(value);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                contextRef.get().startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                AppLogger.getInstance().log(exception);
            }
        } else if ("ext_market".equals(deepUrl)) {
            // value is a package id appended to the market details URI, and the user gets a toast
            // when no store app is installed.
            Uri uri = Uri.parse("market://details?id=" + value);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                contextRef.get().startActivity(intent);
            }catch (ActivityNotFoundException exception) {
                CommonUtils.showToastMessage("未安装应用市场");
            }
        } else if ("voiceintro".equals(deepUrl)) {
            Intent intent = new Intent(contextRef.get(), VoiceShowActivity.class);
            contextRef.get().startActivity(intent);
        } else if ("download_file".equals(deepUrl)) {
            // An empty value aborts. The confirmation dialog is hosted by the activity
            // ActivityTracker reports, not by contextRef. It cannot be cancelled by back or an
            // outside touch, so the user must pick a button. The positive listener receives the
            // dialog and value, the negative one only dismisses, and any exception from the cast
            // or show() is logged.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            try {
                BaseActivity baseActivity = (BaseActivity) ActivityTracker.getCurrentActivity();
                CustomAlertDialog dialog = new CustomAlertDialog(baseActivity);
                dialog.addTextContent("是否下载该文件");
                dialog.setPositiveButton("确定", new DownloadClickListener(dialog, value));
                dialog.setNegativeButton("取消", new DismissClickListener(dialog));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Exception e) {
                AppLogger.getInstance().log(e);
            }
        }
    }

    /**
     * Fetches the invitation share data with login params only; InvitationShareCallback receives
     * the parsed InvitationShareResponse and the context reference.
     */
    private static void requestInviteInfo(WeakReference<Context> contextRef) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/invite/get"), new RequestParams(params),
                new InvitationShareCallback(InvitationShareResponse.class, contextRef));
    }

    /**
     * Requires non-null data with a non-empty URL. Category 300 holds app feature keys, 301 opens
     * a web page with a fixed title, and 302 opens a web page titled by the message; other
     * categories do nothing. Branches either set intent for the single launch at the end or
     * navigate on their own and leave intent null, which skips that launch.
     */
    public static void handleSystemMessage(WeakReference<Context> contextRef, MsgSystemOfficiResponse.MsgSystem data) {
        if (data != null && !TextUtils.isEmpty(data.getUrl())) {
            Intent intent = null;
            if (data.getCat() == 300) {
                if (data.getUrl().equals("app_faceEdit")) {
                    intent = new Intent(contextRef.get(), EditUserAlbumActivity.class);
                } else if (data.getUrl().equals("app_video")) {
                    HybridRouterModule.startActivity((Activity) contextRef.get(), "videoVetify", null, false);
                    return;
                } else if (data.getUrl().equals("app_task")) {
                    handleDeepLink(contextRef, "task", null);
                } else if (data.getUrl().equals("app_live")) {
                    AnchorLiveHelper.checkAnchor(contextRef);
                } else if (data.getUrl().equals("app_walletRecord")) {
                    intent = new Intent(contextRef.get(), MyWalletActivity.class);
                } else if (data.getUrl().equals("app_shoolCenter")) {
                    // The level page URL is built from DomainConfig rather than taken from the
                    // message, and the message URL only selects the branch.
                    intent = new Intent(contextRef.get(), BannerWebViewActivity.class);
                    intent.putExtra("title", "我的等级");
                    intent.putExtra("hall_master_data", DomainConfig.buildUrl("/event/jump/mylevel"));
                } else if (data.getUrl().equals("app_realname")) {
                    intent = new Intent(contextRef.get(), RealnameActivity.class);
                } else if (data.getUrl().equals("autosayhi")) {
                    HybridRouterModule.startActivity((Activity) contextRef.get(), "greeting", null, false);
                } else if (data.getUrl().equals("harass_setting")) {
                    intent = new Intent(contextRef.get(), ConversationActivity.class);
                } else if (data.getUrl().equals("add_invite")) {
                    intent = new Intent(contextRef.get(), InvitationFridensAcitivity.class);
                } else if (data.getUrl().equals("bind_phone")) {
                    OneKeyBindManager.getInstance().startOneKeyBind((BaseActivity) (contextRef.get()), -1);
                } else if (data.getUrl().equals("sweet_circle")) {
                    intent = new Intent(contextRef.get(), SweetCircleListActivity.class);
                } else if ("customService".equals(data.getUrl())) {
                    KeFuActivity.startCustomService("msg_system_official", contextRef.get());
                } else {

                    // Unmatched category-300 keys are reused as deep-link keys with an empty
                    // value. For example, "live" therefore opens the live tab instead of looking
                    // up a room.
                    handleDeepLink(contextRef, data.getUrl(), "");
                }
            } else if (data.getCat() == 301) {
                intent = new Intent(contextRef.get(), BannerWebViewActivity.class);
                intent.putExtra("title", "邀请有礼");
                intent.putExtra("hall_master_data", data.getUrl());
            } else if (data.getCat() == 302) {
                intent = new Intent(contextRef.get(), BannerWebViewActivity.class);
                intent.putExtra("hall_master_data", data.getUrl());
                intent.putExtra("title", data.getTitle());
            }
            if (null != intent) {
                contextRef.get().startActivity(intent);
            }
        }
    }

    /**
     * Builds the home intent and restores a preferred tab from in_home_tab in file_settings. When
     * the stored value is empty or absent, the tab extra is left out entirely.
     */
    public static Intent createHomeIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        String in_tab = (String) SpUtils.getInstance(context, "file_settings").get("in_home_tab", "");
        if (!TextUtils.isEmpty(in_tab)) {
            intent.putExtra("tab", in_tab);
        }
        return intent;
    }
}
