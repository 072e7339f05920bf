// Stand-in for the BQMM sticker SDK's emoji bean.
package com.ixdetec.bqmmsdk.bean;

public class Emoji {
    private String emoCode;
    private String emoText;

    public String getEmoCode() {
        return emoCode;
    }

    public void setEmoCode(String emoCode) {
        this.emoCode = emoCode;
    }

    public String getEmoText() {
        return emoText;
    }

    public void setEmoText(String emoText) {
        this.emoText = emoText;
    }
}
