/*
 * Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart), which no registry here
 * serves: only the members the app calls.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }
}
