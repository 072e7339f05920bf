// Stand-in for the NetEase NRTC SDK's VideoFilterParameter: the settings handed to a video frame filter (no video runs here).
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
}
