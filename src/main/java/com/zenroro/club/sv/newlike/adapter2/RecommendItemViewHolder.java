/*
 * Binds one recommended user row: avatar, name, sex and age badge, level, verification icon,
 * location and trade, activity status, an honor badge, and either a voice intro or up to three
 * skill tags. Two global flags decide what is shown and how it is colored: the session score and
 * whether the app runs the group variant. A tap opens the user's profile when the user is not
 * live; otherwise it requests chat-room info, and ChatRoomInfoCallback then opens the room player.
 * The voice section drives the shared AudioPlayer and uses the voiceLength tag to make sure
 * countdown ticks reach only the row showing the playing URL.
 */
package com.zenroro.club.sv.newlike.adapter2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.commonLib.glide.ImageLoader;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.bean.recyclerview.BetterViewHolder;
import com.zenroro.club.sv.bean.recyclerview.ListTypeFactory;
import com.zenroro.club.sv.bean.recyclerview.Visitable;
import com.zenroro.club.sv.bean.recyclerview.recommend.RecommendItem;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.newlike.voice.AudioPlayer;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.zy.tianwo.chat.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.HashMap;

public class RecommendItemViewHolder extends BetterViewHolder {

    /**
     * Package-visible so ChatRoomInfoCallback can open the room player with it.
     */
    Context context;
    private ImageView avatar;
    private ImageView honor;
    private TextView nickname;
    private TextView age;
    private TextView level;
    private View authIcon;
    private View authIcon1;
    private TextView tradeLocation;
    private View interestParent;
    /**
     * Three fixed slots, so any skills past the third are never shown.
     */
    private TextView[] skillViews = new TextView[3];
    private View voiceLayout;
    /**
     * Package-visible for VoiceTickListener. Its tag holds the voice URL bound to this row, which
     * lets tick updates skip a row that has been recycled to another user.
     */
    TextView voiceLength;
    private TextView online;

    public RecommendItemViewHolder(View view, ListTypeFactory typeFactory) {
        super(view, typeFactory);
        this.context = view.getContext();
        avatar = view.findViewById(R.id.new_like_recommend_item_photo);
        honor = view.findViewById(R.id.new_like_recommend_item_honor);
        nickname = view.findViewById(R.id.new_like_recommend_item_nickname);
        age = view.findViewById(R.id.new_like_recommend_item_age);
        level = view.findViewById(R.id.new_like_recommend_item_level);
        authIcon = view.findViewById(R.id.new_like_recommend_item_auth);
        authIcon1 = view.findViewById(R.id.new_like_recommend_item_auth1);
        tradeLocation = view.findViewById(R.id.new_like_recommend_item_positon_trade);
        interestParent = view.findViewById(R.id.new_like_recommend_item_interest_parent);
        skillViews[0] = view.findViewById(R.id.new_like_recommend_item_interest1);
        skillViews[1] = view.findViewById(R.id.new_like_recommend_item_interest2);
        skillViews[2] = view.findViewById(R.id.new_like_recommend_item_interest3);
        voiceLayout = view.findViewById(R.id.new_like_recommend_item_voice_show_layout);
        voiceLength = view.findViewById(R.id.new_like_recommend_item_voice_show_length);
        online = view.findViewById(R.id.new_like_recommend_item_online);
    }

