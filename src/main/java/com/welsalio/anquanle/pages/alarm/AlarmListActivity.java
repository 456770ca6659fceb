/*
 * Shows the signed-in driver's alarms as a list grouped by calendar day, with pull-to-refresh,
 * load-more and a filter fragment. onCreate binds the views and connects the refresh layout and
 * the adapter to the shared alarmGroupEntitiys list, then calls getData. getData posts the request
 * and, on success, merges the returned alarms into day groups and notifies the adapter. Later
 * pages are fetched by time cursor rather than page number: queryPageOne selects the current time
 * as sendTime, otherwise the receive time of the last alarm of the previous full page. Refresh and
 * update() from the filter both return to first-page mode before reloading.
 */
package com.welsalio.anquanle.pages.alarm;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.adapter.AlarmListAdapter;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.delegate.UpdateAlarmListDelegate;
import com.welsalio.anquanle.entity.AlarmEntitiy;
import com.welsalio.anquanle.entity.AlarmGroupEntitiy;
import com.welsalio.anquanle.entity.User;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmListActivity extends BaseActivity implements UpdateAlarmListDelegate {
    @BindView(R.id.lv_alarm_list)
    ListView lvAlarmList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;

    private int totalPages = 0;//总页数
    private int totalCount = 0;//总条数
    /**
     * Sent as "page". Nothing in this class increments it, so the next page is chosen by sendTime
     * instead.
     */
    private int page = 1;//页码
    private int pageSize = 20;//每页条数

    private AlarmListAdapter alarmListAdapter;


    private String gcarId = "";
    private String galarmType = "";

    /**
     * True only after a response with exactly pageSize items. When false, load-more just closes
     * the footer.
     */
    private Boolean haveMore = true;
    /**
     * First-page mode: getQueryTime sends the current time and onSuccess clears the old groups
     * before merging.
     */
    private Boolean queryPageOne = true;
    /**
     * Receive time, as yyyy-MM-dd HH:mm:ss, of the last item of the latest full page. It is sent
     * as sendTime on the next load-more.
     */
    private String lastAlarmTime = "";


    private String TAG = AlarmListActivity.class.getName();


    /**
     * Backing list shared with the adapter. It is changed in place, so notifyDataSetChanged is
     * enough to redraw.
     */
    private List<AlarmGroupEntitiy> alarmGroupEntitiys = new ArrayList<>();

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;


    public AlarmListActivity() {

        // Pull-to-refresh drops the filters, both here and in the fragment, and goes back to
        // first-page mode. alarmFilterFragment is set in onCreate, before the layout can fire this
        // listener.
        onRefreshListener = layout -> {
            page = 1;
            totalPages = 0;
            totalCount = 0;
            gcarId = "";
            galarmType = "";
            queryPageOne = true;
            alarmFilterFragment.reset();
            getData();
        };

        // Load-more leaves queryPageOne false so getQueryTime returns the stored cursor. When the
        // last page was short, it only stops the footer animation.
        onLoadMoreListener = layout -> {
            if(haveMore){
                queryPageOne = false;
                getData();
            }else{
                srlRefresh.finishLoadMore();
            }
        };
    }

    /**
     * Assigned in addFilterFragment during onCreate.
     */
    AlarmFilterFragment alarmFilterFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alarm_list);

        ButterKnife.bind(this);

        // initView must follow bind because it uses lvAlarmList and srlRefresh.
        initView();

        getData();
    }

    /**
     * Returns the sendTime value. First page: the current time formatted to seconds. Otherwise:
     * lastAlarmTime, which is still empty if no full page has arrived yet.
     */
    private String getQueryTime(){
        if(queryPageOne){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            return simpleDateFormat.format(curDate);
        }else{
            return lastAlarmTime;
        }
    }

    private void initView() {
        setTitle(R.string.alarm_title);
        setBackButtonVisible(true);

        addFilterFragment();

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        alarmListAdapter = new AlarmListAdapter(alarmGroupEntitiys,this);
        lvAlarmList.setAdapter(alarmListAdapter);
    }


    /**
     * Places the filter panel in fl_alarm_filter. The field is set at once, although the commit
     * attaches the fragment later.
     */
    private void addFilterFragment(){

        alarmFilterFragment = new AlarmFilterFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_alarm_filter,alarmFilterFragment);
        fragmentTransaction.commit();

    }

    /**
     * Builds the query: jsyid (empty when the user has none), page, limit, sendTime, and carid or
     * type only when those filters are not blank.
     */
    private void getData() {
        User user = MyClient.getUser();
        String jsyid = user.getJsyid() == null ? "" : user.getJsyid();
        Map<String, String> params = new HashMap<>();
        params.put("jsyid", jsyid);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        if(!StringUtil.isBlank(gcarId)){
            params.put("carid",gcarId);
        }
        if(!StringUtil.isBlank(galarmType)){
            params.put("type",galarmType);
        }
        params.put("sendTime",getQueryTime());
        MyClient.getInstance().Api().alarmList(params)
                .compose(RxUtil.setThread())
                .map(RxUtil.handleHttpResult())
                .subscribe(new HttpCallback<List<AlarmEntitiy>>(this) {
                    @Override
                    public void onSuccess(List<AlarmEntitiy> result) {

                        // Both spinners are closed on every result, so whichever gesture started
                        // the request is finished.
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // A full page means more may exist. With pageSize 20, a full page holds
                        // indices 0 to 19, so index 19 is its last alarm and its receive time
                        // becomes the next cursor.
                        if(result.size() == pageSize){
                            haveMore = true;
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            lastAlarmTime = simpleDateFormat2.format(new Date(result.get(19).getAlarmreceivertime()));
                        }else{
                            haveMore = false;
                        }
                        // Only the first page replaces the list. Load-more results are merged into
                        // the existing groups.
                        if (queryPageOne) {
                            alarmGroupEntitiys.clear();
                        }

                        // Each alarm joins the group whose time equals its yyyy-MM-dd day. For
                        // example, two alarms on one day land in one group, and a third on another
                        // day creates a second group; groups stay in order of first appearance.
                        for (AlarmEntitiy alarmEntitiy : result) {

                            long time = alarmEntitiy.getAlarmreceivertime();
                            String alarmTime = simpleDateFormat.format(new Date(time));


                            List<AlarmEntitiy> alarmEntitiys = null;


                            // No break is needed here: one group per day is ever created, so at
                            // most one group matches.
                            for (AlarmGroupEntitiy alarmGroupEntitiy : alarmGroupEntitiys) {
                                if (alarmTime.equals(alarmGroupEntitiy.getTime())) {
                                    alarmEntitiys = alarmGroupEntitiy.getAlarms();
                                    alarmEntitiys.add(alarmEntitiy);
                                }
                            }


                            // No group for this day yet, so a new one is created holding this
                            // alarm.
                            if (alarmEntitiys == null) {
                                AlarmGroupEntitiy alarmGroupEntitiy = new AlarmGroupEntitiy();
                                alarmGroupEntitiy.setTime(alarmTime);
                                Log.e(TAG, "onSuccess:_" + alarmTime);
                                alarmEntitiys = new ArrayList<>();
                                alarmEntitiys.add(alarmEntitiy);
                                alarmGroupEntitiy.setAlarms(alarmEntitiys);
                                alarmGroupEntitiys.add(alarmGroupEntitiy);
                            }

                        }

                        alarmListAdapter.notifyDataSetChanged();

                    }

                    // Spinners are closed before HttpCallback's own error handling runs.
                    @Override
                    public void onError(Throwable e) {

                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();

                        super.onError(e);
                    }
                });
    }

    /**
     * Called through UpdateAlarmListDelegate with new filter values. It keeps the values, returns
     * to first-page mode and reloads. Blank values are left out of the request by getData.
     */
    @Override
    public void update(String gcarId, String galarmType) {

        page = 1;
        totalPages = 0;
        totalCount = 0;
        queryPageOne = true;
        this.gcarId = gcarId;
        this.galarmType = galarmType;

        getData();
    }
}
