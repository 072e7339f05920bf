/*
 * Builds a lookup table, indexed by AVChatHelper.RingType ordinal, that gives seven ring types the
 * numbers 1 to 7 for use in switch statements. Each slot is filled in its own try block that
 * swallows NoSuchFieldError. A constant missing from RingType therefore leaves its slot at 0
 * instead of failing class initialisation.
 */
package com.zenroro.club.sv.m.avchat;

class CallStageSwitchMap {
  /**
   * Sized from RingType.values(), so every ordinal has a slot; slots not assigned below stay 0.
   */
  static final int[] $SwitchMap$com$love$club$sv$message$avchat$AVChatHelper$RingType = new int[AVChatHelper.RingType.values().length];

  static {
    try {
      $SwitchMap$com$love$club$sv$message$avchat$AVChatHelper$RingType[AVChatHelper.RingType.NO_RESPONSE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$love$club$sv$message$avchat$AVChatHelper$RingType[AVChatHelper.RingType.PEER_BUSY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$love$club$sv$message$avchat$AVChatHelper$RingType[AVChatHelper.RingType.PEER_REJECT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$love$club$sv$message$avchat$AVChatHelper$RingType[AVChatHelper.RingType.CONNECTING.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$love$club$sv$message$avchat$AVChatHelper$RingType[AVChatHelper.RingType.RING.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$love$club$sv$message$avchat$AVChatHelper$RingType[AVChatHelper.RingType.VIDEO_PA_RING.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$love$club$sv$message$avchat$AVChatHelper$RingType[AVChatHelper.RingType.CASTLE_MUSIC.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }
  }
}
