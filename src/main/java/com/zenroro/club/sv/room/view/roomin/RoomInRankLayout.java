/*
 * Shows entry banners for ranked users (showType 0) or honour holders (showType 1). show packs its
 * arguments into a RoomIn. With queueEnabled, the item goes into a uid-deduplicated deque;
 * otherwise showItem displays it at once. showItem cancels the pending timer, fills one of two
 * sub-layouts and slides the view in. RankShowListener then posts RankNextTask after hideDelay,
 * which pops the next queued item or hides the view.
 */
package com.zenroro.club.sv.room.view.roomin;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.bean.RoomHonor;
import com.zenroro.club.sv.bean.RoomIn;
import com.zenroro.club.sv.gift.widget.AnimatorSetUtil;
import com.zenroro.club.sv.util.DefaultSizes;
import com.zy.tianwo.chat.R;

import java.util.Deque;
import java.util.LinkedList;

public class RoomInRankLayout extends LinearLayout {
    private RelativeLayout parentLayout;
    private LinearLayout bgLayout;
    private TextView tipsText;
    private TextView nicknameText;
    private ImageView rankImage;
    private RelativeLayout honorLayout;
    private ImageView honorBg;
    private ImageView honorImage;
    private TextView honorTipsText;
    private TextView honorNicknameText;
    private Context context;

    int hideDelay = 3000;
    /**
     * A RankNextTask rather than a plain hide, so the end of each display advances the queue. A
     * single instance lets cancelHide remove it.
     */
    Runnable hideRunnable = new RankNextTask(this);
    /**
     * FIFO of pending arrivals read by RankNextTask; show removes an existing entry before
     * appending, so each uid appears at most once.
     */
    Deque<RoomIn> queue;
    private boolean queueEnabled;

    public RoomInRankLayout(Context context) {
        super(context);
        initView(context);
    }

    public RoomInRankLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoomInRankLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoomInRankLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.roomin_rank_layout, this, true);
        parentLayout = (RelativeLayout) view.findViewById(R.id.room_in_rank_parent);
        bgLayout = (LinearLayout) view.findViewById(R.id.room_in_rank_playout);
        tipsText = (TextView) view.findViewById(R.id.room_in_rank_tips);
        nicknameText = (TextView) view.findViewById(R.id.room_in_rank_nickname);
        rankImage = (ImageView) view.findViewById(R.id.room_in_rank_img);

        honorLayout = (RelativeLayout) view.findViewById(R.id.room_in_honor_parent);
        honorBg = (ImageView) view.findViewById(R.id.room_in_honor_bg);
        honorImage = (ImageView) view.findViewById(R.id.room_in_honor_img);
        honorTipsText = (TextView) view.findViewById(R.id.room_in_honor_tips);
        honorNicknameText = (TextView) view.findViewById(R.id.room_in_honor_nickname);

        queue = new LinkedList<>();
    }

    public void show(int showType, String uid, int rank, String tips, String nickname, int bgType, RoomHonor honor) {
        RoomIn item = new RoomIn();
        item.setShowType(showType);
        item.setUid(uid);
        item.setTips(tips);
        item.setNickname(nickname);
        item.setRank(rank);
        item.setBgType(bgType);
        // Without an honour, or with an honour that has no room, the honour id and title stay
        // unset on the item.
        if (honor != null) {
            item.setHonor(honor);
            if (honor.getRoom() != null) {
                item.setHonorId(honor.getRoom().getHid());
                item.setHonorTitle(honor.getRoom().getTitle());
            }
        }

        if (queueEnabled) {
            // 查找已存在的，则需要刷新位置
            RoomIn prev = findByUid(uid);
            if (prev != null) {
                // Moving a repeat arrival to the back keeps its newest data: queue [A, B] with A
                // arriving again becomes [B, A].
                queue.remove(prev);
            }
            // 添加至末尾
            queue.add(item);
        } else {
            // Replaces whatever is on screen straight away; showItem cancels the old timer.
            showItem(item);
        }
    }

    void showItem(RoomIn item) {
        setVisibility(VISIBLE);
        // Stops an earlier timer from advancing the queue or hiding the view while this item is on
        // screen.
        cancelHide();

        // A showType other than 0 or 1 fills neither sub-layout but still makes the view visible
        // and animates it with the previous content.
        if (item.getShowType() == 0) {
            parentLayout.setVisibility(VISIBLE);
            honorLayout.setVisibility(GONE);

            // Ranks outside 1 to 3 keep the previous image, and bgType values outside 1 to 3 keep
            // the previous background.
            if (item.getRank() == 1) {
                rankImage.setImageResource(R.drawable.roomin_rank_no1);
            } else if (item.getRank() == 2) {
                rankImage.setImageResource(R.drawable.roomin_rank_no2);
            } else if (item.getRank() == 3) {
                rankImage.setImageResource(R.drawable.roomin_rank_no3);
            }
            tipsText.setText(item.getTips());
            nicknameText.setText(item.getNickname());
            if (item.getBgType() == 1) {
                bgLayout.setBackgroundResource(R.drawable.roomin_rank_boy);
            } else if (item.getBgType() == 2) {
                bgLayout.setBackgroundResource(R.drawable.roomin_rank_girl);
            } else if (item.getBgType() == 3) {
                bgLayout.setBackgroundResource(R.drawable.roomin_rank_local);
            }
            nicknameText.setTextColor(context.getResources().getColor(R.color.color_fff608));
        } else if (item.getShowType() == 1) {
            parentLayout.setVisibility(GONE);
            honorLayout.setVisibility(VISIBLE);
            ImageLoader.with(context).load(DomainConfig.buildHonorImageUrl("room", item.getHonorId()))
                    .placeholder(0)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(honorImage);
            // The background image uses the same honour id with a "_bg" suffix, so both images are
            // derived from one id.
            ImageLoader.with(context).load(DomainConfig.buildHonorImageUrl("room", item.getHonorId() + "_bg"))
                    .placeholder(0)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(honorBg);
            honorTipsText.setText(item.getHonorTitle());
            honorNicknameText.setText(item.getNickname());
            // Color.parseColor throws IllegalArgumentException for a malformed colour string, so a
            // non-empty colour must be a valid colour string.
            if (item.getHonor() != null && !TextUtils.isEmpty(item.getHonor().getColor())) {
                honorNicknameText.setTextColor(Color.parseColor(item.getHonor().getColor()));
            } else {
                honorNicknameText.setTextColor(context.getResources().getColor(R.color.color_fff608));
            }
        }
        // Slides only a default margin's distance, not the full width as the level banner does,
        // then settles at 0 with an overshoot.
        ObjectAnimator animator = AnimatorSetUtil.translateX(this, -DefaultSizes.defaultMargin, 0.0F, 350, new OvershootInterpolator());
        animator.addListener(new RankShowListener(this));
        animator.start();
    }

    public void cancelHide() {
        removeCallbacks(hideRunnable);
    }

    private RoomIn findByUid(String uid) {
        for (RoomIn item : queue) {
            // A linear scan over the queue; equals is called on each stored uid, so queued items
            // must carry a non-null uid.
            if (item.getUid().equals(uid)) {
                return item;
            }
        }
        return null;
    }
}
