/*
 * Pre-call camera preview where the caller can adjust beauty effects before starting a video call
 * to the uid in the "touid" extra. onCreate enables RTC, attaches the camera capturer and local
 * renderer, and initialises beauty in AVChatStateControl. onResume starts the preview and onStop
 * stops it. Panel callbacks from BeautyPopupWindow go straight to AVChatStateControl. The call
 * button asks RechargeHelper to check the call and picks a dialog or the call launch from the
 * result code. callConnected records that the success path has already torn down the preview, so
 * onStop and onDestroy skip their own teardown.
 */
package com.zenroro.club.sv.msg.activity;

import android.os.Bundle;
import android.view.View;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.base.ui.view.RechargeDialogActivity;
import com.zenroro.club.sv.base.ui.view.dialog.CustomAlertDialog;
import com.zenroro.club.sv.base.ui.view.dialog.RealnameAuthDialog;
import com.zenroro.club.sv.base.ui.view.dialog.VideoAuthDialog;
import com.zenroro.club.sv.base.ui.view.loading.DialogFactory;
import com.zenroro.club.sv.base.ui.view.loading.LoadingDialog;
import com.zenroro.club.sv.bean.http.ImCheckResponse;
import com.zenroro.club.sv.beauty.view.BeautyPopupWindow;
import com.zenroro.club.sv.avchat.calltype.AVChatLauncher;
import com.zenroro.club.sv.dialog2.GiftUpgradeDialog;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.msg.avchat.receiver.AVChatStateControl;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.avchatkit.config.AVChatConfigs;
import com.netease.nim.uikit.business.session.helper.RechargeHelper;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.video.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.video.AVChatVideoCapturerFactory;
import com.zy.tianwo.chat.R;

public class AVChatBeautySettingsActivity extends BaseActivity implements BeautyPopupWindow.FilterListener {

    /**
     * Surface that shows the local camera preview; it is bound to the SDK in onCreate through
     * setupLocalVideoRender.
     */
    private AVChatSurfaceViewRenderer localVideoRender;
    private View beautySettingsButton;
    private View avChatButton;
    BeautyPopupWindow beautyView;
    /**
     * Created at most once per instance and handed to the SDK before video is enabled.
     */
    private AVChatCameraCapturer cameraCapturer;
    private String toUid;
    private int fromType;
    /**
     * Only ever set to VIDEO in onCreate, so the AUDIO branch in the result handler is never
     * taken.
     */
    private AVChatType callType;
    /**
     * Created lazily on the first tap of the call button and reused for later taps.
     */
    private RechargeHelper rechargeHelper;

    /**
     * Built on the first result of 12 and shown again on later ones, keeping the showType it was
     * built with.
     */
    private GiftUpgradeDialog coinShortageDialog;
    private CustomAlertDialog callFailDialog;

    /**
     * Set only on the successful check path, which has already disabled RTC, stopped the preview
     * and released state, so the lifecycle methods must not repeat that work.
     */
    private boolean callConnected;

    /**
     * Opens the recharge screen for toUid with a slide-up animation and records a coin-shortage
     * recharge event. It is reached from result -5 and from the positive button of the
     * call-failure dialog.
     */
    private void openRechargeDialog() {
        startActivity(RechargeDialogActivity.createIntentFromUidText(this, "", toUid));
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);

