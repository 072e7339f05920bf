/*
 * Serializable pair of an int code and a String content, with plain getters and setters and no
 * other behavior.
 */
package com.zenroro.club.sv.chat.model;

import java.io.Serializable;

public class ChatMessageBean implements Serializable {

    private int code;
    private String content;

    public String getContent() {
        return content;
    }

    public int getCode() {
        return code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
