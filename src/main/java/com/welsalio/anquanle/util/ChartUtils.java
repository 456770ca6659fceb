/*
 * Styles MPAndroidChart pie and line charts and turns raw counts into chart data. getPieData
 * converts name-to-count pairs from a map or a list into percentage slices with a fixed color
 * palette. initPieChart attaches that PieData, sums the map again to print the total in the hole,
 * and lays out a vertical legend on the right. For line charts, initLineChart sets axes and legend
 * first. setLineChartData or setYearLineChartData then creates one filled data set on the first
 * call and only swaps its values on later calls, and the notify methods redraw before handing off
 * to those setters.
 */
package com.welsalio.anquanle.util;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welsalio.anquanle.entity.NameValueEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @desc 饼图，曲线图 工具类
 **/
public class ChartUtils {

    /**
     * 周
     */
    public static final int WEEK_VALUE = 100;

    /**
     * 月
     */
    public static final int MONTH_VALUE = 101;

    /**
     * 年
     */
    public static final int YEAR_VALUE = 102;

    /**
     * Binds pieData to the chart and styles it. testPieDataMap is read only to sum the count shown
     * in the center, so the center reflects the map and not the slice values; a null value in it
     * throws on unboxing. Each call restarts the 1000 ms animation.
     */
    public static void initPieChart(final PieChart pieChart, final PieData pieData,Map<String,Float> testPieDataMap) {
        pieChart.setHoleRadius(50f);
        float total = 0;
        for (Map.Entry<String, Float> entry : testPieDataMap.entrySet()) {
            total += entry.getValue();
        }
        String centerText="暂无报警";
        // A total of exactly 0, which includes an empty map, shows the no-alarm text instead of a
        // count.
        if(total==0){
            centerText = "暂无报警";
        }else{
            // Totals of 10000 and above are printed in ten-thousands, e.g. 12345 gives "1.23W次".
            // String.format follows the default locale, so the decimal mark can differ between
            // devices.
            if(total>=10000){
                centerText = String.format("%.2fW次",total/10000);//1.23w次
            }else if(total>=1000){
                // From 1000 up to 9999 the total is shown in thousands, e.g. 2500 gives "2.50k次".
                centerText = String.format("%.2fk次",total/1000);//1.23k次
            }else{
                // Below 1000 the float is concatenated as it is, so a total of 25 reads "25.0次".
                centerText = total+"次";
            }
        }
        pieChart.setDrawCenterText(true);
        pieChart.setCenterText(centerText);
        pieChart.setCenterTextColor(Color.parseColor("#0196fd"));
        pieChart.setCenterTextSize(16f);
        pieChart.setDrawHoleEnabled(true);

        // An angle of 270, measured clockwise from the right-hand side, starts the first slice at
        // the top of the circle.
        pieChart.setRotationAngle(270f);
        pieChart.setRotationEnabled(true);

        pieChart.setData(pieData);

        Legend mLegend = pieChart.getLegend();  //设置比例图
        mLegend.setOrientation(Legend.LegendOrientation.VERTICAL);//竖直排列
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//靠右
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);//垂直方向居中对齐
        mLegend.setFormSize(12f);// 比例块大小
        mLegend.setTextSize(10f);// 比例块字体大小
        mLegend.setYEntrySpace(10f);// 比例块之间的间隔
        mLegend.setFormToTextSpace(10f);//矩形和文本的距离
        mLegend.setMaxSizePercent(0.35f);//设置比例图的最大宽度

