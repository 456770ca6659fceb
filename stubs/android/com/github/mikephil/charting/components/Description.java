/*
 * Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart), which no registry here
 * serves: only the members the app calls.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
