// Stand-in for the NetEase NIM SDK's Observer: the callback that the in-process services hand their events to.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
