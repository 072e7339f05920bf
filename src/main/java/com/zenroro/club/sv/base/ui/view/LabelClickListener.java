/*
 * Forwards a label click to the onLabelClickListener of the LabelsView, passing the clicked
 * TextView and its Integer tag.
 */
package com.zenroro.club.sv.base.ui.view;

import android.view.View;
import android.widget.TextView;

class LabelClickListener implements View.OnClickListener {

    final LabelsView labelsView;


    LabelClickListener(LabelsView labelsView) {
        this.labelsView = labelsView;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is dropped. The view must be a TextView tagged with an
        // Integer, or the casts throw.
        if(labelsView.onLabelClickListener != null) {
            labelsView.onLabelClickListener.onLabelClick((TextView)v, ( Integer)v.getTag());
        }
    }
}
