/*
 * Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart), which no registry here
 * serves: only the members the app calls.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendOrientation { VERTICAL }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendVerticalAlignment { CENTER }

    public enum LegendPosition { ABOVE_CHART_RIGHT, RIGHT_OF_CHART_CENTER }

    /**
     * These settings are ignored, because the stub charts draw no legend, unlike the library.
     */
    public void setOrientation(LegendOrientation orientation) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setPosition(LegendPosition position) {
    }

    public void setFormSize(float size) {
    }

    public void setYEntrySpace(float space) {
    }

    public void setFormToTextSpace(float space) {
    }

    public void setMaxSizePercent(float percent) {
    }
}
