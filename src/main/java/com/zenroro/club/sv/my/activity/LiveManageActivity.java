/*
 * Shows a live-management menu with a back button and two entries that open
 * LiveRoomManagerActivity and LiveRoomDataActivity. onCreate sets the layout, then initViews looks
 * up the views, sets the title and registers this activity as the click listener for all three.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zy.tianwo.chat.R;

public class LiveManageActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private RelativeLayout backView;
    private RelativeLayout liveManageLayout;
    private RelativeLayout liveDataLayout;

    /**
     * Must run after setContentView, since every findViewById here reads from that layout.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        backView = (RelativeLayout) findViewById(R.id.top_back);
        titleView.setText(getString(R.string.my_live_manage));
        backView.setOnClickListener(this);
        liveManageLayout = (RelativeLayout) findViewById(R.id.live_manage_layout);
        liveDataLayout = (RelativeLayout) findViewById(R.id.live_data_layout);
        liveManageLayout.setOnClickListener(this);
        liveDataLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each entry starts a new activity with no extras and leaves this screen on the back
        // stack; only the back button finishes it.
        switch (view.getId()) {
        case R.id.top_back:
            finish();
            break;
        case R.id.live_manage_layout:
            Intent manageIntent = new Intent(this, LiveRoomManagerActivity.class);
            startActivity(manageIntent);
            break;
        case R.id.live_data_layout:
            Intent dataIntent = new Intent(this, LiveRoomDataActivity.class);
            startActivity(dataIntent);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_manage_layout);
        initViews();
    }
}
