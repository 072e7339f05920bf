/*
 * Drives the scroll loop of a NumberPickerView on the looper passed in. Message 1 polls the
 * scroller every 32 ms while it runs, then snaps the list so that an item is aligned. It then
 * posts message 2, carrying prevPickedIndex and the value access$8100 returns for the target y, to
 * the main-thread or new-thread handler as respondChangeInMainThread selects. Message 2 hands
 * those values to access$8000.
 */
package com.zenroro.club.sv.base.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NumberPickerMessageHandler extends Handler {
    final NumberPickerView picker;


    NumberPickerMessageHandler(NumberPickerView picker, Looper looper) {
        super(looper);
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        int currentScrollOffset = 0;
        Message newMessage;
        switch(msg.what) {
            case 1:
                // While the scroller still runs, the state moves from 0 to 1 and the same obj is
                // checked again 32 ms later.
                if (!this.picker.scroller.isFinished()) {
                    if (this.picker.scrollState == 0) {
                        this.picker.onScrollStateChange(1);
                    }

                    this.picker.handlerInNewThread.sendMessageDelayed(this.picker.createMessage(1, 0, 0, msg.obj), 32L);
                } else if (this.picker.currentItemOffsetY != 0) {
                    if (this.picker.scrollState == 0) {
                        this.picker.onScrollStateChange(1);
                    }

                    // snap to the nearer item, the duration follows the remaining distance
                    int itemHeight;
                    // Past half an item, scroll forward to the next item: itemHeight 100 and
                    // offset -70 scroll +30, with base time 300*30/100 = 90, a 270 ms scroll and a
                    // 180 ms delay for the change message.
                    if (this.picker.currentItemOffsetY < -this.picker.itemHeight / 2) {
                        currentScrollOffset = (int)(300.0F * (float)(this.picker.itemHeight + this.picker.currentItemOffsetY) / (float)this.picker.itemHeight);
                        // The local itemHeight first holds the offset, then the value access$8100
                        // returns for the snap target.
                        itemHeight = this.picker.currentItemOffsetY;
                        this.picker.scroller.startScroll(0, this.picker.globalY, 0, this.picker.itemHeight + itemHeight, currentScrollOffset * 3);
                        itemHeight = NumberPickerView.access$8100(this.picker, this.picker.globalY + this.picker.itemHeight + itemHeight);
                    } else {
                        // Otherwise scroll back by the offset: offset -20 gives base time
                        // 300*20/100 = 60, a 180 ms scroll and a 120 ms delay.
                        currentScrollOffset = (int)(300.0F * (float)(-this.picker.currentItemOffsetY) / (float)this.picker.itemHeight);
                        this.picker.scroller.startScroll(0, this.picker.globalY, 0, this.picker.currentItemOffsetY, currentScrollOffset * 3);
                        itemHeight = NumberPickerView.access$8100(this.picker, this.picker.globalY + this.picker.currentItemOffsetY);
                    }

                    // postInvalidate is used because this handler's looper need not be the UI
                    // thread.
                    this.picker.postInvalidate();
                    // Sent after twice the base time, two thirds of the way into the snap
                    // animation, which takes three times the base.
                    newMessage = this.picker.createMessage(2, this.picker.prevPickedIndex, itemHeight, msg.obj);
                    if (this.picker.respondChangeInMainThread) {
                        this.picker.handlerInMainThread.sendMessageDelayed(newMessage, (long)(currentScrollOffset * 2));
                    } else {
                        this.picker.handlerInNewThread.sendMessageDelayed(newMessage, (long)(currentScrollOffset * 2));
                    }
                } else {
                    // Already aligned: the state goes idle (0) and the change message is sent
                    // without delay.
                    this.picker.onScrollStateChange(0);
                    currentScrollOffset = NumberPickerView.access$8100(this.picker, this.picker.globalY);
                    newMessage = this.picker.createMessage( 2, this.picker.prevPickedIndex, currentScrollOffset, msg.obj);
                    if (this.picker.respondChangeInMainThread) {
                        this.picker.handlerInMainThread.sendMessage(newMessage);
                    } else {
                        this.picker.handlerInNewThread.sendMessage(newMessage);
                    }
                }
                break;
            case 2:
                NumberPickerView.access$8000(this.picker, msg.arg1, msg.arg2, msg.obj);
        }

    }
}
