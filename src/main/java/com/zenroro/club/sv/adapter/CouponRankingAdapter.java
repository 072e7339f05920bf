/*
 * Fills a ranking list with one row per CouponClass entry, held by reference and read afresh on
 * each getCount and getView. getView inflates a row or reuses it through ViewHolder2, then binds
 * the rank number, level badge, labelled value, avatar, honor badges, name colour and either a
 * follow button or a live animation. Which label and badge kind a row gets depends on the type and
 * rank fields together with the session score. The click handlers set on each bind open a profile
 * or a mystery dialog, start a P2P chat, or post a chat room info request whose reply goes to
 * HallMasterInfoCallback.
 */
package com.zenroro.club.sv.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commonLib.glide.GlideApp;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.appinfo.LoginManager;
import com.zenroro.club.sv.bean.CouponHttpResponse;
import com.zenroro.club.sv.bean.HonorRoom;
import com.zenroro.club.sv.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.message.session.SessionLauncher;
import com.zenroro.club.sv.my.activity.FashionUserInfoActivity;
import com.zenroro.club.sv.my.activity.UserInfoActivity;
import com.zenroro.club.sv.session.SessionState;
import com.zenroro.club.sv.util.AnalyticsTracker;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.widget.dialog.MysteryDialog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.HashMap;
import java.util.List;

public class CouponRankingAdapter extends BaseAdapter {

    /**
     * Row data indexed by list position; a null list makes getCount throw, so callers pass a list,
     * which may be empty.
     */
    private List<CouponHttpResponse.CouponClass> coupons;
    Context context;
    /**
     * Outside debug builds, only type 1 shows the bottom coupon layout; every other value hides
     * it.
     */
    private int type;
    /**
     * Picks the value label and badge kind together with the session score; the cut-off is rank 4
     * when the score is 1 and rank 3 otherwise.
     */
    private int rank;

    public CouponRankingAdapter(List<CouponHttpResponse.CouponClass> list, Context context, int type, int rank) {
        this.coupons = list;
        this.context = context;
        this.type = type;
        this.rank = rank;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow row order rather than the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder2;
        if (convertView == null) {
            holder2 = new ViewHolder2();
            // Inflating with a null root means the XML root's layout params are not resolved
            // against the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.newranking_list_layout, null);
            holder2.rankText = (TextView) convertView.findViewById(R.id.leftimgRanking);
            holder2.avatarView = (ImageView) convertView.findViewById(R.id.userimg);
            holder2.nameText = (TextView) convertView.findViewById(R.id.user_name);
            holder2.levelText = (TextView) convertView.findViewById(R.id.user_levle);
            holder2.loveBeanText = (TextView) convertView.findViewById(R.id.lovebeannumber);
            holder2.followButton = (TextView) convertView.findViewById(R.id.is_follow_btn);
            holder2.avatarMenu = (RelativeLayout) convertView.findViewById(R.id.userimgmenu);
            holder2.menuLayout = (RelativeLayout) convertView.findViewById(R.id.menu);
            holder2.couponBottomLayout = (LinearLayout) convertView.findViewById(R.id.fourcouponlinbottom);
            holder2.animationView = (SimpleDraweeView) convertView.findViewById(R.id.animation_iv);
            holder2.honorLayout = (LinearLayout) convertView.findViewById(R.id.user_honor);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) convertView.getTag();
        }

        final CouponHttpResponse.CouponClass coupon = coupons.get(position);

        // Ranks shown are 1-based: position 0 shows "1", position 4 shows "5".
        int rankNumber = position + 1;
        holder2.rankText.setText(rankNumber + "");