    @Override
    public void bindItem(Visitable visitable, int position) {
        RecommendItem item = (RecommendItem) visitable;
        String avatarUrl = item.getAppface_webp();
        if (avatarUrl != null && avatarUrl.length() > 0) {
            ImageLoader.with(context)
                    .load(avatarUrl)
                    .placeholder(R.drawable.default_newlike_icon)
                    .error(R.drawable.default_newlike_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new RoundedCorners(16))
                    .into(avatar);
        } else {
            // Clearing cancels any pending Glide load into this recycled view, so a late image
            // from an earlier item cannot replace the placeholder.
            Glide.with(context).clear(avatar);
            avatar.setImageResource(R.drawable.default_newlike_icon);
        }
        nickname.setText(item.getNickname());
        CommonUtils.setSexBadge(age, item.getSex(), item.getAge());
        // The level badge appears only when the session score is exactly 2; any other score hides
        // it.
        if (SessionState.getInstance().getScore() == 2) {
            level.setVisibility(View.VISIBLE);
            CommonUtils.setLevelBadge(level, 1, item.getLevel());
        } else {
            level.setVisibility(View.GONE);
        }
        // The group variant uses the alternate icon authIcon1. Each branch hides the other icon,
        // so a recycled row never shows both.
        if (LoginManager.getInstance().isGroupAppVariant()) {
            authIcon.setVisibility(View.GONE);
            if (item.getIsVerfy() == 1) {
                authIcon1.setVisibility(View.VISIBLE);
            } else {
                authIcon1.setVisibility(View.GONE);
            }
        } else {
            authIcon1.setVisibility(View.GONE);
            if (item.getIsVerfy() == 1) {
                authIcon.setVisibility(View.VISIBLE);
            } else {
                authIcon.setVisibility(View.GONE);
            }
        }
        String location = item.getLocation();
        // For example, location "A" with trade name "B" shows "A · B"; with no trade, or no trade
        // name, only the location is shown.
        if (item.getTrade() != null && item.getTrade().getName() != null) {
            tradeLocation.setText(location + " · " + item.getTrade().getName());
        } else {
            tradeLocation.setText(location);
        }
        // An isLive value of 0 means not live; any other value shows the live label in pink.
        if (item.getIsLive() == 0) {
            String before = CommonUtils.formatActiveTime(item.getBeforeSecond());
            // Formatted strings of five or more characters lose their last two characters; for
            // example, a six-character result shows its first four. Shorter results are replaced
            // by the fixed online label in green.
            if (before.length() >= 5) {
                online.setText(before.substring(0, (before.length() - 2)));
                // Status colors are set only outside the group variant, which keeps the layout's
                // own color.
                if (!LoginManager.getInstance().isGroupAppVariant()) {
                    online.setTextColor(context.getResources().getColor(R.color.gray_99));
                }
            } else {
                online.setText("在线");
                if (!LoginManager.getInstance().isGroupAppVariant()) {
                    online.setTextColor(context.getResources().getColor(R.color.color_07da66));
                }
            }
        } else {
            online.setText("直播中");
            if (!LoginManager.getInstance().isGroupAppVariant()) {
                online.setTextColor(context.getResources().getColor(R.color.color_ff5676));
            }
        }
        // A voice intro counts only if it is non-null, has a non-empty URL and has a positive
        // duration. Without one, skills are shown if there are any; if there are none, both
        // sections are hidden.
        if (item.getVoiceintro() == null || TextUtils.isEmpty(item.getVoiceintro().getUrl()) || item.getVoiceintro().getDuration() <= 0) {
            // Overwrites any voice URL a recycled row still carries, so ticks for that URL no
            // longer update this label.
            voiceLength.setTag("");
            if (item.getSkills() != null && item.getSkills().size() > 0) {
                if (voiceLayout.getVisibility() != View.GONE) {
                    voiceLayout.setVisibility(View.GONE);
                }
                if (interestParent.getVisibility() != View.VISIBLE) {
                    interestParent.setVisibility(View.VISIBLE);
                }
                // For example, with two skills, slots 0 and 1 get names and slot 2 is hidden; with
                // five skills, only the first three show.
                for (int i2 = 0; i2 < skillViews.length; i2++) {
                    if (i2 < item.getSkills().size()) {
                        if (LoginManager.getInstance().isGroupAppVariant()) {
                            // In the group variant the tags read as one run: the first plain, then
                            // " · B", " · C".
                            if (i2 > 0) {
                                skillViews[i2].setText(" · " + item.getSkills().get(i2).getName());
                            } else {
                                skillViews[i2].setText(item.getSkills().get(i2).getName());
                            }
                        } else {
                            skillViews[i2].setText(item.getSkills().get(i2).getName());
                        }
                        if (skillViews[i2].getVisibility() != View.VISIBLE) {
                            skillViews[i2].setVisibility(View.VISIBLE);
                        }
                    } else if (skillViews[i2].getVisibility() != View.GONE) {
                        skillViews[i2].setVisibility(View.GONE);
                    }
                }
            } else {
                if (interestParent.getVisibility() != View.GONE) {
                    interestParent.setVisibility(View.GONE);
                }
                if (voiceLayout.getVisibility() != View.GONE) {
                    voiceLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (interestParent.getVisibility() != View.GONE) {
                interestParent.setVisibility(View.GONE);
            }
            // Marks this row as the owner of its URL, so player ticks update only the row showing
            // the playing clip.
            voiceLength.setTag(item.getVoiceintro().getUrl());
            voiceLayout.setVisibility(View.VISIBLE);
            // If the player already has this URL loaded, the label shows duration minus the
            // player's position; for example, 30000 and 12000 give formatTime(18000). A fresh
            // VoiceTickListener is then attached, but resume only takes effect while the player is
            // actually playing.
            if (AudioPlayer.getInstance().isCurrentUrl(item.getVoiceintro().getUrl())) {
                voiceLength.setText(TimeUtil.formatTime(item.getVoiceintro().getDuration() - AudioPlayer.getInstance().getPosition()));
                AudioPlayer.getInstance().resume(new VoiceTickListener(this, item));
            } else {
                voiceLength.setText(TimeUtil.formatTime(item.getVoiceintro().getDuration()));
            }
            // Passes a null listener, so a tap alone does not count this label down; a later bind
            // with the same URL attaches a VoiceTickListener through resume. The click position is
            // then reported to the type factory, if one was given.
            voiceLayout.setOnClickListener(view -> {
                AudioPlayer.getInstance().play(item.getVoiceintro().getUrl(), item.getVoiceintro().getDuration(), null);
                if (typeFactory != null) {
                    typeFactory.clickItem(position);
                }
            });
        }
        // The honor image shows only when both the honor and its tag exist. Its URL is built from
        // the tag's hid, and it gets a 5dp rounded top-left corner.
        if (item.getHonor() != null && item.getHonor().getTag() != null) {
            honor.setVisibility(View.VISIBLE);
            ImageLoader.with(context).load(DomainConfig.buildHonorImageUrl("tag_v2", item.getHonor().getTag().getHid()))
                    .transform(new RoundedCornersTransformation(ScreenUtil.dip2px(5), 0, RoundedCornersTransformation.CornerType.TOP_LEFT))
                    .into(honor);
        } else {
            honor.setVisibility(View.GONE);
        }
        // Full width, content height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The params are replaced on every bind, so each row fills the list's width.
        itemView.setLayoutParams(params);
        // The listener captures this bind's item, and the next bind replaces it.
        itemView.setOnClickListener(view -> {
            if (item.getIsLive() == 0) {
                openUserInfo(item);
            } else {
                requestChatRoomInfo(String.valueOf(item.getUid()));
            }
        });
    }

    /**
     * The group variant opens a different profile activity. Both variants record a tracking event,
     * then pass the user id as "touid" and the screenshot as "webappface".
     */
    private void openUserInfo(RecommendItem item) {
        Intent intent;
        if (LoginManager.getInstance().isGroupAppVariant()) {
            intent = new Intent(context, FashionUserInfoActivity.class);
        } else {
            intent = new Intent(context, UserInfoActivity.class);
        }
        AnalyticsTracker.getInstance().trackMainPage("home", "recommend", "" + item.getUid());
        intent.putExtra("touid", item.getUid());
        intent.putExtra("webappface", item.getScreenshot());
        context.startActivity(intent);
    }

    /**
     * Called with the user's uid as the roomid value. The request carries the login params, and
     * the response is parsed as ChatRoomUserInfoResponse by ChatRoomInfoCallback.
     */
    private void requestChatRoomInfo(String roomid) {
        HashMap<String, String> reqParams = CommonUtils.getLoginParams();
        reqParams.put("roomid", roomid);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/live/room/user_chatroom_info"),
                new RequestParams(reqParams),
                new ChatRoomInfoCallback(this, ChatRoomUserInfoResponse.class));
    }
}
