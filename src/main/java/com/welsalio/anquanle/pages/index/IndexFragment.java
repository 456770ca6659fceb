/*
 * Drives a screen hosted by MainActivity. On view creation it binds views with ButterKnife, fills
 * a four-item function grid, starts a one-shot Baidu location request, and loads study hours, this
 * month's punch records and the driver level. Each resume re-checks punch status through auth and
 * reloads the alarm pie chart. Every server call goes through MyClient's API with RxUtil threading
 * and an HttpCallback, whose onSuccess writes straight into the bound views. Clock-in starts
 * ScanActivity; its result shows the plate and opens a reused alarm dialog filled by two further
 * requests, while clock-out sends the plate that auth stored in carCode.
 */
package com.welsalio.anquanle.pages.index;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.api.NotiForegroundService;
import com.welsalio.anquanle.base.MyApp;
import com.welsalio.anquanle.entity.NameValueEntity;
import com.welsalio.anquanle.entity.User;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpException;
import com.welsalio.anquanle.pages.MainActivity;
import com.welsalio.anquanle.pages.alarm.AlarmListMediaActivity;
import com.welsalio.anquanle.pages.scan.ScanActivity;
import com.welsalio.anquanle.util.ChartUtils;
import com.welsalio.anquanle.util.ChartUtilsIndex;
import com.welsalio.anquanle.util.MySharedPreference;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.util.StringUtil;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

/**
 * Must be attached to a MainActivity, because onAttach casts the context and the grid's third item
 * switches that activity's bottom tab.
 */
