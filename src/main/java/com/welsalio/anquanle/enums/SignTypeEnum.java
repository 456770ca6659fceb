package com.welsalio.anquanle.enums;

/**
 * The periods of the clock-in history pages.
 */
public enum SignTypeEnum {
    WEEK("week"), MONTH("month"), YEAR("year");

    private final String code;

    SignTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