        pieChart.animateXY(1000, 1000);//设置动画
        // Names are not drawn on the slices, so the legend on the right is the only place they
        // appear.
        pieChart.setDrawSliceText(false);
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        // The right padding of 50 leaves room for the vertical legend, whose width is capped at
        // 35% of the chart.
        pieChart.setExtraOffsets(0, 10, 50, 10);
        // getPieData already scales slice values to percentages, so the formatter only adds the
        // percent sign; a slice of 75 reads as 75 percent.
        pieData.setValueFormatter(new PercentFormatter());

        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.parseColor("#CCCCCC"));
        // The legend and value settings were applied after setData, and this call makes the chart
        // recompute its layout with them.
        pieChart.notifyDataSetChanged();
    }

    /**
     * Builds one slice per map entry, labeled by its key, with value = share of total × 100. For
     * example, {a=3, b=1} gives 75 and 25. An empty map yields no slices. Entries summing to 0
     * give 0 for every rate. A null value throws on unboxing. Map iteration order
     * sets the slice and color order.
     */
    public static PieData getPieData(Context context, Map<String,Float> testPieDataMap) {

        ArrayList<PieEntry> yValue = new ArrayList<>();
        Set<Map.Entry<String, Float>> entrySet = testPieDataMap.entrySet();
        float total = 0;
        for (Map.Entry<String, Float> entry : entrySet) {
            total += entry.getValue();
        }
        for (Map.Entry<String, Float> entry : entrySet) {
            float rate = total == 0 ? 0 : entry.getValue() / total * 100;
            yValue.add(new PieEntry(rate,entry.getKey()));
        }
        PieDataSet pieDataSet = new PieDataSet(yValue, "");
        // This 0 spacing is replaced by the setSliceSpace(1f) call further down, so slices end up
        // 1 apart.
        pieDataSet.setSliceSpace(0f);// 设置个饼状图之间的距离
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#00e4ff"));
        colors.add(Color.parseColor("#8cff8f"));
        colors.add(Color.parseColor("#ffca28"));
        colors.add(Color.parseColor("#ff817c"));
        colors.add(Color.parseColor("#0095ff"));
        colors.add(Color.parseColor("#fba62e"));
        colors.add(Color.parseColor("#f26a55"));
        colors.add(Color.parseColor("#2467b1"));
        colors.add(Color.parseColor("#5495ff"));
        colors.add(Color.parseColor("#29ab91"));
        colors.add(Color.parseColor("#bd17e6"));
        colors.add(Color.parseColor("#6302f5"));
        colors.add(Color.parseColor("#fa0909"));

        // Colors are applied by slice index and wrap around, so with 13 colors a 14th slice reuses
        // the first color.
        pieDataSet.setColors(colors);
        // 选中态多出的长度
        pieDataSet.setSelectionShift(context.getResources().getDisplayMetrics().densityDpi / 160f * 5f);
        pieDataSet.setSliceSpace(1f);

        // 设置线的长度
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);//线起始点长度占饼图半径的80%
        pieDataSet.setValueLinePart1Length(0.4f);//折线中第一段长度占饼图半径的40%
        pieDataSet.setValueLinePart2Length(0.8f);//折线中第二段长度最大占饼图半径的80%

        //设置间线颜色
        pieDataSet.setValueLineColor(Color.parseColor("#CCCCCC"));

        //设置饼状Item的标题文字显示在外边
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // The data set label is empty; the pie legend lists the entry labels, which here are the
        // map keys.
        return new PieData(pieDataSet);
    }

    /**
     * Same slices as the map version, built in list order and labeled by getName(). An empty list
     * yields no slices, and a zero sum gives rates of 0.
     */
    public static PieData getPieData(Context context, ArrayList<NameValueEntity> testPieDataMap) {

        ArrayList<PieEntry> yValue = new ArrayList<>();
        float total = 0;
        for (NameValueEntity entry : testPieDataMap) {
            total += entry.getValue();
        }
        for (NameValueEntity entry : testPieDataMap) {
            // For example, values 2, 2 and 4 sum to 8 and give rates 25, 25 and 50.
            float rate = total == 0 ? 0 : entry.getValue() / total * 100;
            yValue.add(new PieEntry(rate,entry.getName()));
        }
        PieDataSet pieDataSet = new PieDataSet(yValue, "");
        pieDataSet.setSliceSpace(0f);// 设置个饼状图之间的距离
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#00e4ff"));
        colors.add(Color.parseColor("#8cff8f"));
        colors.add(Color.parseColor("#ffca28"));
        colors.add(Color.parseColor("#ff817c"));
        colors.add(Color.parseColor("#0095ff"));
        colors.add(Color.parseColor("#fba62e"));
        colors.add(Color.parseColor("#f26a55"));
        colors.add(Color.parseColor("#2467b1"));
        colors.add(Color.parseColor("#5495ff"));
        colors.add(Color.parseColor("#29ab91"));
        colors.add(Color.parseColor("#bd17e6"));
        colors.add(Color.parseColor("#6302f5"));
        colors.add(Color.parseColor("#fa0909"));

        // Same 13-color cycle, 5 dp selection shift and outside polyline as the map overload.
        pieDataSet.setColors(colors);
        // 选中态多出的长度
        pieDataSet.setSelectionShift(context.getResources().getDisplayMetrics().densityDpi / 160f * 5f);
        pieDataSet.setSliceSpace(1f);

        // 设置线的长度
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);//线起始点长度占饼图半径的80%
        pieDataSet.setValueLinePart1Length(0.4f);//折线中第一段长度占饼图半径的40%
        pieDataSet.setValueLinePart2Length(0.8f);//折线中第二段长度最大占饼图半径的80%

        //设置间线颜色
        pieDataSet.setValueLineColor(Color.parseColor("#CCCCCC"));

        //设置饼状Item的标题文字显示在外边
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        return new PieData(pieDataSet);
    }

    /**
     * LineChart折线图的初始化
     */
    public static LineChart initLineChart(LineChart mLineChart) {
        // 是否显示图表描述
        mLineChart.getDescription().setEnabled(false);
        // 无数据时显示
        mLineChart.setNoDataText("暂无数据");
        // 是否显示网格背景
        mLineChart.setDrawGridBackground(false);
        // 启用或禁用对图表的所有可能的滑动/缩放交互作用
        mLineChart.setScaleEnabled(false);
        // 右侧竖轴
        YAxis rAxis = mLineChart.getAxisRight();
        // 禁用此轴。
        rAxis.setEnabled(false);
        //折线注释
        Legend mLegend = mLineChart.getLegend();
        // The legend sits above the plot at the right, in small gray text, naming each line
        // series.
        mLegend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);//set the position of legend 右上方
        mLegend.setFormSize(4);
        mLegend.setTextSize(10f);// 比例块字体大小
        mLegend.setTextColor(Color.GRAY);
        mLegend.setFormToTextSpace(5f);//矩形和文本的距离

        mLineChart.setExtraLeftOffset(8f);
        //X轴设置显示位置在底部
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawAxisLine(true);//显示轴线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setTextSize(12);
        xAxis.setYOffset(0f);
        xAxis.setDrawGridLines(false);

        //保证Y轴从0开始，不然会上移一点
        YAxis lAxis = mLineChart.getAxisLeft();
        lAxis.setDrawAxisLine(false);
        lAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        lAxis.setDrawGridLines(true);
        lAxis.setGridColor(Color.GRAY);
        lAxis.setTextColor(Color.GRAY);
        lAxis.setTextSize(12);
        // With a minimum of 0 the axis starts at the baseline, and a label count of 4 asks for
        // about four steps; the negative offsets shift the labels left and up.
        lAxis.setXOffset(-8f);
        lAxis.setYOffset(-3f);
        lAxis.setAxisMinimum(0f);
        lAxis.setLabelCount(4);
        // No data is set yet, so until setLineChartData runs the chart shows the 暂无数据 text set
        // above; the same instance is returned for chaining.
        mLineChart.invalidate();

        return mLineChart;
    }

    /**
     * On first use this creates the chart's only line data set, labeled 本月. When the chart already
     * holds a data set, it replaces only the values of data set 0 and keeps that set's label and
     * styling. The casts assume the chart's data is LineData whose first set is a LineDataSet.
     */
    public static void setLineChartData(final LineChart mLineChart, List<Entry> values) {
        LineDataSet set1;
        if (mLineChart.getData() != null
                && ((LineData) mLineChart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) mLineChart.getData())
                    .getDataSetByIndex(0);
            // After the values change, the data-level notify recomputes min and max, and it must
            // run before the chart-level notify, which rebuilds axes and legend from those bounds.
            set1.setValues(values);
            ((LineData) mLineChart.getData()).notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            set1 = new LineDataSet(values, "本月");
            // 设置线的颜色
            set1.setColor(Color.parseColor("#00FFFF"));
            // Values, circles and highlighting are off, so only the straight-segment line with its
            // fill is drawn.
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setHighlightEnabled(false);
            // 设置折线图填充
            set1.setDrawFilled(true);
            // These set the size of this series' key in the legend.
            set1.setFormLineWidth(1f);
            set1.setFormSize(15.f);
            // LineDataSet 每一个对象就是一条连接线，可以增加多条
            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            // 创建LineData对象 属于LineChart折线图的数据集合
            LineData data = new LineData(dataSets);
            // 添加到图表中
            mLineChart.setData(data);
            // 绘制图表
            mLineChart.invalidate();

        }
    }

    /**
     * @param lineChart:
     * @param values:
     * @param type:      类型设置不同的title
     **/
    public static void notifyDataSetChanged(LineChart lineChart, List<Entry> values, int type) {
        // Invalidates first, then hands the values to setLineChartData, which updates data set 0
        // or creates it labeled 本月.
        lineChart.invalidate();

        setLineChartData(lineChart, values);
    }

    /**
     * @param lineChart:
     * @param values:
     * @desc 设置本年的曲线数据
     **/
    public static void setYearLineChartData(final LineChart lineChart, List<Entry> values) {
        // Same create-or-update steps as setLineChartData, but a set created here is labeled 本年.
        // Later calls to either setter only update data set 0, so whichever setter runs first on a
        // chart fixes the label.
        LineDataSet set1;
        if (lineChart.getData() != null
                && ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) lineChart.getData())
                    .getDataSetByIndex(0);
            set1.setValues(values);
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            set1 = new LineDataSet(values, "本年");
            // 设置线的颜色
            set1.setColor(Color.parseColor("#00FFFF"));
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setHighlightEnabled(false);
            // 设置折线图填充
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15.f);

            // LineDataSet 每一个对象就是一条连接线，可以增加多条
            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            // 创建LineData对象 属于LineChart折线图的数据集合
            LineData data = new LineData(dataSets);
            // 添加到图表中
            lineChart.setData(data);
            // 绘制图表
            lineChart.invalidate();

        }
    }

    /**
     * @param lineChart:
     * @param values:
     * @param type:      类型设置不同的title
     **/
    public static void notifyYearDataSetChanged(LineChart lineChart, List<Entry> values, int type) {
        // Redraws, then delegates to setYearLineChartData with the new values.
        lineChart.invalidate();

        setYearLineChartData(lineChart, values);
    }

    /**
     * @desc x轴显示值为中文
     */
    private static String[] xValuesProcess(int type) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // WEEK_VALUE copies the weekday names in order, so index 0 is Sunday; YEAR_VALUE fills "0"
        // to "6"; any type other than the three constants returns an empty array.
        if (type == WEEK_VALUE) {
            String[] mdays = new String[7];
            // The loop fills from index 6 down to 0; the fill order does not change the result.
            for (int i = mdays.length - 1; i >= 0; i--) {
                mdays[i] = weekDays[i];
            }
            return mdays;
        } else if (type == MONTH_VALUE) {
            String[] mdays = new String[7];
            return mdays;
        } else if (type == YEAR_VALUE) {
            String[] mdays = new String[7];
            for (int i = mdays.length - 1; i >= 0; i--) {
                mdays[i] = i + "";
            }
            return mdays;
        }
        return new String[]{};
    }
}
