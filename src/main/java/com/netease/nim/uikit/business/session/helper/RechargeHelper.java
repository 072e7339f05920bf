/*
 * Wraps the server requests that gate and bill chats and real-time calls: checking whether a
 * message or call may go ahead, asking for, accepting or denying a call, fetching a call's cost,
 * and charging for a sent message. Each request starts from the login parameters, adds the peer
 * id, a numeric call type and an optional chat origin, then posts to one endpoint. Every answer,
 * or null on failure, goes to the single listener stored on the instance, which the callbacks read
 * when the answer arrives. Outgoing calls enter through aVChatCheck, which for video may first
 * show a one-time beauty screen and then a content warning before the server is asked.
 */
package com.netease.nim.uikit.business.session.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.bean.http.RechargeSuccessResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.common.utils.SpUtils;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.avchat.calltype.AVChatLauncher;
import com.zenroro.club.sv.avchat.calltype.CallType;
import com.zenroro.club.sv.dialog2.ContentWarningDialog;
import com.zenroro.club.sv.message.type.MessageType;
import com.zenroro.club.sv.msg.activity.AVChatBeautySettingsActivity;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class RechargeHelper {

    /**
     * Read inside each async callback rather than captured at request time, so the listener set
     * when the answer arrives receives it. When it is null, results are dropped silently.
     */
    public RechargeResultListener rechargeResultListener;

    /**
     * Sends the call request after the local checks have passed. loadingDialog must not be null
     * here, because show is called on it before any null check.
     */
    private void askForRealtime(LoadingDialog loadingDialog, String uid, AVChatType type, int fromType) {
        loadingDialog.show();
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("touid", uid);
        // Maps the call type to the server's code: audio gives "3", video gives "4", and a null or
        // any other type keeps "1".
        String typeStr = "1";
        if (type != null) {
            if (type == AVChatType.AUDIO) {
                typeStr = "3";
            } else if (type == AVChatType.VIDEO) {
                typeStr = "4";
            }
        }
        params.put("type", typeStr);
        // chat_from is sent only for the Fast and Mission call types, as "fast" and "yueliao". Any
        // other fromType sends no chat_from key at all.
        if (AVChatLauncher.toCallType(fromType) == CallType.Fast) {
            params.put("chat_from", "fast");
        } else if (AVChatLauncher.toCallType(fromType) == CallType.Mission) {
            params.put("chat_from", "yueliao");
        }
        // The post is asynchronous, so this method returns before the server answers. The outcome
        // reaches the caller only through rechargeResultListener.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/im/askforrealtime"), new RequestParams(params), new BaseJsonResponseHandler(ImCheckResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                // The dialog is dismissed before the listener runs on both paths, so it never
                // stays up once a result is delivered.
                if (loadingDialog != null) {
                    DialogFactory.dismiss(loadingDialog);
                }
                if (rechargeResultListener != null) {
                    rechargeResultListener.result(null);
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (loadingDialog != null) {
                    DialogFactory.dismiss(loadingDialog);
                }
                if (rechargeResultListener != null) {
                    rechargeResultListener.result(response);
                }
            }
        });
    }

    // Before the first video call, the beauty settings screen is shown instead of calling.
    private void avChatBeautyCheck(Context context, LoadingDialog loadingDialog, String uid, AVChatType type, int fromType) {
        // The "beauty_im_first" flag in the "file_settings" preferences defaults to true and is
        // written false before the activity starts, so the screen appears only once. On that path
        // no call request is sent from here. The loading dialog is closed for the same reason, and
        // the target uid and fromType travel to the activity as extras.
        if (type == AVChatType.VIDEO) {
            SpUtils spUtils = SpUtils.getInstance(context, "file_settings");
            boolean first = (boolean) spUtils.get("beauty_im_first", true);
            if (first) {
                loadingDialog.dismiss();
                spUtils.put("beauty_im_first", false);
                Intent intent = new Intent(context, AVChatBeautySettingsActivity.class);
                intent.putExtra("touid", uid);
                intent.putExtra("fromType", fromType);
                context.startActivity(intent);
                return;
            }
        }
        avChatSheHuangCheck(context, loadingDialog, uid, type, fromType);
    }

    /**
     * For video, while the "video_she_huang" flag (default true) is set, a ContentWarningDialog is
     * shown and the request waits for it. The request fires from the dismiss listener, so it is
     * sent however the dialog closes. This method never clears the flag, so the warning comes back
     * on each video call while it stays true.
     */
    private void avChatSheHuangCheck(Context context, LoadingDialog loadingDialog, String uid, AVChatType type, int fromType) {
        if (type == AVChatType.VIDEO) {
            SpUtils spUtils = SpUtils.getInstance(context, "file_settings");
            boolean v = (boolean) spUtils.get("video_she_huang", true);
            if (v) {
                Dialog dialog = new ContentWarningDialog(context);
                dialog.setOnDismissListener(dialogInterface -> askForRealtime(loadingDialog, uid, type, fromType));
                dialog.show();
                return;
            }
        }
        // Audio calls, and video calls with the warning flag off, go straight to the request.
        askForRealtime(loadingDialog, uid, type, fromType);
    }

    /**
     * Public entry point for placing a call. It runs the beauty check, then the warning check,
     * then the server request, in that order. Audio skips both checks; a first video call stops at
     * the beauty screen.
     */
    public void aVChatCheck(Context context, LoadingDialog loadingDialog, String uid, AVChatType type, int fromType) {
        avChatBeautyCheck(context, loadingDialog, uid, type, fromType);
    }

    /**
     * Maps a message type code to the category string the server expects. Text and both emoji
     * types give "words", audio gives "voice", the three bar types give "baf", and image gives
     * "pic". Any other code falls back to "words", for example a video message.
     */
    public String getCatergory(int msgType) {
        String cat = "words";
        if (msgType == MessageType.text.getCode()) {
            cat = "words";
        } else if (msgType == MessageType.custom_bqmm.getCode()) {
            cat = "words";
        } else if (msgType == MessageType.custom_bqmm_big_face.getCode()) {
            cat = "words";
        } else if (msgType == MessageType.audio.getCode()) {
            cat = "voice";
        } else if (msgType == MessageType.custom_bar_text.getCode()) {
            cat = "baf";
        } else if (msgType == MessageType.custom_bar_image.getCode()) {
            cat = "baf";
        } else if (msgType == MessageType.custom_bar_audio.getCode()) {
            cat = "baf";
        } else if (msgType == MessageType.image.getCode()) {
            cat = "pic";
        }
        return cat;
    }

    public RechargeResultListener getRechargeResultListener() {
        return rechargeResultListener;
    }

    /**
     * Asks the server for the cost of a call session. A null or empty uid sends nothing and never
     * calls the listener.
     */
    public void getSessionCost(String uid, final AVChatType chatType, int hangUp, int fromType, String rtid) {
        if (!TextUtils.isEmpty(uid)) {
            HashMap<String, String> params = CommonUtils.getLoginParams();
            params.put("tuid", uid);
            // Unlike the other requests, the type code defaults to "3" here. A null chat type is
            // therefore sent like audio, while video still gives "4".
            String type = "3";
            if (chatType != null) {
                if (chatType == AVChatType.AUDIO) {
                    type = "3";
                } else if (chatType == AVChatType.VIDEO) {
                    type = "4";
                }
            }
            params.put("type", type);
            // hangUp is sent as its decimal text, so for example 1 becomes "1".
            params.put("hangup", hangUp + "");
            if (AVChatLauncher.toCallType(fromType) == CallType.Fast) {
                params.put("chat_from", "fast");
            } else if (AVChatLauncher.toCallType(fromType) == CallType.Mission) {
                params.put("chat_from", "yueliao");
            }
            params.put("rt_id", rtid);
            HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/im/getsessioncost"), new RequestParams(params), new BaseJsonResponseHandler(ImCheckResponse.class) {
                @Override
                public void onFailure(Throwable error) {
                    if (rechargeResultListener != null) {
                        rechargeResultListener.result(null);
                    }
                }

                @Override
                public void onSuccess(HttpBaseResponse response) {
                    if (rechargeResultListener != null) {
                        rechargeResultListener.result(response);
                    }
                }
            });
        }
    }

    /**
     * Checks with the server whether a message or call may be sent. The loading dialog is optional
     * here, unlike in askForRealtime.
     */
    public void imCheck(LoadingDialog loadingDialog, String uid, AVChatType type, IMMessage message, int fromType) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        String msg = null;
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("touid", uid);
        // Message details are added only when a message is given. msg comes from the body for text
        // and from the push content for the big-face and two sweet-circle types. Every other type
        // leaves msg null.
        if (message != null) {
            if (MessageType.fromMessage(message) == MessageType.text) {
                msg = message.getContent();
            } else if (MessageType.fromMessage(message) == MessageType.custom_bqmm_big_face || MessageType.fromMessage(message) == MessageType.custom_sweet_circle_gift || MessageType.fromMessage(message) == MessageType.custom_sweet_circle_comment) {
                msg = message.getPushContent();
                AppLogger.getInstance().log(msg);
            }
            // An empty or null msg is left out rather than sent as an empty value.
            if (!TextUtils.isEmpty(msg)) {
                params.put("msg", msg);
            }
            // cat is derived through getCatergory, so for example an image message sends "pic".
            params.put("cat", getCatergory(MessageType.fromMessage(message).getCode()));
        }
        // With no call type, as when checking a plain message, the type stays "1".
        String typeStr = "1";
        if (type != null) {
            if (type == AVChatType.AUDIO) {
                typeStr = "3";
            } else if (type == AVChatType.VIDEO) {
                typeStr = "4";
            }
        }
        params.put("type", typeStr);
        if (AVChatLauncher.toCallType(fromType) == CallType.Fast) {
            params.put("chat_from", "fast");
        } else if (AVChatLauncher.toCallType(fromType) == CallType.Mission) {
            params.put("chat_from", "yueliao");
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/im/check"), new RequestParams(params), new BaseJsonResponseHandler(ImCheckResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                if (loadingDialog != null) {
                    DialogFactory.dismiss(loadingDialog);
                }
                if (rechargeResultListener != null) {
                    rechargeResultListener.result(null);
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (loadingDialog != null) {
                    DialogFactory.dismiss(loadingDialog);
                }
                if (rechargeResultListener != null) {
                    rechargeResultListener.result(response);
                }
            }
        });
    }

    /**
     * Tells the server an incoming call was accepted. rt_id is put in as given, with no empty
     * check.
     */
    public void receiveAVChat(String uid, AVChatType type, int fromType, String rtid) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("touid", uid);
        String typeStr = "1";
        if (type != null) {
            if (type == AVChatType.AUDIO) {
                typeStr = "3";
            } else if (type == AVChatType.VIDEO) {
                typeStr = "4";
            }
        }
        params.put("type", typeStr);
        params.put("rt_id", rtid);
        if (AVChatLauncher.toCallType(fromType) == CallType.Fast) {
            params.put("chat_from", "fast");
        } else if (AVChatLauncher.toCallType(fromType) == CallType.Mission) {
            params.put("chat_from", "yueliao");
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/im/accept_realtime"), new RequestParams(params), new BaseJsonResponseHandler(ImCheckResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                if (rechargeResultListener != null) {
                    rechargeResultListener.result(null);
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (rechargeResultListener != null) {
                    rechargeResultListener.result(response);
                }
            }
        });
    }

    /**
     * Tells the server a call was denied. It uses the "tuid" key and the same "3" default type as
     * getSessionCost.
     */
    public void refuseFastIM(String uid, AVChatType chatType, int fromType, int state, String rtid, Boolean targetHangup) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("tuid", uid);
        String type = "3";
        if (chatType != null) {
            if (chatType == AVChatType.AUDIO) {
                type = "3";
            } else if (chatType == AVChatType.VIDEO) {
                type = "4";
            }
        }
        params.put("type", type);
        if (AVChatLauncher.toCallType(fromType) == CallType.Fast) {
            params.put("chat_from", "fast");
        } else if (AVChatLauncher.toCallType(fromType) == CallType.Mission) {
            params.put("chat_from", "yueliao");
        }
        // state is sent as decimal text under connecting_state.
        params.put("connecting_state", state + "");
        params.put("rt_id", rtid);
        // targetHangup is a boxed Boolean unboxed here, so it must not be null. true sends "1" and
        // false sends "0".
        params.put("peer_busy", targetHangup ? "1" : "0");
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/social/im/deny_realtime"), new RequestParams(params), new BaseJsonResponseHandler(ImCheckResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                if (rechargeResultListener != null) {
                    rechargeResultListener.result(null);
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (rechargeResultListener != null) {
                    rechargeResultListener.result(response);
                }
            }
        });
    }

    /**
     * Same as the full overload with no dynamic id, so no dynamic_id key is sent.
     */
    public void sendMessageKF(String uid, String cat, String uuid, IMMessage message, int fromType) {
        sendMessageKF(uid, cat, uuid, message, fromType, null);
    }

    /**
     * Charges for a sent message. cat comes from the caller, for example from getCatergory, and
     * msg is picked by the same type rules as imCheck.
     */
    public void sendMessageKF(String uid, String cat, String uuid, IMMessage message, int fromType, String dynamicId) {
        Map<String, String> params = CommonUtils.getLoginParams();
        params.put("cat", cat);
        params.put("touid", uid);
        params.put("uuid", uuid);
        String msg = null;
        if (MessageType.fromMessage(message) == MessageType.text) {
            msg = message.getContent();
        } else if (MessageType.fromMessage(message) == MessageType.custom_bqmm_big_face || MessageType.fromMessage(message) == MessageType.custom_sweet_circle_gift || MessageType.fromMessage(message) == MessageType.custom_sweet_circle_comment) {
            msg = message.getPushContent();
        }
        if (!TextUtils.isEmpty(msg)) {
            params.put("msg", msg);
        }
        if (AVChatLauncher.toCallType(fromType) == CallType.Fast) {
            params.put("chat_from", "fast");
        } else if (AVChatLauncher.toCallType(fromType) == CallType.Mission) {
            params.put("chat_from", "yueliao");
        }
        // dynamic_id is added only when it is non-empty.
        if (!TextUtils.isEmpty(dynamicId)) {
            params.put("dynamic_id", dynamicId);
        }
        // The response is parsed as RechargeSuccessResponse, unlike the other requests here, which
        // use ImCheckResponse. Listeners must expect either class.
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/v1-1/im/chat_spend"), new RequestParams(params), new BaseJsonResponseHandler(RechargeSuccessResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                if (rechargeResultListener != null) {
                    rechargeResultListener.result(null);
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (rechargeResultListener != null) {
                    rechargeResultListener.result(response);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, including for requests already in flight. Passing null stops
     * all notifications.
     */
    public void setRechargeResultListener(RechargeResultListener rechargeListener) {
        this.rechargeResultListener = rechargeListener;
    }

    /**
     * result gets the parsed response on success and null when the handler's onFailure runs.
     */
    public interface RechargeResultListener {
        void result(HttpBaseResponse response);
    }

}
