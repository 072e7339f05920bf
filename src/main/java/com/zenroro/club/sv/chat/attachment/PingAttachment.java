package com.zenroro.club.sv.chat.attachment;

import d.a.a.e_2;

/**
 * Wire type 13. It carries an empty data object and reads nothing.
 */
public class PingAttachment extends BaseCustomAttachment {

    public PingAttachment() {
        super(13);
    }

    @Override
    protected e_2 buildJson() {
        return new e_2();
    }

    @Override
    protected void parseJson(e_2 data) {
    }
}
