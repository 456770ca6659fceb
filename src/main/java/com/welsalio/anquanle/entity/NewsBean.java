/*
 * Holds one news item's id, title, publish time and image URLs as received. The time stays a
 * string, and the image array may be null or empty, so callers check it before reading an index.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;

/**
 * One news item of the news list.
 */
public class NewsBean implements Serializable {
    private String id;
    private String title;
    private String publishTime;
    private String[] imgUrlList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String[] getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(String[] imgUrlList) {
        this.imgUrlList = imgUrlList;
    }
}
