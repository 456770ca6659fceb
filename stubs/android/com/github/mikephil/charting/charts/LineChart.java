/*
 * Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart), which no registry here
 * serves: only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws each data set as a polyline over the chart's area, scaled to the largest x and y.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * These calls are ignored here, so there is no grid background, zoom gesture or extra offset,
     * unlike the library.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setExtraLeftOffset(float offset) {
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        // Unlike the library, which fits the axes to the data's range, this maps 0 to the edges
        // and the largest x and y (at least 1) to the far edges, so negative values fall outside
        // the view.
        float maxX = 1f, maxY = 1f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry entry : ((LineDataSet) data.getDataSetByIndex(i)).getValues()) {
                maxX = Math.max(maxX, entry.getX());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            paint.setColor(set.getColor(0));
            for (int j = 1; j < values.size(); j++) {
                canvas.drawLine(values.get(j - 1).getX() / maxX * getWidth(), getHeight() - values.get(j - 1).getY() / maxY * getHeight(),
                        values.get(j).getX() / maxX * getWidth(), getHeight() - values.get(j).getY() / maxY * getHeight(), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
