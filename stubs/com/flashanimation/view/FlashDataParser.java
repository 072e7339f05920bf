// Stand-in for the FlashAnimation library's FlashDataParser: the event types and callback a FlashView reports to.
package com.flashanimation.view;

public class FlashDataParser {

    public enum FlashViewEvent {
        START,
        FRAME,
        ONELOOPEND,
        STOP,
        MARK
    }

    public static class FlashViewEventData {
        public final int index;

        public FlashViewEventData(int index) {
            this.index = index;
        }
    }

    public interface IFlashViewEventCallback {
        void onEvent(FlashViewEvent event, FlashViewEventData data);
    }
}
