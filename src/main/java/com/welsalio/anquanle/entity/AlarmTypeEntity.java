package com.welsalio.anquanle.entity;

/**
 * A code and its display value, as the car-industry and alarm type lists send them.
 */
public class AlarmTypeEntity {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
