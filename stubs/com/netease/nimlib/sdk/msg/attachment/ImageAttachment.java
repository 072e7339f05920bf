// Stand-in for the NetEase NIM SDK's ImageAttachment: the file attachment of a picture message.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
}
