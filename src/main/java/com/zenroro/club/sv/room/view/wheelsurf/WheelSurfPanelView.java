/*
 * Animated 12-slot prize wheel. startSpin starts a TickThread that sleeps for getInterruptTime,
 * then messages TickHandler on the thread that created the view, whose advanceFocus moves the
 * highlight one slot. postResult passes the drawn gifts to a DelayedResultTask after a delay. Once
 * spinning is true, ticks lengthen to 300 ms and the thread stops when the highlight lands on
 * targetGiftId; cancelSpin, from stop and from detaching, asks the thread to end.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenroro.club.sv.bean.http.GetGiftListResponse;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 大转转动图
 */

public class WheelSurfPanelView extends FrameLayout {
    /**
     * Slots in the order the highlight visits them; bindItems fills this from the layout cells.
     */
    private WheelSurfItemView[] items = new WheelSurfItemView[12];
    private int focusIndex = 0;

    private int rounds = 0;

    Context context;
    List<GetGiftListResponse.Gift> gifts;
    int targetGiftId = 0;
    int count;

    private boolean attached = false;
    /**
     * Set by startSpin and cleared by setGifts; isRunning also reports true while the tick thread
     * has not stopped.
     */
    boolean running = false;
    boolean spinning = false;
    private long startTime;

    /**
     * Tick period in milliseconds: 30 at each startSpin, capped at 300.
     */
    private int interruptTime = 30;  //点击摇出礼物之后，减速时间
    /**
     * A Handler built with no Looper binds to the creating thread's Looper, so advanceFocus runs
     * on the view's thread.
     */
    private final TickHandler handler = new TickHandler(this);
    private TickThread thread = null;

    public WheelSurfPanelView(Context context) {
        this(context, null);
    }

