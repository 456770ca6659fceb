/*
 * Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart), which no registry here
 * serves: only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Draws the slices of the first data set as a ring, with the centre text in the middle and each
 * slice's label beside it.
 */
public class PieChart extends Chart<PieData> {
    private CharSequence centerText = "";
    private int centerTextColor;
    private float rotationAngle = 270f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * These settings are ignored here, though the library applies each: hole size and colour, the
     * centre-text toggle and size, touch rotation, percent values and slice text.
     */
    public void setHoleRadius(float percent) {
    }

    public void setHoleColor(int color) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setCenterTextSize(float size) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setDrawSliceText(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas, PieData data) {
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (PieEntry entry : set.getValues()) {
            total += entry.getValue();
        }
        float size = Math.min(getWidth(), getHeight()) - 8f;
        RectF oval = new RectF(4f, 4f, 4f + size, 4f + size);
        float angle = rotationAngle;
        // The ring is always a quarter of the chart's size wide, and labels are listed in a column
        // to the right rather than on the slices as in the library.
        float ring = size / 4f;
        oval.inset(size / 8f, size / 8f);
        for (int i = 0; i < set.getValues().size(); i++) {
            float sweep = total == 0 ? 0 : set.getValues().get(i).getValue() / total * 360f;
            paint.setColor(set.getColor(i));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            canvas.drawArc(oval, angle, sweep, false, paint);
            angle += sweep;
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(set.getValues().get(i).getLabel(), size + 16f, 32f * (i + 1), paint);
        }
        paint.setColor(centerTextColor);
        canvas.drawText(centerText.toString(), oval.centerX() - paint.measureText(centerText.toString()) / 2, oval.centerY(), paint);
    }
}
