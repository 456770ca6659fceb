/*
 * Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView), which no registry
 * here serves: only the members the app calls.
 */
package com.bigkoo.pickerview.model;

/**
 * An item that gives the picker its text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
