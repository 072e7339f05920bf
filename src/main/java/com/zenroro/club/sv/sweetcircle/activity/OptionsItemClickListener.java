/*
 * Row click handler for SweetCircleOptionsActivity: it records the tapped position and makes the
 * list redraw.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * A tap marks the row as picked; the ok button returns it.
 */
class OptionsItemClickListener implements AdapterView.OnItemClickListener {
    final SweetCircleOptionsActivity activity;

    OptionsItemClickListener(SweetCircleOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap overwrites the previous choice. The adapter is then told to redraw so its rows
        // can show the new selectedIndex.
        activity.selectedIndex = position;
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
    }
}
