package com.welsalio.anquanle.entity;

import java.io.Serializable;

/**
 * The alarm type inside AlarmType2Entity: its display name and the enum sent as appAlarmType.
 */
public class AlarmTypeInnerEntity implements Serializable {
    private String alarmName;
    private String appAlarmEnum;

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getAppAlarmEnum() {
        return appAlarmEnum;
    }

    public void setAppAlarmEnum(String appAlarmEnum) {
        this.appAlarmEnum = appAlarmEnum;
    }
}
