package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ranking pages' name for a list that is as tall as all its rows (NoScrollListView).
 */
public class WrapContentListView extends NoScrollListView {

    public WrapContentListView(Context context) {
        super(context);
    }

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
