/*
 * Handler on the looper of the thread that creates it, applying picker messages. For what 2 it
 * passes arg1, arg2 and obj to NumberPickerView.access$8000; for what 3 it requests a new layout;
 * any other value is ignored.
 */
package com.zenroro.club.sv.base.ui.view;

import android.os.Handler;
import android.os.Message;

class NumberPickerLayoutHandler extends Handler {
    final NumberPickerView picker;


    NumberPickerLayoutHandler(NumberPickerView picker) {
        super();
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
            case 2:
                NumberPickerView.access$8000(this.picker, msg.arg1, msg.arg2, msg.obj);
                break;
            case 3:
                this.picker.requestLayout();
                break;
            default:
        }

    }

}
