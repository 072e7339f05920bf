/*
 * Only inflates the activity_motion layout on creation, with no listeners, data or extras of its
 * own.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Bundle;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zy.tianwo.chat.R;

public class SelectPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion);
    }
}