        // Debug builds always show the bottom layout; if the LoginManager check throws, the type
        // rule is applied anyway and the error is logged.
        try {
            if (LoginManager.getInstance().isDebugBuild()) {
                holder2.couponBottomLayout.setVisibility(View.VISIBLE);
            } else {
                if (type == 1) {
                    holder2.couponBottomLayout.setVisibility(View.VISIBLE);
                } else {
                    holder2.couponBottomLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            if (type == 1) {
                holder2.couponBottomLayout.setVisibility(View.VISIBLE);
            } else {
                holder2.couponBottomLayout.setVisibility(View.GONE);
            }
            AppLogger.getInstance().error(e);
        }

        // Only the first row gets the ranking_nobone background; the others clear it, because a
        // recycled row may still carry it from row 0.
        if (position == 0) {
            holder2.avatarMenu.setBackground(context.getResources().getDrawable(R.drawable.ranking_nobone));
        } else {
            holder2.avatarMenu.setBackground(null);
        }

        // Ranks 1 to 4 are black and rank 5 onward gray; for example, position 4 gives rank 5,
        // which is gray.
        if (rankNumber > 4) {
            holder2.rankText.setTextColor(context.getResources().getColor(R.color.gray_99));
        } else {
            holder2.rankText.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Mystery entries (ismystery 1) hide the level badge; the badge text is still set below.
        if (coupon.getIsmystery() == 1) {
            holder2.levelText.setVisibility(View.GONE);
        } else {
            holder2.levelText.setVisibility(View.VISIBLE);
        }

        // With score 1, rank 1 to 4 gives badge kind 2 and the 魅力 label, and higher ranks give
        // kind 1 and 贡献. Otherwise the mapping flips at 3: rank 3 gives kind 1 and 贡献, while rank
        // 4 gives kind 2 and 魅力. The value sits inside a font tag that Html.fromHtml renders in
        // colour.
        if (SessionState.getInstance().getScore() == 1) {
            if (rank <= 4) {
                CommonUtils.setLevelBadge(holder2.levelText, 2, coupon.getLevel());
                holder2.loveBeanText.setText(Html.fromHtml("魅力 " + "<font color='#ff5a21'>" + coupon.getValue() + "</font>"));
            } else {
                CommonUtils.setLevelBadge(holder2.levelText, 1, coupon.getLevel());
                holder2.loveBeanText.setText(Html.fromHtml("贡献 " + "<font color='#ff5a21'>" + coupon.getValue() + "</font>"));
            }
        } else {
            if (rank <= 3) {
                CommonUtils.setLevelBadge(holder2.levelText, 1, coupon.getLevel());
                holder2.loveBeanText.setText(Html.fromHtml("贡献 " + "<font color='#ff5a21'>" + coupon.getValue() + "</font>"));
            } else {
                CommonUtils.setLevelBadge(holder2.levelText, 2, coupon.getLevel());
                holder2.loveBeanText.setText(Html.fromHtml("魅力 " + "<font color='#ff5a21'>" + coupon.getValue() + "</font>"));
            }
        }

        // Loads the avatar only when the URL is non-empty.
        loadAvatar(coupon, holder2.avatarView);

        // The honor strip shows only for a non-null, non-empty honor list. Old badges are removed
        // first because the row may be reused.
        if (coupon.getHonor() != null
                && coupon.getHonor().getU() != null
                && coupon.getHonor().getU().size() > 0) {
            holder2.honorLayout.setVisibility(View.VISIBLE);
            holder2.honorLayout.removeAllViews();

            for (HonorRoom honorRoom : coupon.getHonor().getU()) {
                // Badge width is half the honor's width in dp, using integer division (a width of
                // 61 gives 30dp), with a fixed height of 15dp and a 4dp gap to the right.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(honorRoom.getWidth() / 2), ScreenUtil.dip2px(15));
                lp.rightMargin = ScreenUtil.dip2px(4);
                ImageView honor = new ImageView(context);
                honor.setLayoutParams(lp);
                honor.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide uses the application context, so the loads are not tied to an activity
                // lifecycle.
                GlideApp.with(context.getApplicationContext())
                        .load(DomainConfig.buildHonorImageUrl("user", honorRoom.getHid()))
                        .into(honor);
                holder2.honorLayout.addView(honor);
            }
        } else {
            holder2.honorLayout.setVisibility(View.GONE);
        }
        holder2.nameText.setText(coupon.getNickname());

        // Name colour comes from the honor's colour string, such as "#ff5a21". A string
        // Color.parseColor cannot read makes it throw IllegalArgumentException. Without a colour
        // the name is black, which resets recycled rows.
        if (coupon.getHonor() != null && !TextUtils.isEmpty(coupon.getHonor().getColor())) {
            holder2.nameText.setTextColor(Color.parseColor(coupon.getHonor().getColor()));
        } else {
            holder2.nameText.setTextColor(Color.BLACK);
        }

        // An isLive of 0 shows the follow button; any other value shows the animation instead.
        if (coupon.getIsLive() == 0) {
            holder2.followButton.setVisibility(View.VISIBLE);
            holder2.animationView.setVisibility(View.GONE);
        } else {
            holder2.followButton.setVisibility(View.GONE);
            holder2.animationView.setVisibility(View.VISIBLE);

            // Plays the "live" animation from a bundled resource
            AbstractDraweeControllerBuilder frescoResController = Fresco.newDraweeControllerBuilder();
            frescoResController.setAutoPlayAnimations(true);
            AbstractDraweeControllerBuilder uriController = ((PipelineDraweeControllerBuilder) frescoResController).setUri(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.ranking_list));
            uriController.setOldController(holder2.animationView.getController());
            AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) uriController).build();
            holder2.animationView.setController(controller);
        }

