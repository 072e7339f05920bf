package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.zenroro.club.sv.dialog2.ContentWarningDialog;
import com.zenroro.club.sv.msg.activity.AVChatBeautySettingsActivity;
import com.zenroro.club.sv.msg.activity.EasyChatActivity;
import com.zenroro.club.sv.msg.avchat.activity.AVChatActivity;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.MedalActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.my.activity.VideoVerifyAcitivty;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

public class UserInfoTest extends MeScreens {

    /**
     * Jobs 42, 47, 48: on a phone-sized screen another user's profile shows their nickname, the follow button follows
     * them, and once the header is dragged away the 资料 pane shows their intro, a verification row that opens their
     * video and a medal row that opens their medals.
     * (This build's package is a group variant, whose links open FashionUserInfoActivity; the others open this screen.)
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void profileShowsAndFollows() {
        login("13800004201");
        BackendState.Account me = BACKEND.state().accountByPhone("13800004201");
        BackendState.Account other = BACKEND.state().accountByPhone("13800004202");
        synchronized (BACKEND.state()) {
            other.nickname = "隔壁小红";
            other.intro = "爱唱歌";
            other.realname = "李小红";
            other.videoState = 2;
            other.videoUrl = BACKEND.url() + "/files/v42.mp4";
        }
        Intent intent = new Intent(app(), UserInfoActivity.class).putExtra("touid", other.uid);
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.activity_userinfo_nickname);
        assertTrue(runUntil(() -> "隔壁小红".equals(name.getText().toString()), 5000));
        tap(screen.findViewById(R.id.activity_userinfo_follow_btn));
        assertTrue(runUntil(() -> me.follows.contains(other.uid), 5000));
        drag(screen.findViewById(R.id.activity_userinfo_parent), -2000);
        TextView intro = screen.findViewById(R.id.activity_userinfo_intro);
        reachable(intro);
        assertEquals("爱唱歌", intro.getText().toString());
        // Job 47: the verification row, its badge inside it, opens their verification video
        View row = screen.findViewById(R.id.activity_userinfo_verify_video_layout);
        Rect shown = new Rect(), badge = new Rect();
        assertTrue(row.getGlobalVisibleRect(shown) && screen.findViewById(R.id.activity_userinfo_verify_video).getGlobalVisibleRect(badge) && shown.contains(badge));
        tap(row);
        assertEquals(other.videoUrl, next(VideoVerifyAcitivty.class, 5000).getStringExtra("path"));
        tap(screen.findViewById(R.id.activity_userinfo_medal_layout));
        MedalActivity medals = follow(MedalActivity.class, 3000);
        assertEquals("Ta的荣誉", ((TextView) medals.findViewById(R.id.top_title)).getText().toString());
        assertTrue(runUntil(() -> texts(medals.getWindow().getDecorView()).contains("实名认证"), 5000));
    }

    /**
     * Job 42: the other profile screen shows the same profile; with the camera and microphone allowed, each 通话 opens
     * the chat and starts a video call there once the chat's config is in: the beauty preview the first time, then the
     * call after the content warning.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fashionProfileShowsNicknameAndCalls() {
        login("13800004203");
        BackendState.Account other = BACKEND.state().accountByPhone("13800004204");
        synchronized (BACKEND.state()) {
            other.nickname = "楼上小刚";
        }
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app(), FashionUserInfoActivity.class).putExtra("touid", other.uid);
        FashionUserInfoActivity screen = Robolectric.buildActivity(FashionUserInfoActivity.class, intent).setup().get();
        assertTrue(runUntil(() -> texts(screen.getWindow().getDecorView()).contains("楼上小刚"), 5000));
        tap(screen.findViewById(R.id.activity_userinfo_to_im_av));
        follow(EasyChatActivity.class, 3000);
        follow(AVChatBeautySettingsActivity.class, 5000);
        tap(screen.findViewById(R.id.activity_userinfo_to_im_av));
        follow(EasyChatActivity.class, 3000);
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof ContentWarningDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().dismiss();
        follow(AVChatActivity.class, 5000);
    }

    /** Job 42: my own profile, opened from the Me tab by my name, offers 编辑 and no 私信 or 通话 with myself. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void ownProfileOffersNoChatWithMyself() {
        Intent opened = login("13800004205");
        synchronized (BACKEND.state()) {
            BACKEND.state().accountByPhone("13800004205").nickname = "我的主页";
        }
        com.zenroro.club.sv.common.utils.SpUtils.getInstance(app(), "file_settings").put("privacy_agreed", true);
        com.zenroro.club.sv.home.activity.HomeActivity home = Robolectric.buildActivity(com.zenroro.club.sv.home.activity.HomeActivity.class, opened).setup().get();
        tap(home.findViewById(R.id.home_tab_my));
        assertTrue(runUntil(() -> home.findViewById(R.id.my_nickname) != null, 3000));
        tap(home.findViewById(R.id.my_nickname));
        FashionUserInfoActivity mine = follow(FashionUserInfoActivity.class, 3000);
        assertTrue(runUntil(() -> texts(mine.getWindow().getDecorView()).contains("我的主页"), 5000));
        assertTrue(mine.findViewById(R.id.activity_userinfo_edit_btn).isShown());
        assertFalse(mine.findViewById(R.id.activity_userinfo_to_im).isShown());
        assertFalse(mine.findViewById(R.id.activity_userinfo_to_im_av).isShown());
    }
}
