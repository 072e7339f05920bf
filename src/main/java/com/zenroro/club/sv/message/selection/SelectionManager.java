/*
 * Keeps one process-wide set of selection items keyed by index, created with items 0 and 1, and
 * pushes each change to the registered listeners. updateState overwrites the value of item 0,
 * clears its selected flag and then calls every listener with that item, in registration order.
 * getInstance is synchronized, so only one instance is built.
 */
package com.zenroro.club.sv.message.selection;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：接受选项监听并分发状态改变通知动作
 * 用来接受并保存选项的状态
 */

public class SelectionManager {

    public interface SelectionListener {
        void onStateChanged(SelectionItem state);
    }

    private SparseArray<SelectionItem> states;

    private List<SelectionListener> listeners;

    private static SelectionManager instance; // 单例

    /**
     * 返回实例
     */
    public static synchronized SelectionManager getInstance() {
        if (instance == null)
            instance = new SelectionManager();
        return instance;
    }

    /**
     * 选项控制器，内部使用
     */
    private SelectionManager() {

        states = new SparseArray();
        listeners = new ArrayList();
        initStates(states);
    }

    public final void updateState(final int value) {
        updateStateAt(value,false,0);
    }

    private final void initStates(SparseArray<SelectionItem> states) {
        states.put(0,new SelectionItem(0));
        states.put(1,new SelectionItem(1));
    }

    /**
     * 选项状态改变
     *
     * @param index    index of SelectionItem
     * @param relative true if value is relative with current value, false if it will be overwritten.
     * @param value    new value
     */
    private final void updateStateAt(final int value, final boolean relative, final int index) {
        // An index with no stored item is ignored and no listener is called.
        final SelectionItem state = states.get(index);
        if (state == null)
            return;
        int newValue = value;
        // In relative mode the value is added to the current one and clamped at 0, e.g. a current
        // value of 3 with value -5 gives 0.
        if (relative) {
            newValue += state.getValue();
            if (newValue < 0)
                newValue = 0;
        }
        state.setValue(newValue);
        state.setSelected(false);
        for (SelectionListener listener : listeners)
            listener.onStateChanged(state);
    }

    public void addListener(SelectionListener listener) {
        // Adding the same listener twice has no effect, so it is notified once per change.
        if (listeners.contains(listener))
            return;
        listeners.add(listener);
    }

    public void removeListener(SelectionListener listener) {
        if (!listeners.contains(listener))
            return;
        listeners.remove(listener);
    }

}
