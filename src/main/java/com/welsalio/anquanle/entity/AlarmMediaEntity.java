/*
 * Serializable record of one multimedia alarm whose private fields are each exposed through a
 * getter and setter pair that only store or return the value, with no validation or conversion.
 * Only the implicit default constructor exists, so every String field starts null and warnTime
 * starts 0 until a setter fills it. AlarmGroupEntitiy holds lists of these alongside its
 * AlarmEntitiy list.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;

/**
 * 多媒体报警实体
 */
public class AlarmMediaEntity implements Serializable {

    private String vehicleNum;

    private String carId;

    private String location;

    private String appAlarmType;

    private String appAlarmContent;


    private String platformAlarmId;

    /**
     * Speed is stored as a String, so any numeric use needs parsing by the caller, which throws
     * NumberFormatException on non-numeric text.
     */
    private String speed;

    private String alarmLever;

    private String primaryType;

    /**
     * The end time is kept as text while warnTime below is a long, so the two cannot be compared
     * without converting one side first.
     */
    private String endTime;

    /**
     * Primitive long, so it reads 0 rather than null before setWarnTime is called, and an unset
     * value cannot be told apart from a real zero.
     */
    private long warnTime;


    public String getAppAlarmContent() {
        return appAlarmContent;
    }

    public void setAppAlarmContent(String appAlarmContent) {
        this.appAlarmContent = appAlarmContent;
    }

    public long getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(long warnTime) {
        this.warnTime = warnTime;
    }

    public String getAlarmLever() {
        return alarmLever;
    }

    public void setAlarmLever(String alarmLever) {
        this.alarmLever = alarmLever;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }


    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }


    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }


    public String getPlatformAlarmId() {
        return platformAlarmId;
    }

    public void setPlatformAlarmId(String platformAlarmId) {
        this.platformAlarmId = platformAlarmId;
    }


    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getAppAlarmType() {
        return appAlarmType;
    }

    public void setAppAlarmType(String appAlarmType) {
        this.appAlarmType = appAlarmType;
    }

    public String getPrimaryType() {
        return primaryType;
    }

    public void setPrimaryType(String primaryType) {
        this.primaryType = primaryType;
    }
}
