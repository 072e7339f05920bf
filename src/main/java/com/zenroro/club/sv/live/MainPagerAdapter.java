/*
 * Supplies the two pages of RoomMainFragment's pager. Position 0 is a new EmptyFragment on each
 * call. Position 1 is the host's LiveRoomFragment, created once with host.callback as presenter
 * and cached on host.panel. Any other position yields null.
 */
package com.zenroro.club.sv.live;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    final RoomMainFragment host;

    MainPagerAdapter(RoomMainFragment host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int pos) {
        if (pos == 0) {
            return new EmptyFragment();
        } else if (pos == 1) {
            if (host.panel == null) {
                host.panel = new LiveRoomFragment();
                host.panel.setPresenter(host.callback);
            }
            return host.panel;
        }

        return null;
    }

    /**
     * Both destroyItem overrides are empty, so the adapter never detaches a page when it scrolls
     * out of range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }
}
