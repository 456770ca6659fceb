/*
 * Styles MPAndroidChart pie and line charts with white text for a dark background, and converts
 * name-to-count data into pie slices. getPieData builds slices from a list or a map with a
 * five-color palette, and initPieChart binds them, shows the summed map total in a transparent
 * hole and hides the legend. initLineChart sets the axes first. setLineChartData then draws a
 * series for the current period plus, except for YEAR_VALUE, a second series for the previous
 * period; later calls only swap in new values. notifyDataSetChanged redraws and hands off to
 * setLineChartData.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @desc 饼图，曲线图 工具类
 **/
public class ChartUtilsIndex {

    private static final String TAG = "com.welsalio.anquanle.util.ChartUtilsIndex";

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
     * Binds pieData and styles the chart. testPieDataMap is read only to sum the count shown in
     * the center, and a null value in it throws on unboxing.
     */
    public static void initPieChart(final PieChart pieChart, final PieData pieData,Map<String,Float> testPieDataMap) {
        pieChart.setHoleRadius(60f);//半径
        // The transparent hole lets the background show behind the white center text.
        pieChart.setHoleColor(Color.TRANSPARENT);
        float total = 0;
        for (Map.Entry<String, Float> entry : testPieDataMap.entrySet()) {
            total += entry.getValue();
        }
        String centerText="";
        // A zero total, which includes an empty map, shows 暂无报警 instead of a count.
        if(total==0){
            centerText = "暂无报警";
        }else{
            // Totals of 10000 and above are shown in ten-thousands, e.g. 23456 gives "2.35W次";
            // 1500 falls to the next branch and gives "1.50k次".
            if(total>=10000){
                centerText = String.format("%.2fW次",total/10000);//1.23w次
            }else if(total>=1000){
                centerText = String.format("%.2fk次",total/1000);//1.23k次
            }else{
                // Below 1000 the float is appended as it is, so 25 reads "25.0次".
                centerText = total+"次";
            }
        }
        pieChart.setDrawCenterText(true);
        pieChart.setCenterText(centerText);
        pieChart.setCenterTextColor(Color.WHITE);
        pieChart.setCenterTextSize(12f);
        pieChart.setDrawHoleEnabled(true);
        // A rotation of 180, measured clockwise from the right-hand side, starts the first slice
        // on the left.
        pieChart.setRotationAngle(180);
        pieChart.setRotationEnabled(true);
        pieChart.setData(pieData);
        Legend mLegend = pieChart.getLegend();  //设置比例图
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        mLegend.setFormSize(12f);// 比例块大小
        mLegend.setTextSize(12f);// 比例块字体大小
        mLegend.setTextColor(Color.WHITE);// 比例块字体颜色
        mLegend.setYEntrySpace(15f);
        mLegend.setFormToTextSpace(10f);//矩形和文本的距离
        mLegend.setMaxSizePercent(0.5f);//设置比例图的大小
        // With the legend disabled and slice labels off, slice names are not drawn, and only the
        // outside values show.
        mLegend.setEnabled(false);//是否显示图例
        pieChart.animateXY(1000, 1000);//设置动画
        pieChart.setDrawSliceText(false);
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.setExtraOffsets(10, 0, 10, 0);
        // With percent values on, the chart draws each slice as its share of the data total times
        // 100. Slices built as fractions by the map overload and as percentages by the list
        // overload therefore show the same numbers; 0.75 and 0.25 show as 75 and 25.
        pieChart.setUsePercentValues(true);

        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.WHITE);
        // Makes the chart recompute its layout with the settings applied after setData.
        pieChart.notifyDataSetChanged();
    }

    /**
     * Builds one slice per list item, labeled by getName(), with value = item / total × 100; e.g.
     * 1 and 3 give 25 and 75. A zero total gives 0 for every slice instead of dividing.
     */
    public static PieData getPieData(Context context, ArrayList<NameValueEntity> testPieDataMap) {
        ArrayList<PieEntry> yValue = new ArrayList<>();
        float total = 0;
        for (NameValueEntity entry : testPieDataMap) {
            total += entry.getValue();
        }
        for (NameValueEntity entry : testPieDataMap) {
            float rate = total == 0 ? 0 : entry.getValue() / total * 100;
            yValue.add(new PieEntry(rate,entry.getName()));
        }

        PieDataSet pieDataSet = new PieDataSet(yValue, "");
        // Replaced by the 1f spacing set below.
        pieDataSet.setSliceSpace(0f);
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.parseColor("#fba62e"));//橙色
        colors.add(Color.parseColor("#f26a55"));//红色
        colors.add(Color.parseColor("#2467b1"));//深蓝
        colors.add(Color.parseColor("#5495ff"));//淡蓝
        colors.add(Color.parseColor("#29ab91"));//绿色

        // The five colors cycle by slice index, so a sixth slice reuses orange.
        pieDataSet.setColors(colors);
        // 选中态多出的长度
        pieDataSet.setSelectionShift(context.getResources().getDisplayMetrics().densityDpi / 160f * 5f);
        pieDataSet.setSliceSpace(1f);//设置饼状Item之间的间隙

        // 设置线的长度
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);//线起始点长度占饼图半径的80%
        pieDataSet.setValueLinePart1Length(0.3f);//折线中第一段长度占饼图半径的30%
        pieDataSet.setValueLinePart2Length(0.4f);//折线中第二段长度最大占饼图半径的40%
        // White connector lines match the white value text set in initPieChart.
        pieDataSet.setValueLineColor(Color.WHITE);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        return new PieData(pieDataSet);
    }

    /**
     * Sums the map by looking up each key, then gives every key a slice of value / total in key
     * iteration order. That value is a fraction such as 0.25 rather than a percentage, and
     * initPieChart's percent mode turns it back into a share. A null value throws on unboxing.
     */
    public static PieData getPieData(Context context, Map<String,Float> testPieDataMap) {
        ArrayList<PieEntry> yValue = new ArrayList<>();
        float total = 0;
        Iterator<String> iterator = testPieDataMap.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            Float value = testPieDataMap.get(next);
            total += value;
        }
        // A fresh iterator is needed because the first loop used up the previous one; both passes
        // walk the same map in the same order.
        iterator = testPieDataMap.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            Float value = testPieDataMap.get(next);
            float rate = value / total;
            yValue.add(new PieEntry(rate,next));
        }

        PieDataSet pieDataSet = new PieDataSet(yValue, "");
        pieDataSet.setSliceSpace(0f);
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.parseColor("#fba62e"));//橙色
        colors.add(Color.parseColor("#f26a55"));//红色
        colors.add(Color.parseColor("#2467b1"));//深蓝
        colors.add(Color.parseColor("#5495ff"));//淡蓝
        colors.add(Color.parseColor("#29ab91"));//绿色

        // Same five-color cycle, 5 dp selection shift and outside polyline as the list overload.
        pieDataSet.setColors(colors);
        // 选中态多出的长度
        pieDataSet.setSelectionShift(context.getResources().getDisplayMetrics().densityDpi / 160f * 5f);
        pieDataSet.setSliceSpace(1f);//设置饼状Item之间的间隙

        // 设置线的长度
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);//线起始点长度占饼图半径的80%
        pieDataSet.setValueLinePart1Length(0.3f);//折线中第一段长度占饼图半径的30%
        pieDataSet.setValueLinePart2Length(0.4f);//折线中第二段长度最大占饼图半径的40%
        pieDataSet.setValueLineColor(Color.WHITE);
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

        // The negative left offset pulls the plot left, and the left-axis labels are pushed by an
        // xOffset of 15 further down.
        mLineChart.setExtraLeftOffset(-15f);
        //X轴设置显示位置在底部
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawAxisLine(true);//显示轴线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setTextSize(12f);
        xAxis.setYOffset(0f);
        xAxis.setDrawGridLines(false);//竖向网格
        xAxis.setAvoidFirstLastClipping(true);//设置 LabelCount 后用来去掉横坐标第一个跟最后一个防止超出界
        // The x axis starts at 1 with whole-number steps, so labels fall on 1, 2, 3 and so on;
        // entries with x below 1 lie outside the shown range.
        xAxis.setAxisMinimum(1f);
        xAxis.setGranularity(1f); //最小间隔为1

        //保证Y轴从0开始，不然会上移一点
        YAxis lAxis = mLineChart.getAxisLeft();
        lAxis.setDrawAxisLine(false);
        lAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        lAxis.setDrawGridLines(true);//横向网络
        lAxis.setGridColor(Color.GRAY);
        lAxis.setTextColor(Color.GRAY);
        lAxis.setTextSize(12f);
        lAxis.setXOffset(15f);
        lAxis.setYOffset(-3f);
        // With a minimum of 0 and a label count of 4, the horizontal grid lines start at the
        // baseline and the axis is split into about four steps.
        lAxis.setAxisMinimum(0f);
        lAxis.setLabelCount(4);
        mLineChart.invalidate();
        return mLineChart;
    }

    /**
     * 曲线图 设置数据
     * @param lineChart
     * @param monthValues
     * @param yearsValues
     * @param type
     */
    public static void setLineChartData(final LineChart lineChart, List<Entry> monthValues,List<Entry> yearsValues,int type) {
        XAxis xAxis = lineChart.getXAxis();
        // The label count follows the longer series, e.g. 7 current and 5 previous points give 7
        // labels.
        int labelCount = yearsValues.size() > monthValues.size()?yearsValues.size():monthValues.size();
        xAxis.setLabelCount(labelCount);
        String month = "",year = "";
        // A type other than the three constants leaves both series names empty and still builds
        // two series.
        if(type == WEEK_VALUE){
            month = "本周";
            year = "上周";
        }else if(type == MONTH_VALUE){
            month = "本月";
            year = "上月";
            // The month view resets the text size and then halves the label count using only the
            // previous-period size; 31 entries give 15 labels through integer division.
            xAxis.setTextSize(12f);
            //月视图只显示一半的标签
            xAxis.setLabelCount(yearsValues.size()/2);
        }else if(type == YEAR_VALUE){
            // The year view builds only one series, so yearsValues are not drawn when the chart is
            // first built.
            month = "本年";
            year = "本年";
        }
        // On later calls data set 0 receives monthValues and data set 1, where there is one,
        // yearsValues. The series names chosen from type stay as first created. The label count
        // and text size set above apply on every call.
        if (lineChart.getData() != null && ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);
            set1.setValues(monthValues);
            if (((LineData) lineChart.getData()).getDataSetCount() > 1) {
                ((LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(1)).setValues(yearsValues);
            }
            ((LineData) lineChart.getData()).notifyDataChanged();
            // The data-level notify recomputes min and max before the chart rebuilds its axes from
            // them.
            lineChart.notifyDataSetChanged();
        } else {
            // LineDataSet 每一个对象就是一条连接线，可以增加多条
            List<ILineDataSet> dataSets = new ArrayList<>();
            // 创建一个数据集,并给它一个类型
            LineDataSet monthSet = new LineDataSet(monthValues, month);
            // 设置线的颜色
            monthSet.setColor(Color.parseColor("#00FFFF"));
            monthSet.setMode(LineDataSet.Mode.LINEAR);
            monthSet.setDrawCircles(false);
            monthSet.setDrawValues(false);
            monthSet.setHighlightEnabled(false);
            // 设置折线图填充
            monthSet.setDrawFilled(true);
            monthSet.setFormLineWidth(1f);
            monthSet.setFormSize(15.f);
            dataSets.add(monthSet);
            // Only non-year views add the second, darker blue series for the previous period.
            if(type != YEAR_VALUE){
                LineDataSet yearSet = new LineDataSet(yearsValues, year);
                yearSet.setColor(Color.parseColor("#000FFF"));
                yearSet.setMode(LineDataSet.Mode.LINEAR);
                yearSet.setDrawCircles(false);
                yearSet.setDrawValues(false);
                yearSet.setHighlightEnabled(false);
                yearSet.setDrawFilled(true);
                yearSet.setFormLineWidth(1f);
                yearSet.setFormSize(15.f);
                dataSets.add(yearSet);
            }

            // 创建LineData对象 属于LineChart折线图的数据集合
            LineData data = new LineData(dataSets);
            // 添加到图表中
            lineChart.setData(data);
            // 绘制图表
            lineChart.invalidate();

        }
    }

    /**
     * @params [lineChart, values, yearValues, type]
     * @return void
     */
    public static void notifyDataSetChanged(LineChart lineChart, List<Entry> values,List<Entry> yearValues, int type) {
        // Invalidates, then passes everything to setLineChartData; type picks the series names
        // only while the chart has no data, and sets the label count on every call.
        lineChart.invalidate();
        setLineChartData(lineChart, values,yearValues, type);
    }

    /**
     * @desc x轴显示值为中文
     */
    private static String[] xValuesProcess(int type) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // WEEK_VALUE yields the weekday names starting from Sunday at index 0; YEAR_VALUE yields
        // "0" to "6"; any other value outside the three constants gives an empty array.
        if (type == WEEK_VALUE) {
            String[] mdays = new String[7];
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
