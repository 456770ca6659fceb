package com.welsalio.anquanle.net;

/**
 * Carries a server error code, message and payload. The one-argument constructor leaves errorCode
 * 0 and data null.
 */
public class HttpException extends RuntimeException {
    private int errorCode;
    private String detailMessage;
    private Object data;

    public HttpException(String detailMessage) {
        super(detailMessage);
        this.detailMessage = detailMessage;
    }

    public HttpException(int errorCode, String detailMessage, Object data) {
        super(detailMessage);
        this.errorCode = errorCode;
        this.detailMessage = detailMessage;
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public Object getData() {
        return data;
    }
}