public class IndexFragment extends Fragment {
    @BindView(R.id.m_btn_sign)
    Button mBtnSign;
    @BindView(R.id.m_btn_unsign)
    Button mBtnUnsign;
    @BindView(R.id.pie_chart)
    PieChart pieChart;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rl_alarm)
    RelativeLayout rlAlarm;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.img_level)
    ImageView imgLevel;
    @BindView(R.id.iv_level_price)
    ImageView ivLevelPrice;
    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R.id.tv_level_tip)
    TextView tvLevelTip;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_study_result)
    TextView tvStudyResult;
    @BindView(R.id.grid_function)
    GridView gridViewFunction;
    @BindView(R.id.tv_lengend1_legend)
    LinearLayout llLengend1;
    @BindView(R.id.tv_lengend2_legend)
    LinearLayout llLengend2;
    @BindView(R.id.tv_lengend3_legend)
    LinearLayout llLengend3;
    @BindView(R.id.tv_lengend4_legend)
    LinearLayout llLengend4;
    @BindView(R.id.tv_lengend5_legend)
    LinearLayout llLengend5;
    @BindView(R.id.tv_lengend1)
    TextView tvLengend1;
    @BindView(R.id.tv_lengend2)
    TextView tvLengend2;
    @BindView(R.id.tv_lengend3)
    TextView tvLengend3;
    @BindView(R.id.tv_lengend4)
    TextView tvLengend4;
    @BindView(R.id.tv_lengend5)
    TextView tvLengend5;

    /**
     * Set in onCreateView and released in onDestroyView; the ButterKnife-bound fields are only
     * valid between those two calls.
     */
    Unbinder unbinder;
    /**
     * Plate captured by auth's 501 branch and sent by unsign; it stays null until that branch has
     * run.
     */
    private String carCode;
    private boolean isPunchSuccess;
    private List<Entry> lineList;
    private List<Entry> lineList2;
    private List pieList;
    /**
     * Each map holds an "image" drawable id and a "text" title; FunctionAdapter reads those exact
     * keys, so both places must change together.
     */
    private ArrayList<Map<String, Object>> gridFunctionData;//首页功能数据
    /**
     * Set in onAttach; used only to switch the bottom navigation tab.
     */
    private MainActivity mainActivity;
    private LocationClient mLocationClient = null;
    /**
     * Built on the first scan result and reused afterwards, so its views keep the previous car's
     * content until the new requests answer.
     */
    AlertDialog alarmInfoDialog;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context !=null){
            // The cast throws ClassCastException if the host is any other activity.
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_index, null);
        // Binding must come before any bound field is touched, since every later step here writes
        // to those views.
        unbinder = ButterKnife.bind(this, v);
        // Start in the not-signed state; auth, run from onResume, switches the buttons if the
        // server reports an active punch.
        mBtnSign.setEnabled(true);
        mBtnUnsign.setEnabled(false);

        addGridFunctionData();

        //定位获取当前位置
        mLocationClient = new LocationClient(getContext().getApplicationContext());
        // The listener is registered and the options are set before start(), so the request
        // launched by start() uses them and its result reaches the listener.
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        initLocationOption();
        mLocationClient.start();

        // These three loads run once per view creation, unlike auth and getPieData, which onResume
        // repeats on each return to the screen.
        getLearnCourse();
        loadChartData();
        getLevel();
        return v;
    }

    private void addGridFunctionData(){
        // Titles and icons are paired by index, and the loop count of four must match both arrays.
        String[] title={"一键报案","违章查询","培训教育","舆情推送"};
        int[] image ={R.mipmap.icon_function_1,R.mipmap.icon_function_2,R.mipmap.icon_function_3,
                R.mipmap.icon_function_4};
        gridFunctionData = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", image[i]);
            map.put("text", title[i]);
            gridFunctionData.add(map);
        }
        gridViewFunction.setAdapter(new FunctionAdapter());
        gridViewFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of the title array: 0 opens ReportActivity, 1 only
                // shows a toast, 2 switches MainActivity to bottom tab 2, 3 opens NewsActivity.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getContext(), ReportActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        PopUtil.showToast("功能暂未开通");
                        break;
                    case 2:
                        mainActivity.bottomNavigationBar.selectTab(2);
                        break;
                    case 3:
                        startActivity(new Intent(getContext(), NewsActivity.class));
                        break;
                }
            }
        });
    }

    //配置定位参数
    private void initLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//返回bd09ll坐标系的结果
        // A scan span of 0 asks the Baidu client for a single fix rather than periodic updates;
        // the listener also stops the client after it fires.
        int span = 0;
        option.setScanSpan(span);//定位请求间隔
        option.setIsNeedAddress(true);//需要地址信息
        option.setTimeOut(10000);//超时时间10s
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.SetIgnoreCacheException(false);
        option.setWifiCacheTimeOut(5 * 60 * 1000);//WIFI缓存有效期5分钟
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * 加载图表数据
     */
    private void loadChartData() {
        // These texts show until data arrives; the pie chart itself is filled later by getPieData,
        // called from onResume.
        pieChart.setNoDataText("没有数据");
        lineChart.setNoDataText("暂无记录");

        getLineData();
    }

    private void showAlarmDialog(String carNum){
        if(alarmInfoDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(getLayoutInflater().inflate(R.layout.train_dialog, null));
            alarmInfoDialog = builder.create();
        }
        // show() comes first because the dialog's content view is installed when it is first
        // shown, and findViewById before that would find nothing.
        alarmInfoDialog.show();
        alarmInfoDialog.setCanceledOnTouchOutside(true);
        TextView carNumTextView = alarmInfoDialog.findViewById(R.id.carNum);
        carNumTextView.setText(carNum);
        // Both requests run in parallel and write into the open dialog when they answer; they fill
        // different views, so their order of arrival does not matter.
        getVehicleAlarmInfo(carNum);
        getMonthStatement(carNum);
    }

    /**
     * Fetches per-name alarm counts for one vehicle and writes a summary sentence into the
     * dialog's msg view.
     */
    private void getVehicleAlarmInfo(String carNum){
        String token = MyClient.getToken();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("tjzq","1");
        params.put("vehiclenum",carNum);

        MyClient.getInstance().Api().alarmPercent2(params)
                .compose(RxUtil.setThread())
                .map(RxUtil.handleHttpResult())
                .subscribe(new HttpCallback<Map<String,Float>>(getContext()) {
                    @Override
                    public void onSuccess(Map<String,Float> stringFloatMap) {

                        ArrayList<NameValueEntity> listcon = new ArrayList<>();
                        // Float counts are truncated by intValue, so 2.7 becomes 2 before sorting
                        // and summing.
                        for(Map.Entry<String,Float> entry : stringFloatMap.entrySet()){
                            listcon.add(new NameValueEntity(entry.getKey(),entry.getValue().intValue()));
                        }
                        NameValueEntity[] nameValueEntityArray = listcon.toArray(new NameValueEntity[listcon.size()]);
                        // NameValueEntity itself serves as the comparator, so which five names
                        // reach the sentence depends on the order that comparator defines.
                        Arrays.sort(nameValueEntityArray,new NameValueEntity());
                        HashMap<String, Float> colorMap = new HashMap<>();
                        int index=0;
                        String msg = "";
                        int all = 0;
                        // Only the first five sorted entries go into the sentence, but all of them
                        // count toward the total; for counts A=3 and B=2 the text reports a total
                        // of 5 followed by "A3次，B2次，".
                        for (NameValueEntity item:nameValueEntityArray) {
                            colorMap.put(item.getName(),new Float(item.getValue()));
                            if(index<5){
                                msg += item.getName()+item.getValue()+"次，";
                                index++;
                            }
                            all += item.getValue();
                        }
                        // The dialog field is read when the answer arrives, which relies on
                        // showAlarmDialog having created it before starting this request.
                        TextView msgTextView = alarmInfoDialog.findViewById(R.id.msg);
                        msgTextView.setText("   依据第三方平台检测数据，该车本月报警总计"+all+"次，其中"+msg+"如果您有疑问请联系第三方监测平台。");
                    }
                });
    }

    /**
     * Fetches per-month values for one vehicle and plots them in the dialog's monthLineChart.
     */
    private void getMonthStatement(String carNum){
        String token = MyClient.getToken();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("vehiclenum",carNum);
        MyClient.getInstance().Api().getMonthStatement(params)
                .compose(RxUtil.setThread())
                .map(RxUtil.handleHttpResult())
                .subscribe(new HttpCallback<JSONObject>(getContext()) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        LineChart chart = alarmInfoDialog.findViewById(R.id.monthLineChart);
                        ArrayList<Entry> ylist = new ArrayList<>();
                        Iterator iterator = jsonObject.keySet().iterator();
                        while(iterator.hasNext()){
                            String key = (String) iterator.next();
                            // Each key must be an integer string and becomes the x value;
                            // Integer.parseInt throws NumberFormatException for any other key, and
                            // getIntValue supplies the y value.
                            Entry entry = new Entry(Integer.parseInt(key),jsonObject.getIntValue(key));
                            ylist.add(entry);
                        }
                        // With an empty object the chart is not touched and keeps whatever it
                        // showed before.
                        if(ylist.size()>0){
                            ChartUtils.initLineChart(chart);
                            ChartUtils.notifyYearDataSetChanged(chart,ylist, ChartUtils.MONTH_VALUE);
                        }
                    }
                });
    }

    /**
     * Sends the same alarmPercent2 request as getVehicleAlarmInfo but without a vehiclenum; the
     * result feeds the pie chart and up to five legend rows.
     */
    private void getPieData() {
        String token = MyClient.getToken();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("tjzq","1");

        MyClient.getInstance().Api().alarmPercent2(params)
                .compose(RxUtil.setThread())
                .map(RxUtil.handleHttpResult())
                .subscribe(new HttpCallback<Map<String,Float>>(getContext()) {
                    @Override
                    public void onSuccess(Map<String,Float> stringFloatMap) {
                        // The five legend text views and their rows are paired by index, which
                        // caps the legend at five entries.
                        TextView[] textViews = {tvLengend1,tvLengend2,tvLengend3,tvLengend4,tvLengend5};
                        LinearLayout[] linearLayouts = {llLengend1,llLengend2,llLengend3,llLengend4,llLengend5};

                        ArrayList<NameValueEntity> listcon = new ArrayList<>();
                        for(Map.Entry<String,Float> entry : stringFloatMap.entrySet()){
                            listcon.add(new NameValueEntity(entry.getKey(),entry.getValue().intValue()));
                        }
                        NameValueEntity[] nameValueEntityArray = listcon.toArray(new NameValueEntity[listcon.size()]);
                        Arrays.sort(nameValueEntityArray,new NameValueEntity());
                        //设置饼状图数据，及颜色
                        HashMap<String, Float> colorMap = new HashMap<>();
                        int index=0;
                        ArrayList<NameValueEntity> top5 = new ArrayList<>();
                        for (NameValueEntity item:nameValueEntityArray) {
                            // colorMap receives every entry, including those past the fifth, while
                            // the slices are built from top5 only.
                            colorMap.put(item.getName(),new Float(item.getValue()));
                            // Slot i gets the i-th sorted name, and the same item goes into top5,
                            // so legend rows and slices line up.
                            if(index<5){
                                textViews[index].setText(item.getName());
                                textViews[index].setVisibility(View.VISIBLE);
                                linearLayouts[index].setVisibility(View.VISIBLE);
                                index++;
                                top5.add(item);
                            }
                        }
                        PieData pieData = ChartUtilsIndex.getPieData(getActivity(),top5);
                        ChartUtilsIndex.initPieChart(pieChart, pieData,colorMap);
                    }
                });
    }

    /**
     * Plots each record's dksc value against its day of month, for records from the first of the
     * current month onward.
     */
    private void getLineData(){
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMdd");
        // Formats today as yyyyMMdd, keeps the first six characters (year and month) and appends
        // "01", giving the first day of this month in the same eight-digit form.
        String monthStart=dateFormat.format(new Date(System.currentTimeMillis())).substring(0,6)+"01";
        Map<String,String> params = MyClient.newParams();
        params.put("jsyid",MyClient.getUser().getJsyid());
        params.put("startDate", monthStart);
        MyClient.getInstance().Api().getTimeofPunching(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONArray>(getActivity()) {
                    @Override
                    public void onSuccess(JSONArray jsonArray) {

                        lineList = new ArrayList<>();

                        // A null or empty array leaves the chart showing its no-data text, though
                        // lineList is still reset to an empty list.
                        if(jsonArray!=null&&jsonArray.size()>0){
                            for (Object obj : jsonArray) {
                                JSONObject jsonObject = (JSONObject) obj;
                                int dksc = jsonObject.getIntValue("dksc");
                                String day = jsonObject.getString("days");
                                // Characters 6 to 8 of an eight-digit yyyyMMdd string are the day,
                                // so a value ending in "07" gives x = 7.
                                day = day.substring(6,8);
                                Entry entry = new Entry(Integer.parseInt(day), dksc);
                                lineList.add(entry);
                            }
                            //不足11条时补充数据: zeros on the first days without a record, in day order
                            if(jsonArray.size()<11){
                                int size = jsonArray.size();
                                Set<Float> days = new HashSet<>();
                                for (Entry entry : lineList) {
                                    days.add(entry.getX());
                                }
                                // day walks upward from 1 and skips days already present; with
                                // records on days 2 and 5, the nine added zero points land on days
                                // 1, 3, 4, 6, 7, 8, 9, 10 and 11, for eleven points in all.
                                int day = 0;
                                for (int i = size; i < 11; i++) {
                                    do {
                                        day++;
                                    } while (days.contains((float) day));
                                    Entry entry = new Entry(day, 0);
                                    lineList.add(entry);
                                }
                                // Filler points were appended after the real ones, so the list is
                                // sorted by x before plotting.
                                Collections.sort(lineList, (a, b) -> Float.compare(a.getX(), b.getX()));
                            }

                            ChartUtils.initLineChart(lineChart);
                            ChartUtils.notifyDataSetChanged(lineChart, lineList, ChartUtils.MONTH_VALUE);
                        }
                    }
                });
    }

    /**
     * 获取学时数据信息
     */
    private void getLearnCourse() {
        // The result arrives as a plain Object whose string form must be an integer;
        // Integer.valueOf throws NumberFormatException otherwise.
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        MyClient.getInstance().Api().getLearCourse(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<Object>(getActivity()) {
                    @Override
                    public void onSuccess(Object obj) {
                        if(obj !=null){
                            //今年学时
                            int year = Integer.valueOf(obj.toString())/60;
                            tvCourseCount.setText(String.valueOf(year));
                            StringBuffer sb = new StringBuffer("当年累计学时");
                            sb.append(String.valueOf(year)+",\n");
                            // The test uses the raw value against 24 * 60 = 1440, so 1500 (shown
                            // as 25) counts as reached and 1439 (shown as 23) does not.
                            if(Integer.parseInt(obj.toString())>=24*60){
                                sb.append("恭喜你学习达标");
                            }else{
                                sb.append("学时暂未达标");
                            }
                            tvStudyResult.setText(sb.toString());
                        }
                    }
                });
    }

    /**
     * 获取驾驶员评级
     */
    private void getLevel(){
        // The month parameter is the current year and month as six digits in yyyyMM form.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMM");
        String monthStart=dateFormat.format(new Date(System.currentTimeMillis()));
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("month", monthStart);
        MyClient.getInstance().Api().getLevel(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<Object>(getActivity()) {
                    @Override
                    public void onSuccess(Object obj) {
                        if(obj !=null){
                            // A non-null result is cast to JSONObject; any other type would throw
                            // ClassCastException.
                            JSONObject levelJO = (JSONObject) obj;
                            String level = levelJO.getString("level");
                            // Levels "1" through "4" each set a badge image, a second image and a
                            // tip; any other value, including a missing level, hides both images.
                            if ("4".equals(level)) {
                                ivLevelPrice.setVisibility(View.VISIBLE);
                                ivLevelPrice.setBackground(getResources().getDrawable(R.mipmap.level_board));
                                imgLevel.setVisibility(View.VISIBLE);
                                imgLevel.setBackground(getResources().getDrawable(R.mipmap.ic_present_ten));
                                tvLevelTip.setText("恭喜您成为'木牌驾驶员'");
                            } else if ("3".equals(level)) {
                                ivLevelPrice.setVisibility(View.VISIBLE);
                                ivLevelPrice.setBackground(getResources().getDrawable(R.mipmap.level_cu));
                                imgLevel.setVisibility(View.VISIBLE);
                                imgLevel.setBackground(getResources().getDrawable(R.mipmap.ic_present_fivty));
                                tvLevelTip.setText("恭喜您成为'铜牌驾驶员'");
                            } else if ("2".equals(level)) {
                                ivLevelPrice.setVisibility(View.VISIBLE);
                                ivLevelPrice.setBackground(getResources().getDrawable(R.mipmap.level_silver));

                                imgLevel.setVisibility(View.VISIBLE);
                                imgLevel.setBackground(getResources().getDrawable(R.mipmap.ic_present_eity));
                                tvLevelTip.setText("恭喜您成为'银牌驾驶员'");
                            } else if ("1".equals(level)) {
                                ivLevelPrice.setVisibility(View.VISIBLE);
                                ivLevelPrice.setBackground(getResources().getDrawable(R.mipmap.level_gold));
                                imgLevel.setVisibility(View.VISIBLE);
                                imgLevel.setBackground(getResources().getDrawable(R.mipmap.ic_present_onehan));
                                tvLevelTip.setText("恭喜您成为'金牌驾驶员'");
                            }else{
                                ivLevelPrice.setVisibility(View.GONE);
                                imgLevel.setVisibility(View.GONE);
                                tvLevelTip.setText("暂未获得评级信息");
                            }
                        }else{
                            ivLevelPrice.setVisibility(View.GONE);
                            imgLevel.setVisibility(View.GONE);
                            tvLevelTip.setText("暂未获得评级信息");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        isPunchSuccess = new MySharedPreference(getActivity()).getKeyBoolean("punshsuccess");
        // Running auth and getPieData here refreshes punch status and the pie chart each time the
        // screen returns, for example after ScanActivity or SignHistoryActivity closes.
        auth();
        getPieData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Request code that onActivityResult matches to recognise the ScanActivity result.
     */
    private int SCANCODE = 101;
    @OnClick({R.id.m_btn_sign, R.id.rl_sign_month, R.id.rl_alarm,
            R.id.rl_call_view, R.id.m_btn_unsign})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_sign_month://查看月签到
                intent.setClass(getContext(), SignHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_call_view:
                startActivity(new Intent(getActivity(), ReportActivity.class));
                break;
            case R.id.m_btn_sign:
                // Started for a result so that onActivityResult receives the scanned carNum.
                startActivityForResult(new Intent(getActivity(), ScanActivity.class), SCANCODE);
                break;
            case R.id.m_btn_unsign:
                // unsign runs only after the user confirms in this dialog.
                PopUtil.showAlertDialog(getContext(), "提示", "确认解除打卡？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unsign();
                            }
                        });
                break;
            case R.id.rl_alarm://报警统计
                intent.setClass(getContext(), AlarmListMediaActivity.class);
                startActivity(intent);
                break;
        }
    }


    //下班打卡
    private void unsign(){
        // carCode comes from auth's 501 branch, sbid is MyApp.deviceToken, and timestamp is the
        // current time in milliseconds.
        Map<String,String> map = MyClient.newParams();
        map.put("token",MyClient.getToken());
        map.put("sbid", MyApp.deviceToken);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("jsyid", MyClient.getUser().getJsyid());
        map.put("vehiclenum",carCode);
        MyClient.getInstance().Api().unPunch(map)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONObject>(getActivity()) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // Clearing the stored flag and swapping the buttons returns the screen to
                        // the not-signed state that onCreateView starts in.
                        new MySharedPreference(getActivity()).setKeyBoolean("punshsuccess",false);
                        mBtnSign.setEnabled(true);
                        mBtnUnsign.setEnabled(false);
                        tvCarNum.setVisibility(View.GONE);
                        PopUtil.showToast("下班打卡成功");

                        //停止前台服务
                        Intent stopIntent = new Intent(getActivity().getApplicationContext(), NotiForegroundService.class);
                        // The stop request goes through startService with this action string
                        // rather than stopService, so NotiForegroundService receives it as an
                        // intent.
                        stopIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                        getActivity().startService(stopIntent);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Asks the server about this driver's punch state: a success response means no active punch,
     * while an active punch arrives as an HttpException with code 501 carrying the plate and name.
     */
    private void auth() {
        Map<String, String> map = MyClient.newParams();
        map.put("token", MyClient.getToken());
        map.put("sbid", MyApp.deviceToken);
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        map.put("jsyid", MyClient.getUser().getJsyid());

        MyClient.getInstance().Api().personAuthPunch(map)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONObject>(getActivity()) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mBtnSign.setEnabled(true);
                        mBtnUnsign.setEnabled(false);

                        // The name shown on success comes from the locally stored User, not from
                        // the response.
                        User user = MyClient.getUser();
                        String name = user.getJsyxm();
                        tvUserName.setText(name==null?"":name);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This override replaces HttpCallback's error handling entirely, so it
                        // dismisses the waiting dialog and picks the toast itself.
                        PopUtil.dismissWaitingDialog();
                        // UnknownHostException is itself an IOException, so the first test already
                        // catches it; NetworkErrorException needs its own check.
                        if (e instanceof IOException || e instanceof NetworkErrorException || e instanceof UnknownHostException)
                            PopUtil.showToast(getActivity().getString(R.string.error_msg_connection));
                        else if (e instanceof TimeoutException) {
                            PopUtil.showToast(getActivity().getString(R.string.error_msg_timeout));
                        } else if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.getErrorCode();
                            // Only code 501 is treated as a state rather than an error: its data
                            // object supplies cphm for the plate and jsyxm for the name, and any
                            // other code just toasts the message.
                            if (code == 501) {
                                //已签到车牌和驾驶员姓名
                                Object obj = httpException.getData();
                                if (obj != null) {
                                    JSONObject carNumJO = (JSONObject) obj;
                                    carCode = carNumJO.getString("cphm");
                                    String name = carNumJO.getString("jsyxm");

                                    // A missing or empty plate leaves the buttons and the plate
                                    // view as they were.
                                    if(carCode!=null&&!"".equals(carCode)){
                                        tvCarNum.setText(carCode);
                                        tvCarNum.setVisibility(View.VISIBLE);
                                        mBtnSign.setEnabled(false);
                                        mBtnUnsign.setEnabled(true);
                                    }
                                    if(!StringUtil.isBlank(name)){
                                        tvUserName.setText(name);
                                    }
                                }
                            } else {
                                PopUtil.showToast(e.getMessage());
                            }
                        } else {
                            PopUtil.showToast(getActivity().getString(R.string.error_msg_server));
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans return early, so the plate view and the dialog stay as they were.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == SCANCODE && data != null) {
            String carNum = data.getStringExtra("carNum");
            // The buttons are not switched here; onResume runs after this result and calls auth,
            // which updates them from the server.
            if(!StringUtil.isBlank(carNum)) {
                tvCarNum.setVisibility(View.VISIBLE);
                tvCarNum.setText(carNum);
                //打开报警信息提示
                showAlarmDialog(carNum);
            }
        }
    }

    /**
     * Serves gridFunctionData to the grid; item ids are simply positions.
     */
    class FunctionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return gridFunctionData.size();
        }

        @Override
        public Object getItem(int position) {
            return gridFunctionData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FunctionViewHolder viewHolder;
            // Rows are inflated once and their child views are cached in a FunctionViewHolder tag,
            // so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.functionlayout, null);
                viewHolder = new FunctionViewHolder();
                viewHolder.imageView = convertView.findViewById(R.id.imageView);
                viewHolder.textView = convertView.findViewById(R.id.textView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FunctionViewHolder) convertView.getTag();
            }
            // The casts rely on addGridFunctionData storing an Integer under "image" and a String
            // under "text".
            viewHolder.imageView.setImageResource((Integer) gridFunctionData.get(position).get("image"));
            viewHolder.textView.setText((String) gridFunctionData.get(position).get("text"));
            return convertView;
        }
    }

    class FunctionViewHolder {
        ImageView imageView;
        TextView textView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location client in case no fix arrived before destruction; the listener may
        // already have stopped it.
        mLocationClient.stop();
    }
    /**
     * Receives the fix requested in onCreateView and shows province, city and district in
     * tvLocation.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double lontitude = location.getLongitude();
            // A zero latitude or longitude is treated as a failed fix and only shows a toast.
            if (latitude != 0 && lontitude != 0) {
                String province = location.getProvince();
                String city = location.getCity();
                String district = location.getDistrict();

                // Missing parts become empty strings, so the concatenation never contains "null".
                province = province == null ? "" : province;
                city = city == null ? "" : city;
                district = district == null ? "" : district;

                Log.e("lwc", province + city + district + "...");

                tvLocation.setVisibility(View.VISIBLE);
                // The view becomes visible even when no province is known, but its text is
                // replaced only when a province is present.
                if (!province.equals("")) {
                    tvLocation.setText(province + city + district);
                }
            } else {
                PopUtil.showToast("定位失败");
            }

            // Stopping after the first callback, whether it succeeded or failed, makes the request
            // one-shot.
            mLocationClient.stop();
        }
    }
}
