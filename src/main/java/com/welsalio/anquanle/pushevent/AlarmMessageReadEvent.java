/*
 * An event carrying the id of an alarm that was marked as read.
 */
package com.welsalio.anquanle.pushevent;

/**
 * 类作用描述：已读告警处理
 */

public class AlarmMessageReadEvent {

    private String alarm_id;

    public AlarmMessageReadEvent(String alarm_id) {
        this.alarm_id = alarm_id;
    }

}
