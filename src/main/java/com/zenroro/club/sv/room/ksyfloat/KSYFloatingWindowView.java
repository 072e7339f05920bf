/*
 * Draggable overlay view for the floating player, added through the WindowManager with layout
 * params supplied by setWindowParams. It inflates a layout with a TextureView, whose surface
 * listener hands the video surface to the shared player, and a close button that leaves the room.
 * Finger moves reposition the window. A tap that moves less than 5 pixels posts a task to the main
 * looper; the task returns to the room and reopens the room player screen with data read from the
 * session.
 */
package com.zenroro.club.sv.room.ksyfloat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenroro.club.sv.actions.DeepLinkRouter;
import com.zenroro.club.sv.bean.HallMasterData;
import com.zenroro.club.sv.liveroom.session.RoomSession;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

public class KSYFloatingWindowView extends RelativeLayout {
    private WindowManager windowManager;
    private TextureView playerView;
    private ImageView closeButton;
    /**
     * Touch point inside the view at ACTION_DOWN. It is subtracted while dragging so the window
     * keeps the same grip point under the finger.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Latest screen position of the finger, with the status bar height taken off y.
     */
    private float rawX;
    private float rawY;
    /**
     * Cached height; 0 means it has not been read yet or the lookup failed.
     */
    private int statusBarHeight;
    /**
     * Finger position at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Must be set before any drag, because updateWindowPosition writes into it directly.
     */
    private WindowManager.LayoutParams layoutParams;

    private View.OnClickListener closeClickListener = new CloseClickListener(this);

    private TextureView.SurfaceTextureListener surfaceListener = new PlayerSurfaceListener(this);

    /**
     * Created and released by PlayerSurfaceListener; null while the texture is unavailable.
     */
    Surface surface;

    Context context;

    public KSYFloatingWindowView(Context context) {
        super(context);
        init(context);
    }

    // Reads the internal status bar height dimension through reflection
    private int getStatusBarHeight() {
        // A failed lookup leaves the height at 0, so it is tried again on the next call and y
        // values are not shifted meanwhile.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                int x = (Integer) c.getField("status_bar_height").get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public Surface getPlaySurface(){
        return surface;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight();
                // Starting the current position at the down point makes a tap with no MOVE compare
                // as zero distance.
                rawX = downRawX;
                rawY = downRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updateWindowPosition();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is under 5 px on both axes, measured against the last MOVE position.
                // Example: down at (100,200) and last move at (103,198) give differences of 3 and
                // 2, so it counts as a tap.
                if (Math.abs(downRawX - rawX) < 5 && Math.abs(downRawY - rawY) < 5) {
                    FloatingWindowShowTask showTask = new FloatingWindowShowTask(this);
                    new Handler(context.getMainLooper()).post(showTask);
                }
                break;
        }
        // Returning true keeps the rest of the gesture, MOVE and UP, coming to this view.
        return true;
    }

    /**
     * Shared by all three constructors; it stores the context that the touch handling and the
     * close action use later.
     */
    private void init(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.room_floating_window, this);

        playerView = (TextureView) findViewById(R.id.room_floating_window_player_view);
        closeButton = (ImageView) findViewById(R.id.room_floating_window_close);

        playerView.setSurfaceTextureListener(surfaceListener);

        closeButton.setOnClickListener(closeClickListener);
    }

    public KSYFloatingWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KSYFloatingWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setWindowParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    /**
     * Window corner = finger position minus grip offset. Example: rawX 300 with touchOffsetX 40
     * gives x 260.
     */
    private void updateWindowPosition() {
        WindowManager.LayoutParams p = layoutParams;
        p.x = (int) (rawX - touchOffsetX);
        p.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, p);
    }

    /**
     * Returns to the room and then opens the room player with session data. An empty room id
     * becomes 0; any other id is parsed with Integer.valueOf, which throws NumberFormatException
     * for non-numeric text.
     */
    void attachToActivity(WeakReference<Activity> cur) {
        RoomSession.getInstance().returnToRoom(cur.get());
        HallMasterData masterData = new HallMasterData();
        masterData.setPull_stream(RoomSession.getInstance().getPullStream());
        masterData.setRoomid(TextUtils.isEmpty(RoomSession.getInstance().getRoomId()) ? 0 : Integer.valueOf(RoomSession.getInstance().getRoomId()));
        masterData.setAppface(RoomSession.getInstance().getAppface());
        masterData.setRoombg(RoomSession.getInstance().getRoomBg());
        masterData.setNickname(RoomSession.getInstance().getNickname());
        masterData.setChatRoomid(RoomSession.getInstance().getChatRoomId());
        DeepLinkRouter.openRoomPlayer(new WeakReference<Context>(cur.get()), masterData, true);
    }
}
