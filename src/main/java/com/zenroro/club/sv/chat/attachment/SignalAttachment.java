package com.zenroro.club.sv.chat.attachment;

import d.a.a.e_2;

/**
 * Wire type 10. It carries an empty data object and reads nothing.
 */
public class SignalAttachment extends BaseCustomAttachment {

    public SignalAttachment() {
        super(10);
    }

    @Override
    protected e_2 buildJson() {
        e_2 data = new e_2();
        return data;
    }

    @Override
    protected void parseJson(e_2 data) {
    }
}
