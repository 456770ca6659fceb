package com.welsalio.anquanle.entity;

import java.util.List;

/**
 * One page of records, as the news list sends it.
 */
public class ListPageDataBean<T> {
    private List<T> records;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }
}
