// Stand-in for the NetEase NIM SDK's AVChatAudioFrame: an audio frame handed to the audio filter (none is captured here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
