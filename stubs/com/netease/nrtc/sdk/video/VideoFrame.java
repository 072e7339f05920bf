// Stand-in for the NetEase NRTC SDK's VideoFrame: a video frame handed to a frame filter (no video runs here).
package com.netease.nrtc.sdk.video;

public class VideoFrame {
}
