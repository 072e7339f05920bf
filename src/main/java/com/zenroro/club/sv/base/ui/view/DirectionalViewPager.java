/*
 * A ViewPager that adds only a SavedState type, whose creator is built by ParcelableCompat from
 * SavedStateCreator; paging and touch handling are ViewPager's own.
 */
package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.core.os.ParcelableCompat;
import androidx.customview.view.AbsSavedState;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose saved state is read back through SavedStateCreator.
 */
public class DirectionalViewPager extends ViewPager {

    public DirectionalViewPager(Context context) {
        super(context);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class SavedState extends AbsSavedState {
        /**
         * ParcelableCompat wraps the callbacks so the creator also receives the class loader used
         * when the state is unparcelled.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

        SavedState(Parcel in, ClassLoader loader) {
            // The loader is passed up so the enclosed superclass state can be read back.
            super(in, loader);
        }
    }
}
