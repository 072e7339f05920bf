/*
 * Maps SessionTypeEnum ordinals to case numbers for switches: P2P gets 1, every other type 0.
 */
package com.zenroro.club.sv.message;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

class SessionTypeSwitchMap {
    static final int[] $SwitchMap$com$netease$nimlib$sdk$msg$constant$SessionTypeEnum = new int[SessionTypeEnum.values().length];

    static {
        // If P2P is missing from the enum, the error is ignored and its slot stays 0.
        try {
            $SwitchMap$com$netease$nimlib$sdk$msg$constant$SessionTypeEnum[SessionTypeEnum.P2P.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
