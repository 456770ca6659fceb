/*
 * Shows the driver's media alarms (AlarmMediaEntity) grouped by calendar day, with
 * pull-to-refresh, load-more and a filter fragment. The structure matches the plain alarm list,
 * but paging uses page numbers. getData sends pageNum and pageSize, and on success clears the
 * groups when page is 1, advances page after a full page, merges items into day groups by warn
 * time and notifies the adapter. Refresh returns to page 1 but keeps the current filters. update()
 * from the filter stores new filters and reloads from page 1.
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
import com.welsalio.anquanle.adapter.AlarmListAiAdapter;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.delegate.UpdateAlarmListDelegate;
import com.welsalio.anquanle.entity.AlarmGroupEntitiy;
import com.welsalio.anquanle.entity.AlarmMediaEntity;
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

public class AlarmListMediaActivity extends BaseActivity implements UpdateAlarmListDelegate {
    @BindView(R.id.lv_alarm_list)
    ListView lvAlarmList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    private int totalPages = 0;//总页数
    private int totalCount = 0;//总条数
    /**
     * Sent as pageNum. It is incremented in onSuccess after a full page, so it already names the
     * next page to load.
     */
    private int page = 1;//页码
    private int pageSize = 20;//每页条数
    private AlarmListAiAdapter alarmListAdapter;
    private String gcarId = "";
    private String galarmType = "";
    /**
     * True only after a response with exactly pageSize items.
     */
    private Boolean haveMore = true;
    private Boolean queryPageOne = true;
    private String lastAlarmTime = "";
    private String TAG = AlarmListActivity.class.getName();
    /**
     * Backing list shared with AlarmListAiAdapter. It is changed in place so notifyDataSetChanged
     * redraws it.
     */
    private List<AlarmGroupEntitiy> alarmGroupEntitiys = new ArrayList<>();
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    public AlarmListMediaActivity() {

        // Refresh resets only the page. gcarId and galarmType remain as set by the filter.
        onRefreshListener = layout -> {
            page = 1;
            getData();
        };

        // Load-more reuses the page already advanced by the previous success. When the last page
        // was short, it only closes the footer.
        onLoadMoreListener = layout -> {
            if (haveMore) {
                getData();
            } else {
                srlRefresh.finishLoadMore();
            }
        };
    }

    AlarmFilterFragment alarmFilterFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alarm_list_media);

        ButterKnife.bind(this);

        initView();

        getData();
    }

    /**
     * getData in this class sends no time value, so this result is not part of the request.
     */
    private String getQueryTime() {
        if (queryPageOne) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            return simpleDateFormat.format(curDate);
        } else {
            return lastAlarmTime;
        }
    }

    private void initView() {
        setTitle(R.string.alarm_title);
        setBackButtonVisible(true);

        addFilterFragment();

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        alarmListAdapter = new AlarmListAiAdapter(alarmGroupEntitiys, this);
        lvAlarmList.setAdapter(alarmListAdapter);
    }


    /**
     * Places the filter panel in fl_alarm_filter. The field is assigned at once, and the commit
     * attaches the fragment later.
     */
    private void addFilterFragment() {

        alarmFilterFragment = new AlarmFilterFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_alarm_filter, alarmFilterFragment);
        fragmentTransaction.commit();

    }

    /**
     * Builds the query with a fixed version "5", pageNum and pageSize. carid and appAlarmType are
     * added only when not blank.
     */
    private void getData() {
        User user = MyClient.getUser();
        String jsyid = user.getJsyid() == null ? "" : user.getJsyid();
        Map<String, String> params = new HashMap<>();
        params.put("jsyid", jsyid);
        params.put("version", "5");
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        if (!StringUtil.isBlank(gcarId)) {
            params.put("carid", gcarId);
        }
        if (!StringUtil.isBlank(galarmType)) {
            params.put("appAlarmType", galarmType);
        }
        MyClient.getInstance().Api().alarmMediaList(params)
                .compose(RxUtil.setThread())
                .map(RxUtil.handleHttpResult())
                .subscribe(new HttpCallback<List<AlarmMediaEntity>>(this) {
                    @Override
                    public void onSuccess(List<AlarmMediaEntity> result) {

                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0");

                        // The clear check runs before the increment below. For example, a first
                        // load with page 1 and 20 results clears the old groups and sets page to
                        // 2; the next load-more sends pageNum 2 and appends.
                        if (page == 1) {
                            alarmGroupEntitiys.clear();
                        }

                        // A short page keeps page unchanged and stops further load-more.
                        if (result.size() == pageSize) {
                            haveMore = true;
                            page ++;
                        } else {
                            haveMore = false;
                        }

                        for (AlarmMediaEntity alarmEntitiy : result) {
                            // getWarnTime is parsed as epoch milliseconds. A value that is not a
                            // number makes Long.valueOf throw NumberFormatException.
                            Long time = Long.valueOf(alarmEntitiy.getWarnTime());
                            // DateFormat.format accepts a Number and treats it as milliseconds.
                            String alarmTime = simpleDateFormat.format(time);

                            List<AlarmMediaEntity> alarmEntitiys = null;
                            // Groups hold one day each, so at most one matches. Otherwise a new
                            // group is made below.
                            for (AlarmGroupEntitiy alarmGroupEntitiy : alarmGroupEntitiys) {
                                if (alarmTime.equals(alarmGroupEntitiy.getTime())) {
                                    alarmEntitiys = alarmGroupEntitiy.getMediaAlarms();
                                    alarmEntitiys.add(alarmEntitiy);
                                }
                            }

                            if (alarmEntitiys == null) {
                                AlarmGroupEntitiy alarmGroupEntitiy = new AlarmGroupEntitiy();
                                alarmGroupEntitiy.setTime(alarmTime);
                                Log.e(TAG, "onSuccess:_" + alarmTime);
                                alarmEntitiys = new ArrayList<>();
                                alarmEntitiys.add(alarmEntitiy);
                                alarmGroupEntitiy.setMediaAlarms(alarmEntitiys);
                                alarmGroupEntitiys.add(alarmGroupEntitiy);
                            }

                        }

                        alarmListAdapter.notifyDataSetChanged();
                    }

                    // Both spinners are closed before the default HttpCallback error handling.
                    @Override
                    public void onError(Throwable e) {

                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();

                        super.onError(e);
                    }
                });
    }

    /**
     * Filter callback from UpdateAlarmListDelegate. It resets to page 1 so onSuccess clears the
     * old groups, then reloads with the new filters.
     */
    @Override
    public void update(String gcarId, String galarmType) {

        page = 1;
        totalPages = 0;
        totalCount = 0;
        this.gcarId = gcarId;
        this.galarmType = galarmType;

        getData();
    }
}
