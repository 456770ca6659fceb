/*
 * Holds one message record as a serializable set of fields and lets lists of such records be
 * sorted by begintime. Fields are Strings, longs, an int and many values typed only as Object.
 * Every accessor stores or returns its own field as given, and compareTo is the only method that
 * reads fields on two objects. Sorting a list with Collections.sort or List.sort therefore orders
 * messages from smallest to largest begintime, leaving every other field out of the ordering.
 */
package com.welsalio.anquanle.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the derived id and stops older
 * serialized bytes from loading. Serialization also needs every Object field to hold a
 * Serializable value at run time; otherwise writing the message throws NotSerializableException.
 */
public class MessageEntity implements Serializable, Comparable<MessageEntity> {

    private String alarmid;
    private String id;
    private String alarmcontent;
    private String typeId;
    /**
     * dealtime and the other Object-typed fields accept any value, so readers must check the
     * runtime type before casting. A wrong cast fails with ClassCastException only when the value
     * is read, not when it is set.
     */
    private Object dealtime;
    private String direction;
    private Object kstatus;
    private String latitude;
    private String location;
    private String longitude;
    private Object receivetime;
    private String receiver;
    /**
     * sendtime, alarmreceivertime and begintime are primitive longs, so they read 0 until set
     * rather than null.
     */
    private long sendtime;
    private Object sender;
    private String status;
    private String velocity;
    private String carid;
    private Object cphm;
    private Object jsyid;
    private Object jsyxm;
    private Object dkxxid;
    private long alarmreceivertime;
    private String alarmlever;
    private Object endovervelocity;
    private Object topovervelocity;
    private Object durationtimes;
    private String district;
    private String province;
    /**
     * begintime is the only value compareTo uses, so changing its type or meaning changes how
     * every sorted list of messages is ordered.
     */
    private long begintime;
    private String beginlongitude;
    private String beginlatitude;
    private String beginchinposition;
    private String handleStatus;
    private String cartype;
    private Object handleTime;
    /**
     * Primitive int, so it reads 0 until setTotalnum is called.
     */
    private int totalnum;
    private String errstatus; //车辆在线状态
    private String charterorelestatus; // 解锁状态
    private Object note;
    /**
     * isread is a String, so callers compare its text rather than test a boolean.
     */
    private String isread;// 是否已读

    public String getAlarmid() {
        return alarmid;
    }

    public void setAlarmid(String alarmid) {
        this.alarmid = alarmid;
    }

    public Object getDkxxid() {
        return dkxxid;
    }

    public void setDkxxid(Object dkxxid) {
        this.dkxxid = dkxxid;
    }

    public Object getJsyid() {
        return jsyid;
    }

    public void setJsyid(Object jsyid) {
        this.jsyid = jsyid;
    }

    public Object getJsyxm() {
        return jsyxm;
    }

    public void setJsyxm(Object jsyxm) {
        this.jsyxm = jsyxm;
    }

    public Object getCphm() {
        return cphm;
    }

    public void setCphm(Object cphm) {
        this.cphm = cphm;
    }

    public long getAlarmreceivertime() {
        return alarmreceivertime;
    }

    public void setAlarmreceivertime(long alarmreceivertime) {
        this.alarmreceivertime = alarmreceivertime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlarmcontent() {
        return alarmcontent;
    }

    public void setAlarmcontent(String alarmcontent) {
        this.alarmcontent = alarmcontent;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public Object getDealtime() {
        return dealtime;
    }

    public void setDealtime(Object dealtime) {
        this.dealtime = dealtime;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Object getKstatus() {
        return kstatus;
    }

    public void setKstatus(Object kstatus) {
        this.kstatus = kstatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Object getReceivetime() {
        return receivetime;
    }

    public void setReceivetime(Object receivetime) {
        this.receivetime = receivetime;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public long getSendtime() {
        return sendtime;
    }

    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }

    public Object getSender() {
        return sender;
    }

    public void setSender(Object sender) {
        this.sender = sender;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVelocity() {
        return velocity;
    }

    public void setVelocity(String velocity) {
        this.velocity = velocity;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getAlarmlever() {
        return alarmlever;
    }

    public void setAlarmlever(String alarmlever) {
        this.alarmlever = alarmlever;
    }

    public Object getEndovervelocity() {
        return endovervelocity;
    }

    public void setEndovervelocity(Object endovervelocity) {
        this.endovervelocity = endovervelocity;
    }

    public Object getTopovervelocity() {
        return topovervelocity;
    }

    public void setTopovervelocity(Object topovervelocity) {
        this.topovervelocity = topovervelocity;
    }

    public Object getDurationtimes() {
        return durationtimes;
    }

    public void setDurationtimes(Object durationtimes) {
        this.durationtimes = durationtimes;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public long getBegintime() {
        return begintime;
    }

    /**
     * Changing begintime on a message already held in a sorted structure does not move it. The
     * structure has to be re-sorted, or the message removed and reinserted.
     */
    public void setBegintime(long begintime) {
        this.begintime = begintime;
    }

    public String getBeginlongitude() {
        return beginlongitude;
    }

    public void setBeginlongitude(String beginlongitude) {
        this.beginlongitude = beginlongitude;
    }

    public String getBeginlatitude() {
        return beginlatitude;
    }

    public void setBeginlatitude(String beginlatitude) {
        this.beginlatitude = beginlatitude;
    }

    public String getBeginchinposition() {
        return beginchinposition;
    }

    public void setBeginchinposition(String beginchinposition) {
        this.beginchinposition = beginchinposition;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public Object getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(Object handleTime) {
        this.handleTime = handleTime;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public String getErrstatus() {
        return errstatus;
    }

    public void setErrstatus(String errstatus) {
        this.errstatus = errstatus;
    }

    public String getCharterorelestatus() {
        return charterorelestatus;
    }

    public void setCharterorelestatus(String charterorelestatus) {
        this.charterorelestatus = charterorelestatus;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    /**
     * Orders messages by begintime, ascending. With begintime 1000 here and 2000 in o, the result
     * is negative, so this message sorts first; equal times give 0. Because equals is not
     * overridden, two different messages with the same begintime compare as 0 yet are unequal. A
     * TreeSet or TreeMap using this order therefore keeps only one of them.
     */
    @Override
    public int compareTo(@NonNull MessageEntity o) {
        // Long.compare avoids casting a difference of the two longs to int, which can flip the
        // sign: 0 minus 3,000,000,000 cast to int gives 1,294,967,296, a positive number. A null o
        // still throws NullPointerException here, since @NonNull is only an annotation.
        return Long.compare(this.getBegintime(), o.getBegintime());
    }
}
