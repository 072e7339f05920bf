/*
 * Plays a sound once SoundPool reports it loaded, using the sound id, loop flag and audio manager
 * kept on the AVChatHelper it was built with.
 */
package com.zenroro.club.sv.m.avchat;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
  final AVChatHelper helper;

  SoundLoadListener(AVChatHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    // plays the loaded sound at ring volume, only in normal ringer mode
    if (helper.soundId != 0) {
      // Status 0 means the load succeeded, and ringer mode 2 is AudioManager's normal mode, so
      // silent or vibrate mode plays nothing.
      if ((status == 0) && (helper.audioManager.getRingerMode() == 2)) {
        int volume = helper.audioManager.getStreamVolume(2);
        // sampleId is ignored and the helper's soundId is played instead. It loops forever when
        // helper.loop is set (-1) or plays once otherwise (0), and the returned stream id is
        // stored on the helper.
        helper.streamId = soundPool.play(helper.soundId, volume, volume, 1, helper.loop ? -1 : 0, 1.0F);
      }
    }
  }
}
