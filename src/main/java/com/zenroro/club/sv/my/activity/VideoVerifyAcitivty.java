/*
 * Shows a user's verification photo and lets the user play the verification video or start
 * verifying. onCreate reads the image URL, video path and verified flag from the intent. The
 * verify button opens the videoVetify route through HybridRouterModule. Tapping the play image
 * opens VideoAuthPlayActivity with the path, and the close button finishes the screen.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.commonLib.glide.ImageLoader;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.rn.HybridRouterModule;
import com.zenroro.club.sv.videoauth.activity.VideoAuthPlayActivity;
import com.zy.tianwo.chat.R;

public class VideoVerifyAcitivty extends BaseActivity implements View.OnClickListener {
    private RelativeLayout closeButton;
    private ImageView userImage;
    private ImageView startVideoButton;
    private String userImageUrl;
    private String videoPath;
    private RelativeLayout titleMenu;
    private RelativeLayout verifyButton;
    /**
     * Read from the isver extra; 0, also the default when it is absent, keeps the verify button
     * visible, and any other value hides it.
     */
    private int isVerified;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_start_video:
                // Playback starts only when the path is not the empty string.
                if ((this.startVideoButton != null) && (!"".equals(this.videoPath))) {
                    Intent intent = new Intent(this, VideoAuthPlayActivity.class);
                    intent.putExtra("path", this.videoPath);
                    startActivity(intent);
                }
                break;
            case R.id.top_close:
                finish();
                break;
            case R.id.starVerfy_btn:
                HybridRouterModule.startActivity(this, "videoVetify", null, false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoahcation_layout);
        userImage = ((ImageView) findViewById(R.id.user_img));
        closeButton = ((RelativeLayout) findViewById(R.id.top_close));
        startVideoButton = ((ImageView) findViewById(R.id.user_start_video));
        titleMenu = ((RelativeLayout) findViewById(R.id.verfy_title_menu));
        verifyButton = ((RelativeLayout) findViewById(R.id.starVerfy_btn));
        verifyButton.setOnClickListener(this);
        userImageUrl = getIntent().getStringExtra("userimg");
        videoPath = getIntent().getStringExtra("path");
        isVerified = getIntent().getIntExtra("isver", 0);
        if (isVerified == 0) {
            verifyButton.setVisibility(View.VISIBLE);
        } else {
            verifyButton.setVisibility(View.GONE);
        }

        startVideoButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The photo loads only for a non-empty URL. It is center-cropped over a white placeholder,
        // and the disk cache keeps the decoded, transformed image rather than the source data.
        if ((userImageUrl != null) && (!"".equals(userImageUrl))) {
            ImageLoader.with(this)
                    .load(userImageUrl)
                    .placeholder(R.color.white)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(userImage);
        }
    }
}
