/*
 * Follows scrolling of the trim screen's RecyclerView. Each scroll step moves leftOffset by the
 * horizontal delta and recalculates the range. Playback pauses while the list moves and resumes
 * once it is idle.
 */
package com.zenroro.club.sv.sweetcircle.activity;

import androidx.recyclerview.widget.RecyclerView;

class VideoTrimScrollListener extends RecyclerView.OnScrollListener {
    final VideoTrimActivity activity;

    VideoTrimScrollListener(VideoTrimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        VideoTrimActivity videoTrimActivity = this.activity;
        // leftOffset moves against dx; for example, a 30 px scroll with leftOffset at 100 leaves
        // it at 70.
        videoTrimActivity.leftOffset = videoTrimActivity.leftOffset - i;
        // While shouldResume is set, one scroll callback skips calculateRange and clears the flag,
        // so only that single event is ignored.
        if (!this.activity.shouldResume) {
            activity.calculateRange(0);
        } else {
            this.activity.shouldResume = false;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is SCROLL_STATE_IDLE; dragging and settling both pause playback.
        if (i == 0) {
            activity.resumePlayback();
        } else {
            activity.pausePlayback();
        }
    }
}
