package com.zenroro.club.sv.room.message;

/**
 * Registered for each played animation. Only ONELOOPEND is handled: it calls e() on the view, then
 * the controller's listener if one is still set.
 */
class LoopEndCallback implements com.flashanimation.view.b_2.j_2 {
    final FlashAnimController.PlayThread playThread;
    LoopEndCallback(FlashAnimController.PlayThread playThread){
        this.playThread = playThread;
    }

    @Override
    public void a(com.flashanimation.view.b_2.h_2 eventName, com.flashanimation.view.b_2.i_2 eventObject) {
        if (eventName == com.flashanimation.view.b_2.h_2.ONELOOPEND) {
            if (playThread.ownerRef.get().flashView != null) {
                playThread.ownerRef.get().flashView.e();
            }
            if (playThread.ownerRef.get().listener != null) {
                playThread.ownerRef.get().listener.onLoopEnd();
            }
        }
    }
}
