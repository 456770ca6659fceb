/*
 * An event for a new task carrying a PushMessage. The message stays null until setPushMessage is
 * called.
 */
package com.welsalio.anquanle.pushevent;

import com.welsalio.anquanle.entity.PushMessage;

/**
 * 类作用描述：新任务
 */

public class NewTaskEvent {

    private PushMessage pushMessage;

    public NewTaskEvent() {

    }

    public PushMessage getPushMessage() {
        return pushMessage;
    }

    public void setPushMessage(PushMessage pushMessage) {
        this.pushMessage = pushMessage;
    }
}
