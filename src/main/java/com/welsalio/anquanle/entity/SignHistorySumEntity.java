package com.welsalio.anquanle.entity;

import java.util.List;

/**
 * One page of clock-in records with the total count and the number of pages.
 */
public class SignHistorySumEntity {
    private int total;
    private int pages;
    private List<SignHistoryEntity> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<SignHistoryEntity> getRecords() {
        return records;
    }

    public void setRecords(List<SignHistoryEntity> records) {
        this.records = records;
    }
}
