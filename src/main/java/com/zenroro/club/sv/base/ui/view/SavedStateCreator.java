/*
 * Creator callbacks for ParcelableCompat that rebuild DirectionalViewPager.SavedState from a
 * Parcel with the supplied class loader and allocate typed arrays of it.
 */
package com.zenroro.club.sv.base.ui.view;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<DirectionalViewPager.SavedState> {

    SavedStateCreator() {
    }

    @Override
    public DirectionalViewPager.SavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        return new DirectionalViewPager.SavedState(parcel, loader);
    }

    @Override
    public DirectionalViewPager.SavedState[] newArray(int size) {
        // Returns an array of the requested size whose entries are all null.
        return new DirectionalViewPager.SavedState[size];
    }
}
