/*
 * From API 23 on, the answer is the RECORD_AUDIO permission check alone. Below that, it comes from
 * opening a mono 16-bit recorder at 44100 Hz and reading one buffer. Any failure on that path
 * gives false: an invalid buffer size, a recorder that does not start, an empty read or an
 * exception.
 */
package com.zenroro.club.sv.util.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Reports whether the microphone can be used. Below API 23 it tries a short recording, since
 * the permission state says nothing there; from 23 on it reads the RECORD_AUDIO grant.
 */
public class MicrophoneChecker {

    public static boolean hasMicrophonePermission(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
        }
        int sampleRate = 44100;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code when these parameters are unsupported.
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            byte[] buffer = new byte[bufferSize];
            // True only when the read returned at least one byte.
            return record.read(buffer, 0, bufferSize) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on every path, including the early false returns. stop can throw when recording
            // never began; that is swallowed so release still happens.
            if (record != null) {
                try {
                    record.stop();
                } catch (Exception ignored) {
                }
                record.release();
            }
        }
    }
}
