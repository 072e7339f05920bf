/*
 * Displays queued system messages in a banner that slides in from the right, scrolls long text
 * left, and slides out to the left. addMessage enqueues a message and calls show, which does
 * nothing while showing is true; otherwise prepareMessage loads the head message and the whole
 * view animates in over one second. The slide-in, scroll and slide-out animators each get an end
 * listener holding this layout, and scrollText and slideOut are not called from within the class
 * itself. An empty queue in prepareMessage triggers reset, which clears showing so the next
 * addMessage can start again.
 */
package com.zenroro.club.sv.room.view.marquee;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenroro.club.sv.common.utils.AppLogger;
import com.zenroro.club.sv.gift.widget.AnimatorSetUtil;
import com.zenroro.club.sv.room.bean.MarqueeMessage;
import com.zenroro.club.sv.room.bean.RichMessage;
import com.zenroro.club.sv.room.bean.RichTextParse;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class MarqueeSystemFrameLayout extends FrameLayout {
    private final Deque<MarqueeMessage> pending = new LinkedList<MarqueeMessage>();
    private Context context;
    /**
     * True from show until reset, so only one message sequence runs at a time.
     */
    boolean showing;

    private View container;
    private LinearLayout textLayout;
    private TextView textView;
    private ObjectAnimator scrollAnimator;
    private ObjectAnimator holdAnimator;
    private int screenWidth;
    private int textWidth;
    public MarqueeSystemFrameLayout(final Context context) {
        this(context, null, 0);
    }

    public MarqueeSystemFrameLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeSystemFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.screenWidth = (int) DefaultSizes.defaultMargin;
        final View view = LayoutInflater.from(context).inflate(R.layout.room_marquee_system_layout, this, true);
        this.container = view.findViewById(R.id.room_marquee_system_parent);
        this.textLayout = (LinearLayout) view.findViewById(R.id.room_marquee_system_text_layout);
        this.textLayout.getLayoutParams().width = (int) DefaultSizes.defaultMargin;
        this.textView = (TextView) view.findViewById(R.id.room_marquee_system_text);
    }

    public MarqueeMessage getHead() {
        return pending.pollFirst();
    }

    private boolean prepareMessage() {
        // Sets the message's background, parsed text and measured width, and returns false after a
        // reset when the queue is empty.
        MarqueeMessage marqueeItem = this.getHead();
        AppLogger.getInstance().log("setData:" + marqueeItem);
        if (marqueeItem != null) {
            this.container.setBackgroundResource(marqueeItem.getBgResId());
            List<RichMessage> list = marqueeItem.getRichText();
            SpannableStringBuilder sb = RichTextParse.parse(this.context, list);
            textView.setText(sb);
            textWidth = (int) textView.getPaint().measureText(sb.toString());
            // Clears the offset left over from the previous message's scroll.
            this.textLayout.setTranslationX(0);
            return true;
        } else {
            reset();
        }
        return false;
    }

    final void scrollText() {
        int offset;
        // Text that fits within screenWidth − 60 dp stays still; longer text scrolls left just far
        // enough for its end to reach that limit. Example: screenWidth 1080, dip2px(60) = 180 and
        // textWidth 1200 give offset 900 − 1200 = −300.
        if (textWidth <= screenWidth - ScreenUtil.dip2px(60.0F)) {
            offset = 0;
        } else {
            offset = screenWidth - ScreenUtil.dip2px(60.0F) - textWidth;
        }

        // A 0-to-0 animation lasting 500 ms serves as a pause before the scroll.
        this.holdAnimator = ObjectAnimator.ofFloat(this.textLayout, "translationX", new float[]{(float)0, (float)0});
        this.holdAnimator.setInterpolator(new LinearInterpolator());
        this.holdAnimator.setDuration(500L);
        this.scrollAnimator = ObjectAnimator.ofFloat(this.textLayout, "translationX", new float[]{(float)0, (float)offset});
        this.scrollAnimator.setInterpolator(new LinearInterpolator());
        this.scrollAnimator.setDuration(4000L);
        this.scrollAnimator.addListener(new MarqueeNextListener(this));
        // AnimatorSetUtil.sequence receives the hold first and the scroll second;
        // MarqueeNextListener is attached to the scroll only.
        AnimatorSetUtil.sequence(this.holdAnimator, this.scrollAnimator)
                .start();
    }

    final void show() {
        AppLogger.getInstance().log("showMarquee:" + showing);
        // A call while a sequence is running only leaves the new message queued.
        if (this.showing) {
            return;
        }

        this.showing = true;
        if (this.prepareMessage()) {
            this.setVisibility(VISIBLE);
            // The whole layout moves from screenWidth to 0 over one second, decelerating.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", new float[]{(float)this.screenWidth,0f}).setDuration(1000L);
            animator.setInterpolator(new DecelerateInterpolator(1.3f));
            animator.addListener(new MarqueeEndListener(this));
            animator.start();
        }

    }

    final void slideOut() {
        // The exit mirrors the entry: 0 to −screenWidth over one second, accelerating, with
        // MarqueeResetListener on its end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", new float[]{0f, -screenWidth}).setDuration(1000L);
        animator.setInterpolator(new AccelerateInterpolator(1.6f));
        animator.addListener(new MarqueeResetListener(this));
        animator.start();
    }

    public void reset() {
        // Listeners come off before cancel so that cancelling delivers no end callbacks; the
        // slide-in and slide-out animators are local and are not stopped here.
        if (this.holdAnimator != null) {
            this.holdAnimator.removeAllListeners();
            this.holdAnimator.cancel();
        }

        if (this.scrollAnimator != null) {
            this.scrollAnimator.removeAllListeners();
            this.scrollAnimator.cancel();
        }

        // Every waiting message is dropped, not just the one on screen.
        clearQueue();
        this.setVisibility(INVISIBLE);
        // Clearing showing lets the next addMessage start a new sequence.
        showing = false;
    }

    public void addMessage(final MarqueeMessage marqueeItem) {
        AppLogger.getInstance().log("addItem:" + marqueeItem);
        synchronized (pending) {
            pending.add(marqueeItem);
        }
        show();
    }

    private void clearQueue() {
        if (!pending.isEmpty()) {
            pending.clear();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
