/*
 * A fragment with no behaviour of its own: it only inflates the fragment_empty layout without
 * attaching it to the container, because the fragment manager adds the returned view itself.
 */
package com.zenroro.club.sv.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zy.tianwo.chat.R;

public class EmptyFragment extends Fragment {
    public EmptyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_empty, container, false);
        return contentView;
    }

}
