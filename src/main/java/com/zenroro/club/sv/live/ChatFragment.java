/*
 * Hosts a two-page ViewPager whose second page is a LiveRoomFragment, and shows a network warning
 * banner when asked. showNetState does nothing until onViewCreated has stored the weak activity
 * reference and found the banner views. Each warning update is posted to the UI thread as a
 * NetWarnRunnable, which reads the banner fields from this fragment.
 */
package com.zenroro.club.sv.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenroro.club.sv.room.callback.LiveRoomView;
import com.zy.tianwo.chat.R;

import java.lang.ref.WeakReference;

public class ChatFragment extends Fragment {

    LinearLayout netWarnLayout;
    TextView netWarnText;

    private ViewPager pager;

    /**
     * ChatPagerAdapter.getItem creates this once and caches it here, passing callback as its
     * presenter at that moment, so setCallback must run before page 1 is built or the panel gets
     * null.
     */
    LiveRoomFragment panel;

    LiveRoomView callback;

    private WeakReference<Activity> activityRef;

    public void showNetState(int state) {
        if (netWarnLayout == null)
            return;

        if (!isAdded())
            return;

        // Calls made before the view exists, after detaching, or after the activity has been
        // collected return silently.
        if (activityRef == null || activityRef.get() == null)
            return;

        this.activityRef.get().runOnUiThread(new NetWarnRunnable(this, state));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_room_main, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Held weakly so showNetState can post to the activity without keeping it alive.
        this.activityRef = new WeakReference<>(getActivity());
        pager = (ViewPager) view.findViewById(R.id.room_main_viewpager);
        pager.setAdapter(new ChatPagerAdapter(this, getChildFragmentManager()));
        // Opens on the live room panel; page 0 is an empty page.
        pager.setCurrentItem(1);

        netWarnLayout = (LinearLayout) view.findViewById(R.id.room_start_live_net_warn_layout);
        netWarnText = (TextView) view.findViewById(R.id.room_start_live_net_warn_text);
    }

    public void setCallback(LiveRoomView callback) {
        this.callback = callback;
    }

}
