package com.zenroro.club.sv.sweetcircle;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleImg;

import java.util.List;

/**
 * The screen that hosts a dynamic list: a tap on a post's picture or video opens it from there.
 */
public interface DynamicActionListener {
    void onImageClick(List<SweetCircleImg> images, int index, boolean isVideo);
}
