package com.netease.nim.uikit.common.media.audioplayer;

/**
 * Something that the audio control can play: a local file of a known length.
 */
public interface Playable {
    long getDuration();

    String getPath();
}
