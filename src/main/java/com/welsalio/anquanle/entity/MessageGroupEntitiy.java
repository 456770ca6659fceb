/*
 * Groups message entries under one day string; the day is kept as text and never parsed, so its
 * format is whatever the producer supplies.
 */
package com.welsalio.anquanle.entity;

import java.util.List;

/**
 * The messages received on one day (yyyy-MM-dd).
 */
public class MessageGroupEntitiy {
    private String time;
    private List<MessageEntity> messages;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<MessageEntity> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageEntity> messages) {
        this.messages = messages;
    }
}
