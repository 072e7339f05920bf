/*
 * Builds the live room's menu as a PopupWindow. The constructor inflates the layout, picks visible
 * rows from the room's viewer count, wires each row to a small listener class that forwards to
 * MenuListener, and fixes the window size to the measured layout. show() then refreshes icon
 * states from the caller's flags and places the window centered above an anchor view. A viewer
 * count of 2 shows the beauty, camera, manage, ears-back and lianmai rows and hides the window
 * row. Any other count hides beauty, camera, ears-back and lianmai. Share is shown in both cases.
 */
package com.zenroro.club.sv.room.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zy.tianwo.chat.R;

public class RoomMenuPopup extends PopupWindow {

    private View menuView;

    private LinearLayout beautyLayout;

    private LinearLayout cameraLayout;

    private LinearLayout manageLayout;

    private LinearLayout lianmaiLayout;

    private ImageView lianmaiIcon;

    private LinearLayout windowLayout;

    private LinearLayout danmuLayout;

    private ImageView danmuIcon;

    private LinearLayout shareLayout;

    private LinearLayout earsBackLayout;

    private ImageView earsBackIcon;

    /**
     * Measured once in the constructor. show() uses these values to position the window, and later
     * row visibility changes do not resize it.
     */
    private int menuWidth;

    private int menuHeight;

    /**
     * Divider views, each paired with one row and shown or hidden with it.
     */
    private View line1;
    private View line2;
    private View line3;
    private View line4;
    private View line5;
    private View line6;
    private View line7;

    /**
     * Source of the viewer count that decides which rows are shown here and in show().
     */
    private LiveRoomView room;

    /**
     * Package-private so the per-row click listeners in this package can call it.
     */
    MenuListener listener;

    /**
     * Callbacks that the per-row click listeners forward taps to.
     */
    public interface MenuListener{
        void onBeautyClick();
        void onCameraClick();
        void onManageClick();
        void onWindowClick();
        void onLianmaiClick();
        void onDanmuClick();
        void onShareClick();
        void onEarsBackClick();
    }

    public RoomMenuPopup(Context context, LiveRoomView room, MenuListener listener){
        super(context);
        // room must be assigned before initViews, which reads its viewer count.
        this.room = room;
        this.listener = listener;
        menuView = LayoutInflater.from(context).inflate(R.layout.pw_room_menu_layout, null);

        // Runs before measuring, so rows set to GONE here are left out of the measured size.
        initViews();

        setContentView(menuView);
        // UNSPECIFIED lets the content take its natural size, which then becomes the fixed popup
        // size.
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        menuWidth = menuView.getMeasuredWidth();
        menuHeight = menuView.getMeasuredHeight();
        setWidth(menuWidth);
        setHeight(menuHeight);
        // Focusable together with a background drawable lets outside touches and the back key
        // dismiss the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.GiftNumAnimBottom);
    }


    private void initViews(){
        beautyLayout = menuView.findViewById(R.id.room_menu_beauty);
        cameraLayout = menuView.findViewById(R.id.room_menu_camera);
        manageLayout = menuView.findViewById(R.id.room_menu_manage);
        lianmaiLayout = menuView.findViewById(R.id.room_menu_lianmai);
        lianmaiIcon = menuView.findViewById(R.id.room_menu_lianmai_icon);
        windowLayout = menuView.findViewById(R.id.room_menu_window);
        danmuLayout = menuView.findViewById(R.id.room_menu_danmu);
        danmuIcon = menuView.findViewById(R.id.room_menu_danmu_icon);
        shareLayout = menuView.findViewById(R.id.room_menu_share);
        earsBackLayout = menuView.findViewById(R.id.room_menu_ears_back);
        earsBackIcon = menuView.findViewById(R.id.room_menu_ears_back_icon);

        line1 = menuView.findViewById(R.id.room_menu_line1);
        line2 = menuView.findViewById(R.id.room_menu_line2);
        line3 = menuView.findViewById(R.id.room_menu_line3);
        line4 = menuView.findViewById(R.id.room_menu_line4);
        line5 = menuView.findViewById(R.id.room_menu_line5);
        line6 = menuView.findViewById(R.id.room_menu_line6);
        line7 = menuView.findViewById(R.id.room_menu_line7);


        // Branch chosen for a viewer count of exactly 2. The manage row is not hidden in the other
        // branch because show() sets it through setManageVisible.
        if(room.getViewerCount() == 2){
            windowLayout.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            beautyLayout.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            cameraLayout.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            manageLayout.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
            earsBackLayout.setVisibility(View.VISIBLE);
            line7.setVisibility(View.VISIBLE);
            lianmaiLayout.setVisibility(View.VISIBLE);
            line4.setVisibility(View.VISIBLE);

        }else{
            beautyLayout.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            cameraLayout.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
            earsBackLayout.setVisibility(View.GONE);
            line7.setVisibility(View.GONE);
            lianmaiLayout.setVisibility(View.GONE);
            line4.setVisibility(View.GONE);
        }
        shareLayout.setVisibility(View.VISIBLE);
        line6.setVisibility(View.VISIBLE);

        beautyLayout.setOnClickListener(new FirstActionClickListener(this));
        cameraLayout.setOnClickListener(new SecondActionClickListener(this));
        manageLayout.setOnClickListener(new ThirdActionClickListener(this));
        lianmaiLayout.setOnClickListener(new LianmaiClickListener(this));
        windowLayout.setOnClickListener(new WindowClickListener(this));
        danmuLayout.setOnClickListener(new DanmuClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        earsBackLayout.setOnClickListener(new EarsBackClickListener(this));
        // Taps on the root view rather than a row go to MenuDismissListener, which closes the
        // menu.
        menuView.setOnClickListener(new MenuDismissListener(this));
    }
    
    /**
     * The caller's flags set the danmu, ears-back and lianmai icons on each show. The manage row
     * is forced visible at viewer count 2 and otherwise follows manageVisible.
     */
    public void show(View parent, boolean openDanmu, boolean manageVisible, boolean openEarBack, boolean lianmaiOn){
        if(openDanmu){
            danmuIcon.setImageResource(R.drawable.live_barrage_open);
        }else{
            danmuIcon.setImageResource(R.drawable.live_barrage_close);
        }
        if(room.getViewerCount() == 2) {
            setManageVisible(true);
        }else{
            setManageVisible(manageVisible);
        }
        // The ears-back and lianmai icons are only updated while their rows are visible, which
        // depends on the viewer count branch in initViews.
        if(earsBackLayout.getVisibility() == View.VISIBLE) {
            if (openEarBack) {
                earsBackIcon.setImageResource(R.drawable.live_ears_back_open);
            } else {
                earsBackIcon.setImageResource(R.drawable.live_ears_back_close);
            }
        }
        if(lianmaiLayout.getVisibility() == View.VISIBLE) {
            if (lianmaiOn) {
                lianmaiIcon.setImageResource(R.drawable.live_menu_lianmai_open);
            } else {
                lianmaiIcon.setImageResource(R.drawable.live_menu_lianmai_close);
            }
        }
        // Example: anchor at x 100 with width 200 and a menu 120 wide gives a left edge of 100 +
        // 100 - 60 = 140. The menu's bottom sits 15 px above the anchor's top.
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Center the menu horizontally above the anchor view
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() / 2 - menuWidth / 2, location[1] - menuHeight - 15);

    }

    /**
     * Toggles the manage row with its divider. The window keeps the size measured at construction.
     */
    public void setManageVisible(boolean visible){
        if(visible){
            manageLayout.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);
        }else{
            manageLayout.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        }
    }
}
