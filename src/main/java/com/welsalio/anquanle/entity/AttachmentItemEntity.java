/*
 * Carries one attachment's type code and file URL as two unchecked strings; it is Serializable so
 * it can travel inside other serialized objects.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;

/**
 * One alarm attachment: fileType 00/01 is an image, 02 a video.
 */
public class AttachmentItemEntity implements Serializable {
    private String fileType;
    private String fileUrl;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