        // Listeners are set again on every bind, so each one captures this row's coupon rather
        // than one from an earlier row.
        holder2.menuLayout.setOnClickListener(v -> {
            if (coupon != null) {
                if (coupon.getIsmystery() == 1) {
                    MysteryDialog dialog = new MysteryDialog(context);
                    dialog.show();
                } else {
                    Intent intent_user;
                    // The group app variant opens FashionUserInfoActivity and other builds open
                    // UserInfoActivity. Both get touid, numid and appface extras after the click
                    // is tracked.
                    if (LoginManager.getInstance().isGroupAppVariant()) {
                        intent_user = new Intent(context, FashionUserInfoActivity.class);
                    } else {
                        intent_user = new Intent(context, UserInfoActivity.class);
                    }
                    AnalyticsTracker.getInstance().trackMainPage("ranking", AnalyticsTracker.rankingModule, coupon.getUid() + "");
                    intent_user.putExtra("touid", coupon.getUid());
                    intent_user.putExtra("numid", coupon.getNumid());
                    intent_user.putExtra("appface", coupon.getAppface());
                    context.startActivity(intent_user);
                }
            }
        });

        holder2.followButton.setOnClickListener(view -> {
            if (coupon != null) {
                // Mystery entries get a toast instead of a chat. Other entries start a P2P chat
                // keyed by the uid string and titled with the nickname.
                if (coupon.getIsmystery() == 1) {
                    CommonUtils.showToast(context, "不支持和神秘人聊天哦");
                } else {
                    SessionLauncher.startP2PChat(context, coupon.getUid() + "", null, coupon.getNickname());
                }
            }
        });

        // Tapping the live animation requests chat room info, using the user's uid as the room id.
        holder2.animationView.setOnClickListener(view -> requestChatRoomInfo(String.valueOf(coupon.getUid())));

        return convertView;
    }

    /**
     * Caches one row's child views so binding avoids repeated lookups.
     */
    class ViewHolder2 {
        TextView rankText;
        ImageView avatarView;
        TextView nameText;
        TextView levelText;
        TextView loveBeanText;
        TextView followButton;
        RelativeLayout avatarMenu;
        RelativeLayout menuLayout;
        LinearLayout couponBottomLayout;
        SimpleDraweeView animationView;
        LinearLayout honorLayout;
    }

    /**
     * A null or empty appface leaves the ImageView as it is; otherwise a circular image loads with
     * default_newblogfaceico as the placeholder.
     */
    private void loadAvatar(CouponHttpResponse.CouponClass coupon, ImageView avatarView) {
        String avatarUrl = coupon.getAppface();
        if (avatarUrl != null && avatarUrl.length() > 0) {
            CommonUtils.loadCircleImage(context, avatarUrl, R.drawable.default_newblogfaceico, avatarView);
        }
    }

    /**
     * Adds roomid to the login parameters and posts them to /live/room/user_chatroom_info. The
     * reply is parsed as ChatRoomUserInfoResponse and handed to HallMasterInfoCallback together
     * with this adapter.
     */
    private void requestChatRoomInfo(final String themeRoomUid) {
        HashMap<String, String> params = CommonUtils.getLoginParams();
        params.put("roomid", themeRoomUid);
        RequestParams requestParams = new RequestParams(params);
        String url = DomainConfig.buildUrl("/live/room/user_chatroom_info");
        HttpClientManager.postWithBuvid(url, requestParams, new HallMasterInfoCallback(CouponRankingAdapter.this, ChatRoomUserInfoResponse.class));
    }
}
