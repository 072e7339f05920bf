// Stand-in for the NetEase NIM SDK's NIMAntiSpamOption: the anti-spam text kept with a message (no check is run).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable = true;
    public String content;
}
