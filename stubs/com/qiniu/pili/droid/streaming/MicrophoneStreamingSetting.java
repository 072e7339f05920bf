// Stand-in for Qiniu PLDroid streaming's MicrophoneStreamingSetting: holds the microphone settings.
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {
    private boolean aecEnabled;
    private int audioSource;

    public MicrophoneStreamingSetting setAECEnabled(boolean enabled) {
        aecEnabled = enabled;
        return this;
    }

    public MicrophoneStreamingSetting setAudioSource(int source) {
        audioSource = source;
        return this;
    }
}
