package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.NIMInitManager;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.api.model.user.UserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The IM UI kit's entry: its context and account, the user-info provider and observers, the view
 * holder that each custom attachment shows in, the session and navigation listeners, and the
 * start of a chat.
 */
public final class NimUIKit {

    /** Extras of the chat screen that startChatting opens. */
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_SESSION_TYPE = "type";
    public static final String EXTRA_CUSTOMIZATION = "customization";
    public static final String EXTRA_ANCHOR = "anchor";
    public static final String EXTRA_CUS_INFO = "cusInfo";
    public static final String EXTRA_CHAT_TYPE = "chatType";

    /** Opens another screen by a code: 0 study, 1 recharge, 2 report, 3 profile; go carries the extras. */
    public interface ToWhereListener {
        void toWhere(Context context, int where, Intent go);
    }

    /** True for a message whose revoke must not be shown as a revoke tip. */
    public interface MsgRevokeFilter {
        boolean shouldIgnore(IMMessage message);
    }

    private static Context context;
    private static String account;
    private static UserInfoProvider userInfoProvider = NimUserInfoCache.getInstance();
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static SessionEventListener sessionListener;
    private static ToWhereListener toWhereListener;
    private static MsgRevokeFilter msgRevokeFilter;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new LinkedHashMap<>();

    private NimUIKit() {
    }

    public static void init(Context context) {
        NimUIKit.context = context.getApplicationContext();
        ScreenUtil.init(context);
        registerMsgItemViewHolder(ImageAttachment.class, MsgViewHolderPicture.class);
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    /** Logs the IM account out and forgets it and the user infos seen under it. */
    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        account = null;
        NimUserInfoCache.getInstance().clear();
        NIMInitManager.IM_LOGOUT = true;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    /** Messages whose attachment is of that class (or a subclass) show in that holder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    /** The holder registered for the attachment's class or its nearest registered superclass. */
    public static Class<? extends MsgViewHolderBase> getViewHolder(MsgAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        for (Class<?> clazz = attachment.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = viewHolders.get(clazz);
            if (holder != null) {
                return holder;
            }
        }
        return null;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setToWhereListener(ToWhereListener listener) {
        toWhereListener = listener;
    }

    public static ToWhereListener getToWhereListener() {
        return toWhereListener;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static void startChatting(Context context, String account, SessionTypeEnum sessionType,
                                     SessionCustomization customization, IMMessage anchor, String cusInfo) {
        startChatting(context, account, sessionType, customization, anchor, cusInfo, null);
    }

    /** Opens the chat screen on that account; chatType, when given, asks it to start that call. */
    public static void startChatting(Context context, String account, SessionTypeEnum sessionType,
                                     SessionCustomization customization, IMMessage anchor, String cusInfo,
                                     AVChatType chatType) {
        Intent intent = new Intent(context, EasyChatActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_SESSION_TYPE, sessionType);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        intent.putExtra(EXTRA_ANCHOR, anchor);
        intent.putExtra(EXTRA_CUS_INFO, cusInfo);
        if (chatType != null) {
            intent.putExtra(EXTRA_CHAT_TYPE, chatType.getValue());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
