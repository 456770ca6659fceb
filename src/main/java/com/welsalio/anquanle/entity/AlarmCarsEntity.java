package com.welsalio.anquanle.entity;

/**
 * A vehicle the driver may filter alarms by: its plate and its id.
 */
public class AlarmCarsEntity {
    private String carNum;
    private String id;

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
