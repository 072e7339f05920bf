/*
 * Full-window profile card for one user in a live room, with follow, mention, space, report,
 * manage and noble-center actions. setUserInfo must run before show: it stores targetUid and
 * mystery and picks the mystery or normal layout. show then posts them to the user_tips endpoint
 * with a UserTipsLoadCallback, while bindUserTips and updateFollowText are the package-visible
 * ways to fill the card. Admin and blocked flags recorded by bindUserTips, plus the uid and
 * mystery, go to the LiveRoomView from setListener on a manage click.
 */
package com.zenroro.club.sv.room.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.UserTipsResponse;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.live.activity.BannerWebViewActivity;
import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zenroro.club.sv.login.activity.LoginActivity;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.ReportActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.io.File;
import java.util.HashMap;

public class UserTipsDialog extends Dialog implements View.OnClickListener {
    private String targetUid;
    /**
     * Package-visible, and also cast to FragmentActivity when a logged-out user taps report, so
     * that path needs an activity of that type here.
     */
    Context context;
    private int mystery;
    private String nickname;
    private View outerView;
    private ImageView topImage;
    private TextView manageButton;
    private TextView reportButton;
    private View closeButton;
    private ImageView photoImage;
    private TextView nicknameText;
    private ViewGroup menuLayout;
    private TextView sexText;
    private TextView rcostLevelText;
    private TextView costLevelText;
    private ImageView authImage;
    private ViewGroup numIdLayout;
    private TextView numIdText;
    private TextView locationText;
    private TextView introText;
    private ViewGroup iconLayout;
    private ImageView iconLeft;
    private ImageView iconRight;
    private View mysteryImg;
    private View bottomLine;
    private ViewGroup bottomLayout;
    private View ataButton;
    private View spaceLine;
    private View spaceButton;
    TextView followButton;
    private View nobleButton;
    /**
     * Stays false, like targetAdmin and targetBlocked, until a reply is bound, so an early manage
     * click passes all three flags as false.
     */
    private boolean viewerAdmin = false;
    private boolean targetAdmin = false;
    private boolean targetBlocked = false;
    /**
     * Optional image whose path is added to the report intent when set.
     */
    private File imgFile;
    /**
     * The manage click and bindUserTips call this without a null check; only the mention click
     * checks it.
     */
    LiveRoomView callback;
    /**
     * Adds the room id to follow requests and a flag to the report intent, and hides the manage
     * button unless the viewer count is 2.
     */
    boolean isMaster = false;
    /**
     * A value of 0 means not followed, and it is the only state in which a follow click sends a
     * request.
     */
    int followState;

    public UserTipsDialog(Context context) {
        super(context, R.style.UserInfoDialogStyleBottom);
        this.context = context;
        initViews();
    }

    @Override
    public void show() {
        // The window is shown first and the request goes out on every show, so each reopen fetches
        // fresh data for the current targetUid.
        super.show();

        requestUserTips();
    }

