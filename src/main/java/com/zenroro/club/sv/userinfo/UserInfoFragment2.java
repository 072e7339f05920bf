/*
 * Profile detail page inside a header view pager. It is built through newInstance with a uid, a
 * serializable room record and an optional image url, and onViewCreated reads these back, binds
 * views, fills them from the record and then requests the user's top rank. fillUserInfo draws only
 * from the record passed at creation, while the rank reply arrives later through
 * UserTopRankCallback2, which writes straight into the package-visible fans fields. onClick routes
 * the medal, verification-video and fans rows to their screens, passing the uid or video data as
 * extras.
 */
package com.zenroro.club.sv.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.base.ui.view.CornerTextView;
import com.zenroro.club.sv.base.ui.view.viewpager.headerviewpager.BaseHeaderViewPagerFragment;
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
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoFragment2 extends BaseHeaderViewPagerFragment implements View.OnClickListener {

    /**
     * Weak handle to the host activity, set in onViewCreated and used as the Context for the
     * answer adapter and every intent.
     */
    private WeakReference<Activity> activityRef;
    private String toUid;
    private View scrollView;
    private View verifyVideoLayout;
    /**
     * Profile record from the arguments; when it is null, fillUserInfo leaves every view at its
     * layout default.
     */
    private ToUserRoomInfoResponse.ToUserRoom userRoom;
    private ImageView verifyIcon;
    private TextView numidText;
    private TextView tradeText;
    private TextView introText;
    private View medalLayout;
    private ImageView medalIcon;
    private TextView medalTitle;
    private TextView medalInfo;
    private TextView skillTitle;
    private FlowLayout skillLayout;
    private View tagLayout;
    /**
     * Six tag sections, index-aligned with tagFlowLayouts and with the record's tag array: entry i
     * of that array fills slot i, so the array must hold at most six entries.
     */
    private View[] tagLayouts = new View[6];
    private FlowLayout[] tagFlowLayouts = new FlowLayout[6];
    private View answerLayout;
    private NoScrollListView answerList;
    private AnswerAdapter answerAdapter;

    /**
     * Package-visible so UserTopRankCallback2 can show the fans row and up to three rank avatars.
     */
    View fansLayout;
    View[] fansRankLayouts = new View[3];
    ImageView[] fansRankImages = new ImageView[3];

    /**
     * Avatar url passed at creation; when it is non-empty it is preferred over the record's
     * appface when opening the verification video.
     */
    private String imgUrl;
    private List<ToUserRoomInfoResponse.Answer> answers = new ArrayList<>();

    /**
     * Copies the record into the bound views, so it must run after bindViews; it returns early
     * without touching any view when there is no record.
     */
    private void fillUserInfo() {
        if (userRoom == null) {
            return;
        }

        if (userRoom.getIsVerfy() == 1) {
            verifyIcon.setImageResource(R.drawable.userinfo_verify_ok);
        } else {
            verifyIcon.setImageResource(R.drawable.userinfo_verify_none);
        }

        numidText.setText(String.valueOf(userRoom.getNumid()));
        // A missing trade object or an empty trade name both fall back to the same fixed
        // placeholder text.
        if (userRoom.getTrade() == null || TextUtils.isEmpty(userRoom.getTrade().getName())) {
            tradeText.setText("未知");
        } else {
            tradeText.setText(userRoom.getTrade().getName());
        }
        // Setting an empty string rather than skipping ensures an earlier intro does not stay
        // visible when the record has none.
        if (!TextUtils.isEmpty(userRoom.getIntro())) {
            introText.setText(userRoom.getIntro());
        } else {
            introText.setText("");
        }

        // Only the first medal's icon and title are shown, while the info line counts all of them,
        // e.g. three medals give a count of 3.
        if (userRoom.getHonor() != null && userRoom.getHonor().getMedal() != null && userRoom.getHonor().getMedal().size() > 0) {
            medalLayout.setVisibility(View.VISIBLE);
            HonorTag honor = userRoom.getHonor().getMedal().get(0);
            ImageLoader.with(ChatManager.getAppContext()).load(DomainConfig.buildHonorImageUrl("medal", honor.getHid())).into(medalIcon);
            medalTitle.setText(honor.getTitle());
            medalInfo.setText("共" + userRoom.getHonor().getMedal().size() + "项荣誉");
        } else {
            medalLayout.setVisibility(View.GONE);
        }

        // Only sex value 1 changes the skill heading; any other value keeps the layout's text.
        if (userRoom.getSex() == 1) {
            skillTitle.setText("Ta喜欢的学妹");
        }
        // A null or empty skill list skips removeAllViews, so any chips already in the layout
        // stay.
        if (userRoom.getSkills() != null && userRoom.getSkills().size() > 0) {
            skillLayout.removeAllViews();
            for (Skill skill : userRoom.getSkills()) {
                CornerTextView view = (CornerTextView) getLayoutInflater().inflate(R.layout.skill_textview, skillLayout, false);
                view.setStrokeWidth(1).setCornerRadius(ScreenUtil.dip2px(3)).setStrokeColor(getResources().getColor(R.color.gray_99)).setText(skill.getName());
                skillLayout.addView(view);
            }
        }
        ToUserRoomInfoResponse.TableTag[] tags = userRoom.getTag();
        // The whole tag block starts hidden and becomes visible as soon as any category has a tag,
        // e.g. categories [empty, two tags] hide slot 0 and show slot 1 along with the block.
        tagLayout.setVisibility(View.GONE);
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                List<ToUserRoomInfoResponse.Table> tables = tags[i].getTags();
                if (tables != null && tables.size() > 0) {
                    tagFlowLayouts[i].removeAllViews();
                    tagLayout.setVisibility(View.VISIBLE);
                    tagLayouts[i].setVisibility(View.VISIBLE);
                    for (ToUserRoomInfoResponse.Table table : tables) {
                        // Chips are inflated with the flow layout as parent for layout params but
                        // not attached, and addView then places each one in order.
                        CornerTextView view = (CornerTextView) getLayoutInflater().inflate(R.layout.skill_textview, tagFlowLayouts[i], false);
                        view.setStrokeWidth(1).setCornerRadius(ScreenUtil.dip2px(3)).setStrokeColor(getResources().getColor(R.color.gray_99)).setText(table.getName());
                        tagFlowLayouts[i].addView(view);
                    }
                } else {
                    tagLayouts[i].setVisibility(View.GONE);
                }
            }
        }
        // Answers are copied into the field's own list, and a fresh adapter is set on each call
        // rather than the response's list being reused.
        List<ToUserRoomInfoResponse.Answer> tmpAnswers = userRoom.getAnswer();
        if (tmpAnswers != null && tmpAnswers.size() > 0) {
            answerLayout.setVisibility(View.VISIBLE);
            answers.clear();
            answers.addAll(tmpAnswers);
            answerAdapter = new AnswerAdapter(activityRef.get(), answers);
            answerList.setAdapter(answerAdapter);
        } else {
            answerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the login parameters plus the target uid as tuid to the top-1 rank endpoint; the reply
     * is handled asynchronously by UserTopRankCallback2, which shows or hides the fans row.
     */
    public void loadTopRank() {
        HashMap params = CommonUtils.getLoginParams();
        params.put("tuid", "" + toUid);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/rank/user_top1_rank"), new RequestParams(params),
                new UserTopRankCallback2(this, UserTopRankResponse.class));
    }

    /**
     * Handles taps on the three rows registered in bindViews; other ids fall through the switch
     * and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.activity_userinfo_medal_layout:
                intent = new Intent(activityRef.get(), MedalActivity.class);
                // toUid must be a plain decimal number here, because parseInt throws
                // NumberFormatException otherwise.
                intent.putExtra("touid", Integer.parseInt(toUid));
                startActivity(intent);
                break;
            case R.id.activity_userinfo_verify_video_layout:
                // The video screen opens only for a loaded, verified record, so taps are ignored
                // otherwise.
                if (userRoom != null && userRoom.getIsVerfy() == 1) {
                    intent = new Intent(activityRef.get(), VideoVerifyAcitivty.class);
                    intent.putExtra("path", userRoom.getVerfy_video());
                    intent.putExtra("isver", userRoom.getMyVerfy());
                    // A null or empty imgUrl falls back to the record's appface.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        intent.putExtra("userimg", imgUrl);
                    } else {
                        intent.putExtra("userimg", userRoom.getAppface());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.activity_userinfo_fans_layout:
                // The group app variant opens a different coupon screen, and both screens receive
                // the uid as the roomid extra.
                if (LoginManager.getInstance().isGroupAppVariant()) {
                    intent = new Intent(activityRef.get(), FashionUserGoldCouponActivity.class);
                } else {
                    intent = new Intent(activityRef.get(), UserGoldCouponActivity.class);
                }
                intent.putExtra("roomid", "" + toUid);
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_userinfo_page, container, false);
    }

    /**
     * Order matters: arguments are read before bindViews and fillUserInfo because both depend on
     * toUid and the record, and loadTopRank comes last since its reply writes to views bound here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activityRef = new WeakReference<>(getActivity());
        // getArguments is null unless the fragment was built with newInstance or given arguments
        // another way, in which case this line throws.
        toUid = getArguments().getString("toUid");
        userRoom = (ToUserRoomInfoResponse.ToUserRoom) getArguments().getSerializable("toUserInfo");
        imgUrl = getArguments().getString("imgUrl");
        bindViews(view);
        fillUserInfo();
        loadTopRank();
    }

    /**
     * Returns the scroll container found in bindViews, so it is null before onViewCreated has run.
     */
    @Override
    public View getContentView() {
        return scrollView;
    }

    /**
     * The record is stored as Serializable in the arguments bundle, so it is restored along with
     * the uid and url when Android recreates the fragment.
     */
    public static UserInfoFragment2 newInstance(String uid, ToUserRoomInfoResponse.ToUserRoom toUserRoom, String imgUrl) {
        Bundle args = new Bundle();
        args.putString("toUid", uid);
        args.putSerializable("toUserInfo", toUserRoom);
        args.putString("imgUrl", imgUrl);
        UserInfoFragment2 fragment = new UserInfoFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up every view once and registers this fragment as the click listener of the medal,
     * verification-video and fans rows.
     */
    private void bindViews(View view) {
        scrollView = view.findViewById(R.id.activity_userinfo_scrollview);
        View contentLayout = view.findViewById(R.id.activity_userinfo_content_layout);
        // Compares the uid text with the session's sex value rendered as a string: a match gives
        // 10dp of bottom padding, anything else 50dp.
        if (toUid.equals("" + SessionState.getInstance().getSex())) {
            contentLayout.setPadding(0, 0, 0, ScreenUtil.dip2px(10));
        } else {
            contentLayout.setPadding(0, 0, 0, ScreenUtil.dip2px(50));
        }
        this.verifyVideoLayout = view.findViewById(R.id.activity_userinfo_verify_video_layout);
        verifyVideoLayout.setOnClickListener(this);
        verifyIcon = view.findViewById(R.id.activity_userinfo_verify_video);
        numidText = view.findViewById(R.id.activity_userinfo_numid);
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
        // The slot order here fixes which entry of the record's tag array fills which section.
        tagLayouts[0] = view.findViewById(R.id.activity_userinfo_tag_sport_layout);
        tagLayouts[1] = view.findViewById(R.id.activity_userinfo_tag_food_layout);
        tagLayouts[2] = view.findViewById(R.id.activity_userinfo_tag_music_layout);
        tagLayouts[3] = view.findViewById(R.id.activity_userinfo_tag_book_layout);
        tagLayouts[4] = view.findViewById(R.id.activity_userinfo_tag_travel_layout);
        tagLayouts[5] = view.findViewById(R.id.activity_userinfo_tag_movie_layout);
        tagFlowLayouts[0] = view.findViewById(R.id.activity_userinfo_tag_sport);
        tagFlowLayouts[1] = view.findViewById(R.id.activity_userinfo_tag_food);
        tagFlowLayouts[2] = view.findViewById(R.id.activity_userinfo_tag_music);
        tagFlowLayouts[3] = view.findViewById(R.id.activity_userinfo_tag_book);
        tagFlowLayouts[4] = view.findViewById(R.id.activity_userinfo_tag_travel);
        tagFlowLayouts[5] = view.findViewById(R.id.activity_userinfo_tag_movie);

        fansLayout = view.findViewById(R.id.activity_userinfo_fans_layout);
        fansRankLayouts[0] = view.findViewById(R.id.activity_userinfo_fans_rank1);
        fansRankLayouts[1] = view.findViewById(R.id.activity_userinfo_fans_rank2);
        fansRankLayouts[2] = view.findViewById(R.id.activity_userinfo_fans_rank3);
        fansRankImages[0] = view.findViewById(R.id.activity_userinfo_fans_rank_img1);
        fansRankImages[1] = view.findViewById(R.id.activity_userinfo_fans_rank_img2);
        fansRankImages[2] = view.findViewById(R.id.activity_userinfo_fans_rank_img3);
        fansLayout.setOnClickListener(this);
        // The fans row starts hidden and is shown only after the top-rank reply reports result 1.
        fansLayout.setVisibility(View.GONE);
        answerLayout = view.findViewById(R.id.activity_userinfo_answer_layout);
        answerList = view.findViewById(R.id.activity_userinfo_answer_list);
    }
}
