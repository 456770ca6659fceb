/*
 * Serializable bean with a numeric id, several String values and one nested AlarmTypeInnerEntity,
 * all exposed through plain getters and setters with no checks. Fields declared after their
 * accessors are still ordinary instance fields, since declaration order has no effect here.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;

public class AlarmType2Entity implements Serializable {
    /**
     * Primitive long, so it reads 0 rather than null before setId is called.
     */
    private long id;
    private String region;
    private String cartypeEvalue;

    public AlarmTypeInnerEntity getDimAlarmTypeEntity() {
        return dimAlarmTypeEntity;
    }

    public void setDimAlarmTypeEntity(AlarmTypeInnerEntity dimAlarmTypeEntity) {
        this.dimAlarmTypeEntity = dimAlarmTypeEntity;
    }

    /**
     * Java serialization of this object succeeds only if this nested value is null or its class is
     * itself Serializable; otherwise writing it throws NotSerializableException.
     */
    private AlarmTypeInnerEntity dimAlarmTypeEntity;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCartypeEvalue() {
        return cartypeEvalue;
    }

    public void setCartypeEvalue(String cartypeEvalue) {
        this.cartypeEvalue = cartypeEvalue;
    }

    public String getAlarmtypeEvalue() {
        return alarmtypeEvalue;
    }

    public void setAlarmtypeEvalue(String alarmtypeEvalue) {
        this.alarmtypeEvalue = alarmtypeEvalue;
    }

    public String getRegionAbbr() {
        return regionAbbr;
    }

    public void setRegionAbbr(String regionAbbr) {
        this.regionAbbr = regionAbbr;
    }

    private String alarmtypeEvalue;

    public String getAlarmtypeName() {
        return alarmtypeName;
    }

    public void setAlarmtypeName(String alarmtypeName) {
        this.alarmtypeName = alarmtypeName;
    }

    private String regionAbbr;
    private String alarmtypeName;
}
