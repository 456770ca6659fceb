package com.welsalio.anquanle.entity;

import java.util.Comparator;

/**
 * A named count of the charts. As a comparator it puts the largest value first.
 */
public class NameValueEntity implements Comparator<NameValueEntity> {
    private String name;
    private int value;

    public NameValueEntity() {
    }

    public NameValueEntity(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int compare(NameValueEntity a, NameValueEntity b) {
        return Integer.compare(b.getValue(), a.getValue());
    }
}
