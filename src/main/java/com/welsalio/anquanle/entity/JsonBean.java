package com.welsalio.anquanle.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A province of the area picker; the picker shows its name.
 */
public class JsonBean implements IPickerViewData {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
