/*
 * Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart), which no registry here
 * serves: only the members the app calls.
 */
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A data set a line chart draws.
 */
public interface ILineDataSet {
}