    public WheelSurfPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflate(context, R.layout.wheel_surf_panel_layout, this);
        bindItems();
    }

    private void bindItems(){
        WheelSurfItemView[] views = new WheelSurfItemView[12];
        views[0] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item1);
        views[1] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item2);
        views[2] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item3);
        views[3] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item4);
        views[4] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item5);
        views[5] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item6);

        views[6] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item7);
        views[7] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item8);
        views[8] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item9);
        views[9] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item10);
        views[10] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item11);
        views[11] = (WheelSurfItemView) findViewById(R.id.wheel_surf_item12);

        // The visit order differs from the layout ids: after cells 1 to 4 it goes to 6, 8, 12, 11,
        // 10, 9, 7 and ends at 5.
        items[0] = views[0];
        items[1] = views[1];
        items[2] = views[2];
        items[3] = views[3];
        items[4] = views[5];
        items[5] = views[7];
        items[6] = views[11];
        items[7] = views[10];
        items[8] = views[9];
        items[9] = views[8];
        items[10] = views[6];
        items[11] = views[4];
    }

    /**
     * 摇奖的转动时间
     */
    private long getInterruptTime(){
        // Before spinning the period stays 30 ms. Once the highlight is five slots from the
        // target, each tick adds 54 ms: 84, 138, 192, 246, then 300, the cap.
        if (spinning){
            if (interruptTime > 30 || isHalfwayToTarget()){
                interruptTime += 54;
            }
            if (interruptTime > 300){
                interruptTime = 300;
            }
        }
        return interruptTime;
    }

    public boolean isRunning() {
        if (running) {
            return true;
        } else if (thread != null && thread.isRunning()) {
            return true;
        } else {
            return false;
        }
    }

    public void setGifts(List<GetGiftListResponse.Gift> gifts){
        // Reads gifts 0 to 11 by index, so the list must hold at least 12 entries.
        for (int i = 0; i < items.length; i++){
            items[i].setInfo(gifts.get(i).getGiftid(), gifts.get(i).getPic(), gifts.get(i).getName(), gifts.get(i).getType());
        }
        if (focusIndex > 0) {
            items[focusIndex].setFocus(false);
        }
        items[0].setFocus(true);
        focusIndex = 0;
        running = false;
    }

    public void stop() {
        cancelSpin();
    }

    /**
     * 稍微延迟一下触发
     */
    public void postResult(List<GetGiftListResponse.Gift> gifts, int count){
        // Ensures at least 1.5 s since startSpin: a reply 400 ms in is posted 1100 ms later, one
        // after 1500 ms at once.
        long interval = 1500 - (System.currentTimeMillis() - startTime);
        long delay = interval < 0 ? 0 : interval;
        if (handler != null){
            handler.postDelayed(new DelayedResultTask(this, gifts, count), delay);
        }
    }

    private void markAttached() {
        attached = true;
    }

    private void cancelSpin() {
        // attached is set again by onAttachedToWindow; dropping thread makes isRunning depend on
        // the running flag alone.
        attached = false;
        if (thread != null) {
            thread.requestStop();
        }
        thread = null;
        spinning = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        markAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelSpin();
        super.onDetachedFromWindow();
    }

    /**
     * 焦点移动到下一格
     */
    private void advanceFocus() {
        // seq keeps the slot losing focus; the index wraps from 11 to 0.
        int seq = focusIndex++;
        if (focusIndex >= items.length) {
            focusIndex = 0;
        }
        items[seq].setFocus(false);
        items[focusIndex].setFocus(true);
        // 已减速到最慢并停在目标礼物上，就把选中的礼物显示出来
        if (isTargetReached() && thread != null) {
            // The thread is told to stop as the winning cell starts blinking with a SelectTask.
            items[focusIndex].setSelect(new SelectTask(this));
            thread.requestStop();
        }
    }

    private boolean isTargetReached() {
        return spinning && interruptTime >= 300 && targetGiftId == items[focusIndex].getGiftId();
    }

    /**
     * 当前焦点与目标礼物相距5格时开始减速
     */
    private boolean isHalfwayToTarget() {
        // target stays 0 when no slot holds targetGiftId. The distance is a plain index
        // difference: focus 7 with target 2 gives 5, focus 2 with target 9 gives 7.
        int target = 0;
        for (int i = 0; i < items.length; ++i) {
            if (items[i].getGiftId() == targetGiftId) {
                target = i;
                break;
            }
        }
        return Math.abs(target - focusIndex) == 5;
    }

    /**
     * 开始转动
     */
    public void startSpin() {
        // Resets result state and pace, stops a previous thread before starting a new one, and
        // stamps startTime for postResult's delay.
        running = true;
        count = 0;
        gifts = null;
        spinning = false;
        interruptTime = 30;
        if (thread != null) {
            thread.requestStop();
        }
        thread = new TickThread(this, handler);
        thread.start();
        startTime = System.currentTimeMillis();
    }

    private static class TickThread extends Thread {
        private WeakReference<WheelSurfPanelView> panelRef;
        private TickHandler handler;
        private boolean running = true;

        TickThread(WheelSurfPanelView panel, TickHandler handler) {
            this.panelRef = new WeakReference<WheelSurfPanelView>(panel);
            this.handler = handler;
            running = true;
        }

        public boolean isRunning() {
            return running;
        }

        public void requestStop() {
            running = false;
        }

        @Override
        public void run() {
            super.run();
            // requestStop ends the loop only after the current sleep and check; a target hit seen
            // here breaks without sending a tick.
            while (running && panelRef != null) {
                try {
                    Thread.sleep(panelRef.get().getInterruptTime());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (panelRef.get().isTargetReached()) {
                    break;
                }
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * 在running 状态时调用
     */
    private static class TickHandler extends Handler {
        private WeakReference<WheelSurfPanelView> panelRef;

        TickHandler(WheelSurfPanelView panel) {
            // Weak references here and in TickThread let the panel be collected while messages or
            // the thread are still around.
            this.panelRef = new WeakReference<WheelSurfPanelView>(panel);
        }

        @Override
        public void handleMessage(Message msg) {
            if (panelRef != null) {
                panelRef.get().advanceFocus();
            }
        }
    }
}
