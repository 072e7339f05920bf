/*
 * Renders the profile-detail tab for another user from a ToUserRoom object passed in through
 * fragment arguments. No network request is needed for those fields. onViewCreated reads the
 * arguments and bindViews looks up every view. renderUserInfo then fills verification, id, trade,
 * intro, medals, skills, six tag rows and Q&A answers. Only the fan rank comes from the network:
 * loadTopRank posts to the rank endpoint with UserTopRankCallback. The fan layout starts hidden
 * and its fields are package-visible for that callback. onClick routes the video-verify, medal and
 * fan-layout taps to their activities.
 */
package com.zenroro.club.sv.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.base.ui.view.CornerTextView;
import com.zenroro.club.sv.base.ui.view.LazyFragment;
import com.zenroro.club.sv.bean.HonorTag;
import com.zenroro.club.sv.bean.Skill;
import com.zenroro.club.sv.bean.http.UserTopRankResponse;
import com.zenroro.club.sv.bean.http.like.ToUserRoomInfoResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.live.activity.FashionUserGoldCouponActivity;
import com.zenroro.club.sv.live.activity.UserGoldCouponActivity;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.my.activity.MedalActivity;
import com.zenroro.club.sv.my.activity.VideoVerifyAcitivty;
import com.zenroro.club.sv.my.view.AnswerAdapter;
import com.zenroro.club.sv.my.view.FlowLayout;
import com.zenroro.club.sv.my.view.NoScrollListView;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.CommonUtils;
import com.commonLib.glide.ImageLoader;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.noober.background.drawable.DrawableCreator;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoFragment extends LazyFragment implements View.OnClickListener {
    private String toUid;
    /**
     * Deserialized from the "toUserInfo" argument. onClick and renderUserInfo both check it for
     * null before use.
     */
    private ToUserRoomInfoResponse.ToUserRoom userRoom;
    private AnswerAdapter answerAdapter;
    /**
     * Preferred avatar for the verify-video screen; the room's appface is the fallback when this
     * is empty.
     */
    private String imgUrl;

    private WeakReference<Activity> activityRef;

    private TextView verifyText, numIdText, tradeText, introText;
    private View medalLayout;
    private ImageView medalIcon;
    private TextView medalTitle;
    private TextView medalInfo;
    private TextView skillTitle;
    private FlowLayout skillLayout;
    private View tagLayout;
    /**
     * Slot i of both tag arrays holds one tag category (index 0 to 5 in the order bound in
     * bindViews). renderUserInfo fills them by the same index as the server's tag array.
     */
    private View[] tagItemLayouts = new View[6];
    private FlowLayout[] tagFlowLayouts = new FlowLayout[6];
    /**
     * Package-visible and initially hidden by bindViews. loadTopRank hands this fragment to
     * UserTopRankCallback, which receives the rank response.
     */
    View fansLayout;
    View[] fansRankViews = new View[3];
    ImageView[] fansRankImages = new ImageView[3];
    private NoScrollListView answerList;
    private View answerLayout;
    private List<ToUserRoomInfoResponse.Answer> answers = new ArrayList<>();

    /**
     * Writes every profile section from userRoom into the bound views, so bindViews must run
     * first. Sections with no data are hidden, or get a fallback text: the trade shows "未知" and
     * the intro an empty string.
     */
    private void renderUserInfo() {
        if(userRoom == null) return;

        // Only the verified case restyles the label and makes it clickable; otherwise the layout's
        // own appearance is left unchanged.
        if (userRoom.getIsVerfy() == 1){
            Drawable mBackgroundDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtil.dip2px(7f))
                    .setUnPressedDrawable(ContextCompat.getDrawable(activityRef.get(), R.drawable.text_bg_stroker_maincolor))
                    .build();
            verifyText.setClickable(true);
            verifyText.setBackground(mBackgroundDrawable);
            verifyText.setTextColor(ContextCompat.getColor(activityRef.get(), R.color.main_color));
            verifyText.setText("视频已认证");
        }

        //numid
        numIdText.setText(String.valueOf(userRoom.getNumid()));

        // 行业
        if (userRoom.getTrade() != null && !TextUtils.isEmpty(userRoom.getTrade().getName())) {
            tradeText.setText(userRoom.getTrade().getName());
        } else {
            tradeText.setText("未知");
        }

        // 自我介绍
        if (!TextUtils.isEmpty(userRoom.getIntro())) {
            introText.setText(userRoom.getIntro());
        } else {
            introText.setText("");
        }

        // 荣耀
        if (userRoom.getHonor() != null && userRoom.getHonor().getMedal() != null && userRoom.getHonor().getMedal().size() > 0) {
            medalLayout.setVisibility(View.VISIBLE);

            HonorTag honorTag = userRoom.getHonor().getMedal().get(0);
            ImageLoader.with(ChatManager.getAppContext())
                    .load(DomainConfig.buildHonorImageUrl("medal", honorTag.getHid()))
                    .into(medalIcon);
            medalTitle.setText(honorTag.getTitle());

            medalInfo.setText("共" + userRoom.getHonor().getMedal().size() + "项荣誉");
        } else {
            medalLayout.setVisibility(View.GONE);
        }

        // sex为1时改写标题
        if (userRoom.getSex() == 1) {
            skillTitle.setText("Ta喜欢的学妹");
        }

        // 技能
        if (userRoom.getSkills() != null && userRoom.getSkills().size() > 0) {
            // Existing chips are removed before adding, so a second render does not duplicate
            // them.
            skillLayout.removeAllViews();

            for (Skill skill : userRoom.getSkills()) {
                // Each skill becomes a chip inflated from skill_textview, attached to the layout
                // only through addView.
                CornerTextView tv = (CornerTextView) getLayoutInflater().inflate(R.layout.skill_textview, skillLayout, false);
                tv.setStrokeWidth(1).setCornerRadius(ScreenUtil.dip2px(3)).setStrokeColor(getResources().getColor(R.color.gray_99)).setText(skill.getName());
                skillLayout.addView(tv);
            }
        }

        // 标签
        ToUserRoomInfoResponse.TableTag[] tableTags = userRoom.getTag();
        // The whole tag section is hidden first and turned back on by the first category that has
        // at least one tag.
        tagLayout.setVisibility(View.GONE);
        if(tableTags != null && tableTags.length > 0){
            for (int i=0;i<tableTags.length;i++){
                // Category i of the server array is drawn into slot i of the six bound rows.
                List<ToUserRoomInfoResponse.Table> tags = tableTags[i].getTags();
                if(tags != null && tags.size() > 0){
                    tagFlowLayouts[i].removeAllViews();
                    tagLayout.setVisibility(View.VISIBLE);
                    tagItemLayouts[i].setVisibility(View.VISIBLE);

                    for (ToUserRoomInfoResponse.Table table : tags){
                        CornerTextView tv = (CornerTextView) getLayoutInflater().inflate(R.layout.skill_textview, tagFlowLayouts[i], false);
                        tv.setStrokeWidth(1).setCornerRadius(ScreenUtil.dip2px(3)).setStrokeColor(getResources().getColor(R.color.gray_99)).setText(table.getName());
                        tagFlowLayouts[i].addView(tv);
                    }
                }else{
                    // Empty categories hide just their own row; the others stay visible.
                    tagItemLayouts[i].setVisibility(View.GONE);
                }
            }
        }

        // 问答
        List<ToUserRoomInfoResponse.Answer> answer = userRoom.getAnswer();
        if(answer != null && answer.size() > 0){
            answerLayout.setVisibility(View.VISIBLE);
            // The shared answers list is refilled in place. A new AnswerAdapter is set each time
            // so the list view rebinds.
            answers.clear();
            answers.addAll(answer);
            answerAdapter = new AnswerAdapter(activityRef.get(), answers);
            answerList.setAdapter(answerAdapter);

        }else{
            answerLayout.setVisibility(View.GONE);
        }
    }

    // 请求用户排行
    public void loadTopRank() {
        // Sends the login parameters plus tuid; the response is parsed as UserTopRankResponse by
        // UserTopRankCallback.
        HashMap params = CommonUtils.getLoginParams();
        params.put("tuid", "" + toUid);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/rank/user_top1_rank"), new RequestParams(params), new UserTopRankCallback(this, UserTopRankResponse.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videoVerifyTv:
                // Taps are ignored unless the user is video-verified. This matches renderUserInfo,
                // which enables clicks only in that case.
                if(userRoom != null && userRoom.getIsVerfy() == 1){
                    Intent it = new Intent(activityRef.get(), VideoVerifyAcitivty.class);
                    it.putExtra("path",userRoom.getVerfy_video());
                    it.putExtra("isver",userRoom.getMyVerfy());
                    if(!TextUtils.isEmpty(imgUrl)){
                        it.putExtra("userimg",imgUrl);
                    }else{
                        it.putExtra("userimg",userRoom.getAppface());
                    }
                    startActivity(it);
                }
                break;
            case R.id.activity_userinfo_medal_layout:
                Intent medalIntent = new Intent(activityRef.get(), MedalActivity.class);
                // toUid must be a numeric string here, since MedalActivity receives it as an int.
                medalIntent.putExtra("touid", Integer.parseInt(toUid));
                startActivity(medalIntent);
                break;

            case R.id.activity_userinfo_fans_layout:
                Intent it;
                // The target activity depends on the app variant; both get the same "roomid" extra
                // carrying toUid.
                if (LoginManager.getInstance().isGroupAppVariant()) {
                    it = new Intent(activityRef.get(), FashionUserGoldCouponActivity.class);
                } else {
                    it = new Intent(activityRef.get(), UserGoldCouponActivity.class);
                }
                it.putExtra("roomid", "" + toUid);
                startActivity(it);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_userinfo_page_fashion, group, false);
    }

    /**
     * Order matters: arguments are read before bindViews, which uses toUid for padding, and
     * renderUserInfo needs the bound views.
     */
    @Override
    public void onViewCreated(View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);
        activityRef = new WeakReference<>(getActivity());
        // No default is given, so toUid must be supplied (as newInstance does). bindViews calls
        // equals on it directly.
        toUid = getArguments().getString("toUid");
        userRoom = (ToUserRoomInfoResponse.ToUserRoom) getArguments().getSerializable("toUserInfo");
        imgUrl = getArguments().getString("imgUrl");

        bindViews(rootView);

        renderUserInfo();
        loadTopRank();
    }

    /**
     * Packs the three values into the argument bundle read by onViewCreated. toUserRoom must be
     * Serializable for putSerializable.
     */
    public static UserInfoFragment newInstance(String toUid, ToUserRoomInfoResponse.ToUserRoom toUserRoom, String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("toUid", toUid);
        bundle.putSerializable("toUserInfo", toUserRoom);
        bundle.putString("imgUrl",imgUrl);

        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void bindViews(View view){
        View contentlayout = view.findViewById(R.id.activity_userinfo_content_layout);
        // The bottom padding is 10dp or 50dp depending on how toUid compares with the string form
        // of the session's getSex value.
        if(toUid.equals("" + SessionState.getInstance().getSex())) {
            contentlayout.setPadding(0, 0, 0, ScreenUtil.dip2px(10));
        }else{
            contentlayout.setPadding(0, 0, 0, ScreenUtil.dip2px(50));
        }
        verifyText = view.findViewById(R.id.videoVerifyTv);
        verifyText.setOnClickListener(this);
        numIdText = view.findViewById(R.id.activity_userinfo_numid);
        tradeText = view.findViewById(R.id.activity_userinfo_trade);
        introText = view.findViewById(R.id.activity_userinfo_intro);
        medalLayout = view.findViewById(R.id.activity_userinfo_medal_layout);
        medalLayout.setOnClickListener(this);
        medalIcon = view.findViewById(R.id.activity_userinfo_medal_icon);
        medalTitle = view.findViewById(R.id.activity_userinfo_medal_title);
        medalInfo = view.findViewById(R.id.activity_userinfo_medal_info);
        skillTitle = view.findViewById(R.id.activity_userinfo_skill_title);
        skillLayout = view.findViewById(R.id.activity_userinfo_skill_layout);
        tagLayout = view.findViewById(R.id.userinfo_tag_layout);

        tagItemLayouts[0] = view.findViewById(R.id.activity_userinfo_tag_sport_layout);
        tagItemLayouts[1] = view.findViewById(R.id.activity_userinfo_tag_food_layout);
        tagItemLayouts[2] = view.findViewById(R.id.activity_userinfo_tag_music_layout);
        tagItemLayouts[3] = view.findViewById(R.id.activity_userinfo_tag_book_layout);
        tagItemLayouts[4] = view.findViewById(R.id.activity_userinfo_tag_travel_layout);
        tagItemLayouts[5] = view.findViewById(R.id.activity_userinfo_tag_movie_layout);

        tagFlowLayouts[0] = view.findViewById(R.id.activity_userinfo_tag_sport);
        tagFlowLayouts[1] = view.findViewById(R.id.activity_userinfo_tag_food);
        tagFlowLayouts[2] = view.findViewById(R.id.activity_userinfo_tag_music);
        tagFlowLayouts[3] = view.findViewById(R.id.activity_userinfo_tag_book);
        tagFlowLayouts[4] = view.findViewById(R.id.activity_userinfo_tag_travel);
        tagFlowLayouts[5] = view.findViewById(R.id.activity_userinfo_tag_movie);

        fansLayout = view.findViewById(R.id.activity_userinfo_fans_layout);
        fansRankViews[0] = view.findViewById(R.id.activity_userinfo_fans_rank1);
        fansRankViews[1] = view.findViewById(R.id.activity_userinfo_fans_rank2);
        fansRankViews[2] = view.findViewById(R.id.activity_userinfo_fans_rank3);
        fansRankImages[0] = view.findViewById(R.id.activity_userinfo_fans_rank_img1);
        fansRankImages[1] = view.findViewById(R.id.activity_userinfo_fans_rank_img2);
        fansRankImages[2] = view.findViewById(R.id.activity_userinfo_fans_rank_img3);
        fansLayout.setOnClickListener(this);
        // Hidden until the rank response arrives; the click listener is attached in advance.
        fansLayout.setVisibility(View.GONE);
        answerLayout = view.findViewById(R.id.activity_userinfo_answer_layout);
        answerList = view.findViewById(R.id.activity_userinfo_answer_list);
    }

    /**
     * Left empty because onViewCreated already renders the arguments and starts the rank request.
     */
    @Override
    public void onLazyLoad() {
    }
}
