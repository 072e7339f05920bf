/*
 * One red bag card in the list pager. bindBag fills the views and picks the state: already
 * snatched, a live countdown that enables snatching when done, or a static time with snatching
 * off. SnatchCountDownTimer drives the countdown and calls setCanSnatch; SnatchClickListener and
 * TaskClickListener read bagId, canSnatch and listener to forward taps to OnRedBagActionListener.
 */
package com.zenroro.club.sv.room.view.redbag;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.bean.http.RedBagListResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.zy.tianwo.chat.R;

public class RedBagListItemLayout extends RelativeLayout {
    private Context context;
    private ImageView photo;
    private TextView nickname;
    private TextView title;
    private TextView tips;
    private View snatchedView;
    private View snatchButton;
    private TextView snatchText;
    /**
     * Package-visible so SnatchCountDownTimer can write the remaining time.
     */
    TextView timerText;

    /**
     * Id sent with onSnatch; set by bindBag.
     */
    int bagId;
    OnRedBagActionListener listener;
    /**
     * Snatch taps are ignored while false; set only through setCanSnatch.
     */
    boolean canSnatch;
    /**
     * At most one running timer per card; cancelled on rebind and on detach.
     */
    private CountDownTimer countDownTimer;

    public RedBagListItemLayout(Context context) {
        this(context, null, 0);
    }

    public RedBagListItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedBagListItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_red_bag_list_item_layout, this);
        photo = (ImageView)view.findViewById(R.id.dialog_red_bag_item_photo);
        nickname = (TextView)view.findViewById(R.id.dialog_red_bag_item_nickname);
        title = (TextView)view.findViewById(R.id.dialog_red_bag_item_title);
        tips = (TextView)view.findViewById(R.id.dialog_red_bag_item_tips);
        snatchedView = view.findViewById(R.id.dialog_red_bag_item_snatched);
        snatchButton = view.findViewById(R.id.dialog_red_bag_item_btn);
        snatchText = (TextView)view.findViewById(R.id.dialog_red_bag_item_snatch);
        timerText = (TextView)view.findViewById(R.id.dialog_red_bag_item_timer);
        // Created once here; it reads the card's fields at click time, so rebinding needs no new
        // listener.
        snatchButton.setOnClickListener(new SnatchClickListener(this));
    }

    public void bindBag(RedBagListResponse.RedBag bag, int mode, OnRedBagActionListener listener) {
        // Cancel first so a previous bag's timer can't keep writing into this card.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A null bag only cancels the timer and leaves the old content shown.
        if(bag != null) {
            this.listener = listener;
            bagId = bag.getId();
            CommonUtils.loadCircleImage(context, bag.getAppface(), 0, photo);
            // Empty text values leave the view's current text as it is.
            if (!TextUtils.isEmpty(bag.getNickname())) {
                nickname.setText(bag.getNickname());
            }
            if (!TextUtils.isEmpty(bag.getTitle())) {
                title.setText(bag.getTitle());
            }
            if (!TextUtils.isEmpty(bag.getTasktitle())) {
                tips.setText(bag.getTasktitle());
            }
            // A snatched value of 1 swaps the button for the snatched marker; any other value
            // shows the button.
            if (bag.getSnatched() == 1) {
                snatchedView.setVisibility(VISIBLE);
                snatchButton.setVisibility(GONE);
            } else {
                snatchedView.setVisibility(GONE);
                snatchButton.setVisibility(VISIBLE);
                // Seconds remaining; e.g. 30 starts a 30000 ms timer ticking every 1000 ms.
                int t = bag.getCountdown();
                // Mode 0 runs a live countdown; any other mode only shows the formatted time and
                // keeps snatching off.
                if (mode == 0) {
                    // A zero or negative countdown means the bag is open now.
                    if (t <= 0) {
                        setCanSnatch(true);
                    } else {
                        setCanSnatch(false);
                        countDownTimer = new SnatchCountDownTimer(this, t * 1000, 1000);
                        countDownTimer.start();
                    }
                } else {
                    String timeStr = TimeUtil.formatTime(t * 1000);
                    timerText.setText(timeStr);
                    setCanSnatch(false);
                }
            }
            // Only a taskid of 2 makes the tips text tappable.
            if (bag.getTaskid() == 2) {
                tips.setOnClickListener(new TaskClickListener(this));
            }
        }
    }

    /**
     * Keeps the label in step with the flag: exactly one of the snatch text and the timer text is
     * visible.
     */
    final void setCanSnatch(boolean canSnatch) {
        this.canSnatch = canSnatch;
        if (canSnatch) {
            snatchText.setVisibility(VISIBLE);
            timerText.setVisibility(GONE);
        } else {
            snatchText.setVisibility(GONE);
            timerText.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking once the card leaves the window, so the timer no longer updates a detached
        // view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public interface OnRedBagActionListener {
        void onSnatch(int id);
        void onTipsClick();
    }

}
