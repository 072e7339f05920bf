/*
 * Fragment base that runs onLazyLoad once the fragment is both visible to the user and past
 * onActivityCreated, whichever happens last. setUserVisibleHint also drives the onVisible and
 * onInvisible hooks, and subclasses override the empty hooks.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.os.Bundle;

public abstract class LazyFragment extends com.gyf.immersionbar.components.SimpleImmersionFragment {

    protected boolean dataLoaded = false;
    protected boolean lazyLoad = true;
    protected boolean viewCreated;
    protected boolean visibleToUser;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // Covers a visible hint that arrived before the activity was created. With lazyLoad true,
        // this path loads only if nothing has loaded yet.
        if (visibleToUser
                && (!lazyLoad || dataLoaded == false)) {
            onLazyLoad();
            dataLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
            // This path does not check dataLoaded, so onLazyLoad runs again every time the
            // fragment becomes visible after its view exists.
            if (viewCreated == true) {
                onLazyLoad();
                dataLoaded = true;
            }
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void initImmersionBar() {

    }

    public Context getAppContext() {
        // Throws NullPointerException when the fragment is detached, because getActivity then
        // returns null.
        return getActivity().getApplicationContext();
    }

    public void onLazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }
}
