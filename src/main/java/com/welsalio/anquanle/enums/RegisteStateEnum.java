package com.welsalio.anquanle.enums;

/**
 * Error codes of the registration check. isRegister answers UNREGISTE for an ID and phone that
 * belong to no driver.
 */
public enum RegisteStateEnum {
    UNREGISTE(502);

    private final int code;

    RegisteStateEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
