/*
 * Shows one period's alarm report (week, month or year, chosen by the "code" argument) as a line
 * chart and a pie chart. onCreateView reads the code and sets the period labels. Each onResume
 * calls updateView, which starts two separate requests. getAlarmTrendStatistics zips the current
 * and previous trend lists and renders them as two line series. getAlarmPercentStatistics keeps
 * six entries of the sorted percentage map for the pie. statisticsCode is shared by every loader,
 * and render reads the valueType that getAlarmTrendStatistics sets. The detail button opens one of
 * two alarm list screens depending on the user's province.
 */
package com.welsalio.anquanle.pages.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.entity.AlarmTrendEntity;
import com.welsalio.anquanle.entity.NameValueEntity;
import com.welsalio.anquanle.enums.StatisticsTypeEnum;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpResult;
import com.welsalio.anquanle.pages.alarm.AlarmListActivity;
import com.welsalio.anquanle.pages.alarm.AlarmListMediaActivity;
import com.welsalio.anquanle.util.ChartUtils;
import com.welsalio.anquanle.util.ChartUtilsIndex;
import com.welsalio.anquanle.util.DateUtils;
import com.welsalio.anquanle.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报告详情
 * */
public class StatisticsTabDetailFragment extends Fragment {

    //饼状图
    @BindView(R.id.pie_chart)
    PieChart pieChart;
    //折线图
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.pie_chart_text)
    TextView pieChart_text;//本周/本月/本年
    @BindView(R.id.line_chart_text)
    TextView lineChart_text;//本周/本月/本年
    @BindView(R.id.tv_sologan)
    TextView tvSologan;

    /**
     * Current-period series with one entry per trend item and x starting at 1. render clears and
     * refills it.
     */
    private List<Entry> lineList = new ArrayList<Entry>();//y轴分数
    /**
     * Previous-period series, built the same way from the second trend response.
     */
    private List<Entry> lineList2 = new ArrayList<>();
    private List pieList;

    /**
     * Period code taken from the arguments. When it matches no StatisticsTypeEnum code, every
     * period branch is skipped.
     */
    private String statisticsCode = "";
    private  String TAG=StatisticsTabDetailFragment.class.getName();
    /**
     * Chart axis mode taken from ChartUtilsIndex. getAlarmTrendStatistics sets it before render
     * passes it to notifyDataSetChanged.
     */
    private int valueType = 0;

    Unbinder unbinder;

    /**
     * Stores the code under "code" in the arguments so that it survives recreation. onCreateView
     * reads it back.
     */
    public static StatisticsTabDetailFragment newIntance(String code) {
        StatisticsTabDetailFragment detailFragment = new StatisticsTabDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent. The enum-side equals checks
            // then match nothing.
            statisticsCode = bundle.getString("code");
        }
        // 设置标题
        setLegendTitle();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page refetches and redraws both charts.
        updateView(new JSONObject());
    }


    private void setLegendTitle() {
        Date start=null;
        Date end=null;
        //设置周/月/年
        if (StatisticsTypeEnum.WEEK.getCode().equals(statisticsCode)){
            pieChart_text.setText("本周");
            lineChart_text.setText("本周");
            start= DateUtils.getBeginDayOfWeek();
            end=DateUtils.getEndDayOfWeek();
        }else if (StatisticsTypeEnum.MONTH.getCode().equals(statisticsCode)){
            pieChart_text.setText("本月");
            lineChart_text.setText("本月");
            start= DateUtils.getBeginDayOfMonth();
            end=DateUtils.getEndDayOfMonth();
        }else if (StatisticsTypeEnum.YEAR.getCode().equals(statisticsCode)){
            pieChart_text.setText("本年");
            lineChart_text.setText("本年");
            start= DateUtils.getBeginDayOfYear();
            end=DateUtils.getEndDayOfYear();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String startTime= sdf.format(start);
        String   endTime= sdf.format(end);
        MyClient.getUser().getQysheng().equals("上海");
        // getAlarmTrendStatistics later replaces any "#num#" placeholder in this text with the
        // alarm count.
        tvSologan.setText("第三方平台依照规范要求全市“重点营运车辆”的" +
                "超速、掉线、离线位移、疲劳驾驶等检测项目进行24小时全年无休实时监测，为您保驾护航。");
    }

    public void updateView(JSONObject json) {

        // Text the pie chart shows until data is set.
        pieChart.setNoDataText("没有数据");
        // 更新界面数据

        //alarmTrendReport
        getAlarmTrendStatistics();
        //alarmPercent
        getAlarmPercentStatistics();

    }


    /**
     * Clears both series first, so repeated resumes replace points instead of appending them. For
     * example, times "3" and "5" become entries (1,3) and (2,5).
     */
    private void render(List<AlarmTrendEntity> aList, List<AlarmTrendEntity> bList) {
        lineList.clear();
        lineList2.clear();
        // 准备折线数据
        for (int i = 0; i < aList.size(); i++) {
            // Integer.valueOf throws NumberFormatException when times is not numeric.
            Entry entry = new Entry(i + 1, Integer.valueOf(aList.get(i).getTimes()).intValue());
            lineList.add(entry);
        }

        for (int j=0;j<bList.size();j++){
            Entry entry=new Entry(j+1, Integer.valueOf(bList.get(j).getTimes()).intValue());
            lineList2.add(entry);
        }

        // 初始化折线图
        ChartUtilsIndex.initLineChart(lineChart);
        // Draws both series on the freshly initialised chart. valueType selects the week, month or
        // year axis mode.
        ChartUtilsIndex.notifyDataSetChanged(lineChart, lineList,lineList2, valueType);
    }

    /**
     * 告警趋势统计
     */
    public void getAlarmTrendStatistics() {
        //处理一下，本周，上周，本月，上月，本年，上年
        //value 本周 上周 本月 上月 本年 上年
        String type="";//本周/本月/本年
        // Paired request types: the current period goes in type, the earlier period goes in type2.
        String type2="";//上周/上个月(去年)
        if (StatisticsTypeEnum.WEEK.getCode().equals(statisticsCode)){
            type="week";
            type2="preweek";
            valueType=ChartUtilsIndex.WEEK_VALUE;
        }else if (StatisticsTypeEnum.MONTH.getCode().equals(statisticsCode)){
            type="month";
            type2="premonth";
            valueType=ChartUtilsIndex.MONTH_VALUE;
        } else if (StatisticsTypeEnum.YEAR.getCode().equals(statisticsCode)){
            type="year";
            // For the yearly report, both requests send "year".
            type2="year";
            valueType=ChartUtilsIndex.YEAR_VALUE;
        }

        String token= MyClient.getToken();
        Map<String,String> a=new HashMap<>();
        a.put("token",token);
        a.put("type",type);
        Observable<HttpResult<List<AlarmTrendEntity>>> aObservable=MyClient.getInstance().Api().alarmTrendReport2(a);

        Map<String,String> b=new HashMap<>();
        b.put("token",token);
        b.put("type",type2);
        Observable<HttpResult<List<AlarmTrendEntity>>> bObservable=MyClient.getInstance().Api().alarmTrendReport2(b);
        //合并请求
        Observable.zip(aObservable, bObservable, new BiFunction<HttpResult<List<AlarmTrendEntity>>, HttpResult<List<AlarmTrendEntity>>, Object>() {
            @Override
            public Object apply(HttpResult<List<AlarmTrendEntity>> a, HttpResult<List<AlarmTrendEntity>> b) throws Exception {
                List list=new ArrayList();
                list.add(a);
                list.add(b);
                return list;
            }
        })
        .compose(RxUtil.<Object>setThread())
        .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Cast back in the same order the zip function added the results.
                List<AlarmTrendEntity> aList=((HttpResult<List<AlarmTrendEntity>>)(((List)o).get(0))).getData();
                List<AlarmTrendEntity> bList=((HttpResult<List<AlarmTrendEntity>>)(((List)o).get(1))).getData();

                render(aList,bList);
                //标语
                int count=0;
                for (AlarmTrendEntity alarmTrendEntity : aList){

                    count+=Integer.valueOf(alarmTrendEntity.getTimes()).intValue();
                }
                String remarks=tvSologan.getText().toString();
                 // Substitutes the total for "#num#". If the text has no placeholder, it stays
                 // unchanged.
                 remarks=remarks.replace("#num#",String.valueOf(count));
                tvSologan.setText(remarks);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }

    /**
     * 告警占比统计
     */
    public void getAlarmPercentStatistics() {
        String token = MyClient.getToken();
        // Numeric period value for the code, sent as "tjzq".
        int value = StatisticsTypeEnum.getValueByCode(statisticsCode);
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("tjzq", String.valueOf(value));
        MyClient.getInstance().Api()
                .alarmPercent2(map)
                .compose(RxUtil.<HttpResult<Map<String, Float>>>setThread())
                .map(RxUtil.<Map<String, Float>>handleHttpResult())
                .subscribe(new HttpCallback<Map<String, Float>>(getContext()) {

                    @Override
                    public void onSuccess(Map<String, Float> map) {
                        Log.e(TAG, "onSuccess: "+map.toString() );

                        List<NameValueEntity> nameValueEntityList=new ArrayList<>();
                        for (Map.Entry<String, Float> entry:map.entrySet()){
                            // Float values are truncated by intValue. For example, 12.7 becomes
                            // 12.
                            nameValueEntityList.add(new NameValueEntity(entry.getKey(), entry.getValue().intValue()));
                        }

                        NameValueEntity[] nameValueEntityArr=nameValueEntityList.toArray(new NameValueEntity[nameValueEntityList.size()]);
                        // Sorts with NameValueEntity acting as the Comparator, so its compare
                        // method decides which entries come first.
                        Arrays.sort(nameValueEntityArr,new NameValueEntity());

                        //取前六
                        int start=0;
                        ArrayList<NameValueEntity> nameValueEntityList2=new ArrayList<>();
                        Map<String , Float> map2=new HashMap<String,Float>();
                        for (NameValueEntity nameValueEntity: nameValueEntityArr){
                            if(start<6){
                                nameValueEntityList2.add(nameValueEntity);
                                map2.put(nameValueEntity.getName(),new Float(nameValueEntity.getValue()));
                            }
                            start++;
                        }
                        // getActivity is passed to build the pie colours and labels from the kept
                        // entries.
                        PieData pieData = ChartUtils.getPieData(getActivity(), nameValueEntityList2);
                        ChartUtils.initPieChart(pieChart, pieData, map2);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 查看告警详情
     */
    @OnClick(R.id.btn_alarm_detail)
    public void onViewClicked() {
        //判断是否是上海
        String sheng= MyClient.getUser().getQysheng();

        Intent intent=new Intent();
        if (sheng.equals("上海")){
            intent.setClass(getContext(), AlarmListMediaActivity.class);
            startActivity(intent);
        }else {
            intent.setClass(getContext(),AlarmListActivity.class);
            startActivity(intent);
        }
    }


}