    /**
     * Sends the room id, target uid and mystery as a decimal string; the reply goes to
     * UserTipsLoadCallback.
     */
    private void requestUserTips() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", RoomSession.getInstance().getRoomId());
        params.put("tuid", targetUid);
        params.put("mystery", "" + mystery);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_tips/v2"), new RequestParams(params), new UserTipsLoadCallback(this, UserTipsResponse.class));
    }

    private void initViews() {
        Window dialogWin = this.getWindow();
        // All view lookups and listener wiring happen only inside this branch, so with no window
        // every view field stays null.
        if (dialogWin != null) {
            dialogWin.setContentView(R.layout.dialog_user_tips);

            WindowManager.LayoutParams lp = dialogWin.getAttributes();
            // A full-window size lets the outer view catch taps around the card and dismiss.
            // live_user_parent also gets this listener but has no case in onClick, so taps on the
            // card itself do nothing.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWin.setAttributes(lp);
            outerView = findViewById(R.id.live_user_outer);
            outerView.setOnClickListener(this);
            findViewById(R.id.live_user_parent).setOnClickListener(this);
            topImage = findViewById(R.id.live_user_top);
            manageButton = findViewById(R.id.live_user_manage);
            reportButton = findViewById(R.id.live_user_report);
            manageButton.setOnClickListener(this);
            reportButton.setOnClickListener(this);
            closeButton = findViewById(R.id.live_user_close);
            closeButton.setOnClickListener(this);
            photoImage = findViewById(R.id.live_user_photo);
            nicknameText = findViewById(R.id.live_user_nickname);
            menuLayout = findViewById(R.id.live_user_menu);
            sexText = findViewById(R.id.live_user_sex);
            rcostLevelText = findViewById(R.id.live_user_rcostlevel);
            costLevelText = findViewById(R.id.live_user_costlevel);
            authImage = findViewById(R.id.live_user_auth);
            numIdLayout = findViewById(R.id.live_user_numid_layout);
            numIdText = findViewById(R.id.live_user_numid);
            locationText = findViewById(R.id.live_user_pos);
            introText = findViewById(R.id.live_user_info);
            iconLayout = findViewById(R.id.live_user_icon_layout);
            iconLeft = findViewById(R.id.live_user_icon_left);
            iconRight = findViewById(R.id.live_user_icon_right);
            mysteryImg = findViewById(R.id.live_user_mystery_img);
            bottomLine = findViewById(R.id.live_user_bottom_line);
            bottomLayout = findViewById(R.id.live_user_bottom_layout);
            ataButton = findViewById(R.id.live_user_ata);
            spaceLine = findViewById(R.id.live_user_space_line);
            spaceButton = findViewById(R.id.live_user_space);
            followButton = findViewById(R.id.live_user_follow);
            nobleButton = findViewById(R.id.live_user_noble);
            ataButton.setOnClickListener(this);
            spaceButton.setOnClickListener(this);
            followButton.setOnClickListener(this);
            nobleButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_user_close:
            case R.id.live_user_outer:
                dismiss();
                break;
            case R.id.live_user_manage:
                dismiss();
                // The dialog closes first, then updateLiveState receives the flags from the last
                // bound reply with the target uid and mystery.
                callback.updateLiveState(viewerAdmin, targetAdmin, targetBlocked, targetUid, mystery);
                break;
            case R.id.live_user_report:
                dismiss();
                // Logged-out users are sent to LoginActivity with request code 10003 instead of
                // the report screen.
                if (SessionState.getInstance().isLoggedIn()) {
                    this.openReport();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    ((FragmentActivity) context).startActivityForResult(intent, 10003);
                }
                break;
            case R.id.live_user_space: {
                dismiss();
                Intent intent;
                // The group app variant opens FashionUserInfoActivity, and any other variant opens
                // UserInfoActivity.
                if (LoginManager.getInstance().isGroupAppVariant()) {
                    intent = new Intent(context, FashionUserInfoActivity.class);
                } else {
                    intent = new Intent(context, UserInfoActivity.class);
                }
                int touid;
                // A null or empty uid becomes 0; otherwise Integer.valueOf parses it, which throws
                // NumberFormatException for non-numeric text, so "123" becomes 123.
                if (TextUtils.isEmpty(targetUid)) {
                    touid = 0;
                } else {
                    touid = Integer.valueOf(targetUid);
                }
                AnalyticsTracker.getInstance().trackMainPage("live", "userinfo_dialog ", touid + "");
                intent.putExtra("touid", touid);
                // The appface extra carries the int resource id R.id.appface itself.
                intent.putExtra("appface", R.id.appface);
                context.startActivity(intent);
            }
            break;
            case R.id.live_user_follow:
                // When followState is non-zero the click does nothing and the dialog stays open.
                if (followState == 0) {
                    follow();
                }
                break;
            case R.id.live_user_ata:
                dismiss();
                if (callback != null) {
                    // Passes the stored nickname, which setUserInfo sets and bindUserTips replaces
                    // with the server's value.
                    callback.showToast(nickname);
                }
                break;
            case R.id.live_user_noble:
                dismiss();
                Intent intentNoble = new Intent(context, BannerWebViewActivity.class);
                // The web screen gets the /event/royal URL under hall_master_data, with a fixed
                // title.
                intentNoble.putExtra("hall_master_data", DomainConfig.buildUrl("/event/royal"));
                intentNoble.putExtra("title", "贵族中心");
                context.startActivity(intentNoble);
                break;
        }
    }

    /**
     * The report screen gets the uid as a String, while the space screen gets an int. isMaster is
     * added only when true, and the image path only when a file was set; the report type is always
     * STUDIO.
     */
    private void openReport() {
        Intent intent = new Intent(context, ReportActivity.class);
        if (isMaster) {
            intent.putExtra("isMaster", true);
        }
        intent.putExtra("touid", targetUid);
        if (imgFile != null) {
            intent.putExtra("imgFilePath", imgFile.getPath());
        }
        intent.putExtra("reportType", ReportActivity.ReportType.STUDIO);
        context.startActivity(intent);
    }

    /**
     * The room id is added only when isMaster; UserTipsFollowCallback handles the reply.
     */
    private void follow() {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("follow_uid", targetUid);
        if (isMaster) {
            params.put("roomid", RoomSession.getInstance().getRoomId());
        }
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/fans/follow"), new RequestParams(params), new UserTipsFollowCallback(this, HttpBaseResponse.class));
    }

    public void setListener(LiveRoomView callback) {
        this.callback = callback;
    }

    /**
     * A null or empty URL leaves whatever the photo view already shows.
     */
    private void loadAvatar(String appface) {
        if (!TextUtils.isEmpty(appface)) {
            CommonUtils.loadCircleImage(context, appface, R.drawable.default_newblogfaceico, photoImage);
        }
    }

    /**
     * Resets followState to 0 until the server reply arrives. isMaster is set here to whether uid
     * equals the room id. uid must not be null.
     */
    public void setUserInfo(String uid, String nickname, int mystery) {
        this.targetUid = uid;
        this.followState = 0;
        this.mystery = mystery;
        this.nickname = nickname;
        isMaster = uid.equals(RoomSession.getInstance().getRoomId());
        // The string form of getSex() is the value updateLayoutMode compares against targetUid.
        updateLayoutMode("" + SessionState.getInstance().getSex(), mystery);
        nicknameText.setText(nickname);
    }

    /**
     * Any non-zero value, not only 1, shows the followed label.
     */
    void updateFollowText(int follow) {
        this.followState = follow;
        if (this.followState == 0) {
            followButton.setText("关注");
        } else {
            followButton.setText("已关注");
        }
    }

    private void updateLayoutMode(String sex, int mystery) {
        // The medal row always starts hidden here; bindUserTips shows it only when medals exist.
        iconLayout.setVisibility(View.GONE);
        // A mystery of 1 hides the menu, number id, intro, space and follow controls and shows the
        // mystery image and noble button. Any other value gives the reverse set.
        if (mystery == 1) {
            menuLayout.setVisibility(View.GONE);
            numIdLayout.setVisibility(View.GONE);
            introText.setVisibility(View.GONE);
            mysteryImg.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            spaceLine.setVisibility(View.GONE);
            spaceButton.setVisibility(View.GONE);
            nobleButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
        } else {
            menuLayout.setVisibility(View.VISIBLE);
            numIdLayout.setVisibility(View.VISIBLE);
            introText.setVisibility(View.VISIBLE);
            mysteryImg.setVisibility(View.GONE);
            bottomLine.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            spaceLine.setVisibility(View.VISIBLE);
            spaceButton.setVisibility(View.VISIBLE);
            nobleButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
        }
        // On a match, the bottom bar and the manage and report buttons are hidden in either mode;
        // nothing here shows them again, and bindUserTips decides them afresh.
        if (targetUid.equals(sex)) {
            bottomLine.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            manageButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
        }
    }

    /**
     * Admin and blocked flags are set here from each response. They feed the manage callback
     * later.
     */
    void bindUserTips(UserTipsResponse.UserTipsData data) {

        viewerAdmin = data.getIs_admin() == 1;

        UserTipsResponse.UserTipsInfo info = data.getUserinfo();

        targetAdmin = info.getIs_admin() == 1;
        targetBlocked = info.getIs_block() == 1;

        nickname = info.getNickname();
        nicknameText.setText(info.getNickname());
        loadAvatar(info.getAppface());
        // The nickname, avatar and flags above bind in every case. The profile details below,
        // including follow state, bind only when the reply's mystery is not 1.
        if (info.getMystery() != 1) {
            if (null != info.getHonor() && !TextUtils.isEmpty(info.getHonor().getColor())) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as a colour with no leading '#'.
                nicknameText.setTextColor(Color.parseColor(info.getHonor().getColor()));
            } else {
                nicknameText.setTextColor(context.getResources().getColor(R.color.black_light_333333));
            }
            if (info.getIntro() != null) {
                introText.setText(info.getIntro());
            } else {
                introText.setText("");
            }
            updateFollowText(info.getFollow());
            if (info.getIsVerfy() == 1) {
                authImage.setImageDrawable(context.getResources().getDrawable(R.drawable.user_auth));
            } else {
                authImage.setImageDrawable(context.getResources().getDrawable(R.drawable.user_auth_none));
            }
            numIdText.setText(String.valueOf(info.getNumid()));
            // A null location leaves the previous text in place rather than clearing it.
            if (info.getLocation() != null) {
                locationText.setText(info.getLocation());
            }
            if (info.getIsgoldmaster() == 1) {
                topImage.setVisibility(View.VISIBLE);
            } else {
                topImage.setVisibility(View.GONE);
            }
            // The rcostlevel badge uses type 2 and the costlevel badge uses type 1.
            CommonUtils.setLevelBadge(rcostLevelText, 2, info.getRcostlevel());
            CommonUtils.setLevelBadge(costLevelText, 1, info.getCostlevel());
            CommonUtils.setSexBadge(sexText, info.getSex(), info.getAge());
            // With one medal only the left icon loads. With two or more, the right icon is shown
            // for the second and the loop stops, so at most two medals load.
            if (null != info.getHonor() && null != info.getHonor().getMedal() && info.getHonor().getMedal().size() > 0) {
                iconLayout.setVisibility(View.VISIBLE);
                iconRight.setVisibility(View.GONE);
                for (int i = 0; i < info.getHonor().getMedal().size(); i++) {
                    if (i == 0) {
                        ImageLoader.with(context).load(DomainConfig.buildHonorImageUrl("usertips", info.getHonor()
                                .getMedal().get(i).getHid())).placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(iconLeft);
                    } else if (i == 1) {
                        iconRight.setVisibility(View.VISIBLE);
                        ImageLoader.with(context).load(DomainConfig.buildHonorImageUrl("usertips", info.getHonor()
                                .getMedal().get(i).getHid())).placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(iconRight);
                        break;
                    }
                }
            } else {
                iconLayout.setVisibility(View.GONE);
            }
        }
        // This is the same comparison as in updateLayoutMode: a target uid equal to the getSex()
        // string hides report and manage.
        if (targetUid.equals("" + SessionState.getInstance().getSex())) {
            reportButton.setVisibility(View.GONE);
            manageButton.setVisibility(View.GONE);
        } else {
            reportButton.setVisibility(View.VISIBLE);
            // A viewer count of 2 always shows manage. Otherwise it shows only for a non-master,
            // non-admin target when the viewer is admin. For example, count 1, viewerAdmin true,
            // targetAdmin false and isMaster false shows it, and the same case with targetAdmin
            // true hides it.
            if (callback.getViewerCount() != 2 && (isMaster || !viewerAdmin || targetAdmin)) {
                manageButton.setVisibility(View.GONE);
            } else {
                manageButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stored for openReport; a null leaves the image path out of the report intent.
     */
    public void setImageFile(File imgFile2) {
        imgFile = imgFile2;
    }
}
