/*
 * Shows the live room inside a dialog holding a two-page ViewPager; page 1 is the LiveRoomFragment
 * that MainPagerAdapter creates once and caches in panel. setCallback must be called before page 1
 * is built, because the panel takes callback as its presenter at creation. onCreateDialog supplies
 * a RoomMainDialog, and onViewCreated then locks it so that outside touches and back never cancel
 * it, with back keys going to DialogKeyListener first.
 */
package com.zenroro.club.sv.live;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

public class RoomMainFragment extends DialogFragment {

    private LinearLayout netWarnLayout;
    private TextView netWarnText;

    private ViewPager pager;

    /**
     * Shared with MainPagerAdapter, which fills it, and with DialogKeyListener, which asks it
     * whether the room layer is showing.
     */
    LiveRoomFragment panel;

    LiveRoomView callback;

    private WeakReference<Activity> activityRef;

    /**
     * Needs getDialog() to be non-null, so it runs from onViewCreated, after onCreateDialog has
     * built the dialog.
     */
    private void setupDialog() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogKeyListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_room_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.activityRef = new WeakReference<>(getActivity());
        pager = (ViewPager) view.findViewById(R.id.room_main_viewpager);
        pager.setAdapter(new MainPagerAdapter(this, getChildFragmentManager()));
        pager.setOnPageChangeListener(new PageListener());
        // Opens on the live room panel; page 0 is an empty page.
        pager.setCurrentItem(1);

        // Pan mode keeps the window size fixed and shifts the content so a focused input stays
        // above the soft keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setupDialog();

        netWarnLayout = (LinearLayout) view.findViewById(R.id.room_start_live_net_warn_layout);
        netWarnText = (TextView) view.findViewById(R.id.room_start_live_net_warn_text);
    }

    public void setCallback(LiveRoomView callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new RoomMainDialog(this, getActivity(), R.style.RoomMainDialog);
    }

    /**
     * All callbacks are empty, so page changes trigger no action.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int pos) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
