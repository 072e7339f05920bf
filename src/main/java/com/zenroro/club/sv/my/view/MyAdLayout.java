package com.zenroro.club.sv.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenroro.club.sv.bean.MyAds;

/**
 * The ad strip of the "me" page, filled from the ads that the start-up config saved ("my_ad"):
 * with no ads it stays hidden.
 */
public class MyAdLayout extends LinearLayout {

    public MyAdLayout(Context context) {
        this(context, null);
    }

    public MyAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setVisibility(GONE);
    }

    public void setAds(MyAds ads) {
        setVisibility(ads == null ? GONE : VISIBLE);
    }
}
