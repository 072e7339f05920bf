package com.zenroro.club.sv.room.message;

/**
 * Registered for each played animation. Only ONELOOPEND is handled: it pauses the view, then calls
 * the controller's listener if one is still set.
 */
class LoopEndCallback implements com.flashanimation.view.FlashDataParser.IFlashViewEventCallback {
    final FlashAnimController.PlayThread playThread;
    LoopEndCallback(FlashAnimController.PlayThread playThread){
        this.playThread = playThread;
    }

    @Override
    public void onEvent(com.flashanimation.view.FlashDataParser.FlashViewEvent eventName, com.flashanimation.view.FlashDataParser.FlashViewEventData eventObject) {
        if (eventName == com.flashanimation.view.FlashDataParser.FlashViewEvent.ONELOOPEND) {
            FlashAnimController owner = playThread.ownerRef.get();
            if (owner == null) {
                return;
            }
            if (owner.flashView != null) {
                owner.flashView.pause();
            }
            if (owner.listener != null) {
                owner.listener.onLoopEnd();
            }
        }
    }
}
