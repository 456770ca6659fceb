/*
 * Serializable wrapper around one list of AttachmentItemEntity; the list field has package access,
 * so classes in this package can bypass the accessors.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;
import java.util.List;

public class AttachmentEntity implements Serializable {
    List<AttachmentItemEntity> attachment;

    public List<AttachmentItemEntity> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<AttachmentItemEntity> attachment) {
        this.attachment = attachment;
    }

}
