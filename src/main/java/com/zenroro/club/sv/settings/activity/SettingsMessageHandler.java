/*
 * Shows the String carried by a message whose what is 1 as the right-hand text of the clear-cache
 * row in CommonSettingsActivity; other messages are ignored.
 */
package com.zenroro.club.sv.settings.activity;

import android.os.Handler;
import android.os.Message;

class SettingsMessageHandler extends Handler {
  final CommonSettingsActivity activity;
  SettingsMessageHandler(CommonSettingsActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    if (msg.what == 1) {
      this.activity.clearCacheItem.setTextRightContent((String) msg.obj);
    }
  }
}
