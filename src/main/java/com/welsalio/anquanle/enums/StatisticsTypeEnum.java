package com.welsalio.anquanle.enums;

/**
 * The periods of the report tab. The value is the tjzq the server takes for the period; the home
 * screen's "1" is this month.
 */
public enum StatisticsTypeEnum {
    WEEK("week", 0), MONTH("month", 1), YEAR("year", 2);

    private final String code;
    private final int value;

    StatisticsTypeEnum(String code, int value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the value of the period with this code, or -1 for an unknown code.
     */
    public static int getValueByCode(String code) {
        for (StatisticsTypeEnum type : values()) {
            if (type.code.equals(code)) {
                return type.value;
            }
        }
        return -1;
    }
}
