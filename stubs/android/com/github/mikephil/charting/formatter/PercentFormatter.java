/*
 * Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart), which no registry here
 * serves: only the members the app calls.
 */
package com.github.mikephil.charting.formatter;

/**
 * Shows slice values as percentages.
 */
public class PercentFormatter {
}
