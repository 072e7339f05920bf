package com.zenroro.club.sv.message.selection;

import java.io.Serializable;

/**
 * describe：用来保存选项条目的状态
 */

public class SelectionItem implements Serializable {

    /**
     * Key of this item in SelectionManager's SparseArray. It is fixed at construction.
     */
    protected final int index;

    private int value;

    /**
     * Set only through setSelected. This class has no getter for it.
     */
    private boolean selected; // 是否选中状态。

    /**
     * A new item starts with value 0.
     */
    public SelectionItem(int index) {
        this.index = index;
        this.value = 0;
    }

    /**
     * @return the value 获取选项条目的值
     */
    public int getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
