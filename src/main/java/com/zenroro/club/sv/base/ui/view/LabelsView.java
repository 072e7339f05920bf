package com.zenroro.club.sv.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenroro.club.sv.my.view.FlowLayout;

import java.util.List;

/**
 * Labels (text views) laid out left to right, wrapping to the next row when a row is full.
 * A click on a label reports the label and its index.
 */
public class LabelsView extends FlowLayout {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, int position);
    }

    OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(List<? extends CharSequence> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTag(i);
            label.setOnClickListener(new LabelClickListener(this));
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }
}
