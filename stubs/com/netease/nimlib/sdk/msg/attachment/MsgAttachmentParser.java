// Stand-in for the NetEase NIM SDK's MsgAttachmentParser: turns a custom attachment's JSON back into the app's object.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
