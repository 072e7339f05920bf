/*
 * Lazy-loading base for the hall tabs that requires each subclass to implement scrollToTop.
 */
package com.zenroro.club.sv.live.hall;

import com.zenroro.club.sv.base.ui.view.LazyFragment;

public abstract class HallBaseFragment extends LazyFragment {
    public abstract void scrollToTop();
}