        AnalyticsTracker.getInstance().trackRechargeAlert("", "send_audio_or_video_coin_shortage");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat_beauty_settings_layout);
        // Target of the call check and of the launched call. It is passed to RechargeHelper and
        // AVChatLauncher unchanged.
        this.toUid = getIntent().getStringExtra("touid");
        this.fromType = getIntent().getIntExtra("fromType", 0);
        this.callType = AVChatType.VIDEO;

        localVideoRender = findViewById(R.id.video_render);
        // Keeps the preview surface out of the media overlay layer, so other views can draw above
        // it.
        localVideoRender.setZOrderMediaOverlay(false);

        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        beautySettingsButton = findViewById(R.id.to_beauty_setting);
        // Opens the beauty panel. The panel reports changes back through the FilterListener
        // methods at the end of this class.
        beautySettingsButton.setOnClickListener(new AVChatBeautyPanelClickListener(this));

        avChatButton = findViewById(R.id.to_avchat);
        avChatButton.setOnClickListener((v) -> {
            if (rechargeHelper == null) {
                rechargeHelper = new RechargeHelper();
            }
            // Each tap installs a new listener on the shared helper, so only the latest lambda
            // handles the check result.
            rechargeHelper.setRechargeResultListener(imBaseResponse -> {
                if (imBaseResponse == null) {
                    // A null response is treated as a network failure.
                    CommonUtils.showToastMessage(getString(R.string.fail_to_net));
                    return;
                }

                int result = imBaseResponse.getResult();
                if (result == 1) {
                    // Any live room session is left before the call starts.
                    if (RoomSession.getInstance().isInRoom()) {
                        RoomSession.getInstance().leaveRoom(this);
                    }
                    ImCheckResponse response = (ImCheckResponse) imBaseResponse;
                    // A success result without data does nothing, and the screen stays open.
                    if (response.getData() != null) {
                        this.callConnected = true;
                        // Preview teardown happens here because callConnected makes onStop and
                        // onDestroy skip it. A failing stopVideoPreview is only logged, so release
                        // and the launch still run.
                        AVChatManager.getInstance().disableRtc();
                        try {
                            AVChatManager.getInstance().stopVideoPreview();
                        } catch (Exception ex) {
                            AppLogger.getInstance().error(ex);
                        }
                        AVChatStateControl.getInstance().release();
                        finish();
                        // Starts the call with the checked data. The literals 1 and 0 are passed
                        // through unchanged.
                        AVChatLauncher.startAVChat(this.toUid, this.callType.getValue(), 1, response.getData(), 0);
                    }
                } else if (imBaseResponse.getResult() == -5) {
                    openRechargeDialog();
                } else if (imBaseResponse.getResult() == 12) {
                    // showType stays 0 when callType is neither AUDIO nor VIDEO. With callType
                    // fixed to VIDEO this always ends up as 3.
                    int showType = 0;
                    if (this.callType == AVChatType.AUDIO) {

                        showType = 4;
                    } else if (this.callType == AVChatType.VIDEO) {

                        showType = 3;
                    }
                    if (coinShortageDialog == null) {
                        coinShortageDialog = new GiftUpgradeDialog(null, this, showType);
                        coinShortageDialog.setCancelable(true);
                        coinShortageDialog.setCanceledOnTouchOutside(true);
                    }
                    coinShortageDialog.show();

                } else if (imBaseResponse.getResult() == -10008) {
                    // The dialog is reused across failures. Its text and both buttons are set
                    // again on each failure before it is shown.
                    if (callFailDialog == null) {
                        callFailDialog = new CustomAlertDialog(this);
                        callFailDialog.setCanceledOnTouchOutside(true);
                    }
                    callFailDialog.addTextContent(imBaseResponse.getMsg());
                    callFailDialog.setPositiveButton("", (bt) -> {
                        callFailDialog.dismiss();
                        openRechargeDialog();
                    });
                    callFailDialog.setNegativeButton("", (bt) -> {
                        callFailDialog.dismiss();
                    });
                    callFailDialog.show();
                } else if (imBaseResponse.getResult() == -10009) {
                    new RealnameAuthDialog(this).show();
                } else if (imBaseResponse.getResult() == -10015) {
                    new VideoAuthDialog(this,
                            "", imBaseResponse.getMsg())
                            .show();
                } else {
                    // Any other result code just shows the server message as a toast.
                    CommonUtils.showToastMessage(imBaseResponse.getMsg());
                }
            });
            // A new loading dialog is made for each tap and handed to the check, which manages it.
            LoadingDialog loadingDialog = DialogFactory.createLoadingDialog(this, "", false);
            rechargeHelper.aVChatCheck(this, loadingDialog, toUid, callType, fromType);
        });

        // RTC must be enabled before the capturer, parameters, video and renderer are set up
        // below. onDestroy disables it again unless a call was launched.
        AVChatManager.getInstance().enableRtc();

        if (this.cameraCapturer == null) {
            this.cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer(true);
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer);
        }

        AVChatManager.getInstance().setParameters(new AVChatConfigs().getAvChatParameters());

        AVChatManager.getInstance().enableVideo();
        // The renderer is attached only after enableVideo, so preview frames have a target when
        // onResume starts the preview.
        AVChatManager.getInstance().setupLocalVideoRender(localVideoRender, false, 2);

        AVChatStateControl.getInstance().initBeauty(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // When callConnected is true, the success path already ran disableRtc and release before
        // finish.
        if (!callConnected) {
            AVChatManager.getInstance().disableRtc();
            AVChatStateControl.getInstance().release();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Pairs with the stop in onStop. Starting fails harmlessly with only a log entry if
            // the SDK throws.
            AVChatManager.getInstance().startVideoPreview();
        } catch (Exception ex) {
            AppLogger.getInstance().error(ex);
        }

        // Registered again on each resume. onStop unregisters it unless the call was launched.
        AVChatStateControl.getInstance().registerObserver(true, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stop is skipped once the call has launched, because the success path already stopped
        // the preview before finishing.
        if (!callConnected) {
            try {
                AVChatManager.getInstance().stopVideoPreview();
            } catch (Exception ex) {
                AppLogger.getInstance().error(ex);
            }

            AVChatStateControl.getInstance().registerObserver(false, null);
        }
    }

    @Override
    public void onShapeSelected(int shapeIndex) {
        AVChatStateControl.getInstance().setFaceShape(shapeIndex);
    }

    @Override
    public void onFaceParamChanged(int faceParamType, int progress, boolean checked) {
        AVChatStateControl.getInstance().setBeautyLevel(faceParamType, progress, checked);
    }

    @Override
    public void onFilterSelected(com.faceunity.beautycontrolview.entity.Filter filterEntity) {
        AVChatStateControl.getInstance().setFilter(filterEntity);
    }

}
