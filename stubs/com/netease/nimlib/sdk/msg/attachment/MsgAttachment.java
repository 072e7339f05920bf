// Stand-in for the NetEase NIM SDK's MsgAttachment: an attachment that a message stores as JSON.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
