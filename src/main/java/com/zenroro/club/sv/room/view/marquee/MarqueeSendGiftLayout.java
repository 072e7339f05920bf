/*
 * Shows queued gift messages one at a time as a strip whose text and gift icon slide in from the
 * right. addMessage enqueues a message and, if the view is hidden, fades it in and calls
 * showNextMessage. Each message runs a linear slideAnimator; its GiftAnimEndListener schedules
 * hideRunnable three seconds after the slide ends, and GiftScrollEndListener also calls
 * showNextMessage. An empty queue makes showNextMessage call reset, which stops the animators,
 * drops the pending callback and messages, and hides the view.
 */
package com.zenroro.club.sv.room.view.marquee;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.room.bean.MarqueeMessage;
import com.zenroro.club.sv.room.bean.RichMessage;
import com.zenroro.club.sv.room.bean.RichTextParse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class MarqueeSendGiftLayout extends FrameLayout {
    int textWidth;
    WeakReference<Context> mContext;
    LinearLayout textLayout;
    private ImageView iconView;
    private TextView textView;
    /**
     * Messages wait here oldest first, and getHead removes each one as it is shown.
     */
    private final Deque<MarqueeMessage> pending = new LinkedList<MarqueeMessage>();
    private int screenWidth;
    private String roomId;
    public MarqueeSendGiftLayout(final Context context) {
        this(context, null, 0);
    }
    public MarqueeSendGiftLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Intercepting every touch keeps child views from receiving touch events.
        return true;
    }

    public MarqueeSendGiftLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = new WeakReference<>(context);
        // screenWidth comes from DefaultSizes.defaultMargin, not from measuring, and the text
        // strip is given the same width.
        screenWidth = (int) DefaultSizes.defaultMargin;
        final View view = LayoutInflater.from(context).inflate(R.layout.room_marquee_send_gift_layout, this, true);
        textLayout = (LinearLayout)view.findViewById(R.id.room_marquee_send_gift_text_layout);
        textLayout.getLayoutParams().width = (int) DefaultSizes.defaultMargin;
        iconView = (ImageView)view.findViewById(R.id.room_marquee_send_gift_icon);
        textView = (TextView)view.findViewById(R.id.room_marquee_send_gift_text);
    }
    public MarqueeMessage getHead() {
        // Returns null when the queue is empty, which showNextMessage treats as the end of the
        // sequence.
        return pending.pollFirst();
    }
    public String getRoomid() {
        return roomId;
    }
    public void setRoomid(String roomid) {
        this.roomId = roomid;
    }
    public void reset() {
        // Listeners come off before cancel, because cancel would otherwise deliver onAnimationEnd
        // to GiftAnimEndListener and post hideRunnable again.
        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
        }
        removeCallbacks(hideRunnable);
        clearQueue();
        // Once the view is INVISIBLE, the next addMessage starts the display again.
        setVisibility(INVISIBLE);
        roomId = "";
    }

    public void addMessage(final MarqueeMessage item) {
        synchronized (pending) {
            pending.add(item);
        }
        // Only a hidden view starts the chain; while it is visible, a new message waits in the
        // queue until showNextMessage reaches it.
        if (getVisibility() == INVISIBLE || getVisibility() == GONE) {
            fadeIn();
            setVisibility(VISIBLE);
            showNextMessage();
        }
    }

    private void clearQueue() {
        if (!pending.isEmpty()) {
            pending.clear();
        }
    }
    private void fadeIn() {
        // Alpha goes from 0 to 1 over 500 ms; the animator is not stored, so reset cannot cancel
        // it.
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1.0f).setDuration(500);
        fadeIn.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
    ValueAnimator slideAnimator;
    ValueAnimator fadeAnimator;
    long slideDuration;
    Runnable hideRunnable = new MarqueeScrollStarter(this);
    final void showNextMessage() {
        final MarqueeMessage marqueeItem = getHead();
        if (marqueeItem == null) {
            reset();
            return;
        }
        List<RichMessage> list = marqueeItem.getRichText();
        setRoomid(marqueeItem.getRoomid());
        SpannableStringBuilder sb = RichTextParse.parse(mContext.get(), list);
        textView.setText(sb);
        // textWidth is the pixel width of the plain text plus 10.
        float width = textView.getPaint().measureText(sb.toString());
        CommonUtils.loadImage(ChatManager.getAppContext(), DomainConfig.buildGiftImageUrl(marqueeItem.getGiftId()), 0, iconView);
        textWidth = (int) (width + 10);
        // Integer division gives milliseconds per pixel. Example: with screenWidth 1080,
        // dip2px(45) = 135 and textWidth 300, the distance is |−300 − 945| = 1245, so
        // slideDuration is 14000 / 1245 = 11. Longer text gives a smaller figure.
        slideDuration = 14 * 1000 / Math.abs(-textWidth - (screenWidth - ScreenUtil.dip2px(45)));
        // The strip moves linearly from screenWidth − 45 dp to 10 dp.
        this.slideAnimator = (ValueAnimator) ObjectAnimator.ofFloat(this.textLayout, "translationX", new float[]{(float) (screenWidth - ScreenUtil.dip2px(45)), (float) ScreenUtil.dip2px(10)});
        this.slideAnimator.setInterpolator(new LinearInterpolator());
        // The total is the per-pixel figure times |dip2px(5) − (screenWidth − dip2px(25))|; at
        // density 3 with screenWidth 1080 that is 11 × |15 − 1005| = 10890 ms.
        this.slideAnimator.setDuration(slideDuration * ((long) Math.abs(ScreenUtil.dip2px(5) - (screenWidth - ScreenUtil.dip2px(25)))));
        this.slideAnimator.addListener(new GiftAnimEndListener(this));
        this.slideAnimator.start();
    }
}
