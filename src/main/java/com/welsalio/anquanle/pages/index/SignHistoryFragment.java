/*
 * Shows the current user's sign records for one period (week, month or year), chosen by the type
 * string given to newInstance. There is a summary block of totals and a paged list of records.
 * onCreateView binds the views, then getData reads the type and starts two requests. Both are
 * keyed by the user's jsyid and the period's start date: one fetches a page of records, the other
 * fetches the summary. Pull-to-refresh resets page to 1, and load-more advances it while pages
 * remain. Fetched rows pile up in signEntities, which SignAdapter reads directly, so each change
 * is followed by notifyDataSetChanged.
 */
package com.welsalio.anquanle.pages.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.entity.SignHistoryEntity;
import com.welsalio.anquanle.entity.SignHistorySumEntity;
import com.welsalio.anquanle.entity.SignSummaryEntity;
import com.welsalio.anquanle.entity.User;
import com.welsalio.anquanle.enums.SignTypeEnum;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpResult;
import com.welsalio.anquanle.util.AppUtil;
import com.welsalio.anquanle.util.DateUtil;
import com.welsalio.anquanle.util.RxUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignHistoryFragment extends Fragment {

    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_alarm_count)
    TextView tvAlarmCount;
    @BindView(R.id.tv_alarm_times)
    TextView tvAlarmTimes;
    @BindView(R.id.lv_sign_list)
    ListView lvSignList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_lengend)
    TextView tvLengend;
    /**
     * Period code read from the arguments and compared against SignTypeEnum codes. If it matches
     * none, both requests send startDate as an empty string and no legend text is set.
     */
    private String type;

    private SignAdapter signAdapter;
    private List<SignHistoryEntity> signEntities = new ArrayList<>();

    private int totalCount = 0;//总数
    /**
     * Page count from the last list response. Load-more moves on only while this exceeds page.
     */
    private int totalPage = 0;
    /**
     * 1-based page index sent with each list request. Page 1 replaces the rows on screen, and
     * later pages append to them.
     */
    private int page = 1;
    private int limit = 20;

    /**
     * Restarting at page 1 makes the list callback clear the old rows. getData also refreshes the
     * summary.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            getData();
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // With totalPage 3, successive load-mores move page 1→2→3 and then request nothing
            // more.
            if (totalPage > page) {
                page = page + 1;
                getData();
            }

        }
    };

    /**
     * The type goes into the arguments bundle, which the fragment keeps across recreation. getData
     * reads it back on every call.
     */
    public static SignHistoryFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        SignHistoryFragment fragment = new SignHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign, null);
        ButterKnife.bind(this, view);
        // getData must run before initView: it sets type from the arguments, and the legend text
        // chosen in initView depends on it. A recreated view starts over from page 1.
        page = 1;
        getData();
        initView();
        return view;
    }

    private void initView() {
        AppUtil.setEmptyView(lvSignList, getContext(), 0, AppUtil.dip2px(getActivity(), 200.0), "还没有打卡记录");
        signAdapter = new SignAdapter();
        lvSignList.setAdapter(signAdapter);
        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);
        // This relies on type, which getData has already set by this point.
        if (SignTypeEnum.WEEK.getCode().equals(type)) {
            tvLengend.setText("近7天累计数据");
        } else if (SignTypeEnum.MONTH.getCode().equals(type)) {
            tvLengend.setText("近30天累计数据");
        } else if (SignTypeEnum.YEAR.getCode().equals(type)) {
            tvLengend.setText("近365天累计数据");
        }
    }

    /**
     * Reads type again on every call, so refresh and load-more both use the arguments' value. The
     * two requests are subscribed separately, and either may answer first.
     */
    private void getData() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
        }
        getSignHistoryList();
        getSignSummary();
    }

    /**
     * Sends startDate, jsyid, page and limit. The start date is the beginning of the week, month
     * or year that matches type.
     */
    private void getSignHistoryList() {
        final User user = MyClient.getUser();
        Map<String, String> map = new HashMap<>();
        String startDate = "";
        if (SignTypeEnum.WEEK.getCode().equals(type)) {
            startDate = DateUtil.getBeginTimeOfWeek();
        } else if (SignTypeEnum.MONTH.getCode().equals(type)) {
            startDate = DateUtil.getBeginTimeOfMonth();
        } else if (SignTypeEnum.YEAR.getCode().equals(type)) {
            startDate = DateUtil.getBeginDayOfYear();
        }
        map.put("startDate", startDate);
        map.put("jsyid", user.getJsyid());
        map.put("page", String.valueOf(page));
        map.put("limit", String.valueOf(limit));

        // The response passes through RxUtil's thread setup and result unwrapping before onSuccess
        // receives the SignHistorySumEntity.
        MyClient.getInstance().Api().signHistory(map)
                .compose(RxUtil.<HttpResult<SignHistorySumEntity>>setThread())
                .map(RxUtil.<SignHistorySumEntity>handleHttpResult())
                .subscribe(new HttpCallback<SignHistorySumEntity>(getContext()) {
                    @Override
                    public void onSuccess(SignHistorySumEntity entity) {
                        // Both indicators are finished because either a refresh or a load-more may
                        // have started this request.
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();
                        totalCount = entity.getTotal();
                        totalPage = entity.getPages();
                        List<SignHistoryEntity> records = entity.getRecords();
                        // Checked before addAll so that page 1 replaces old rows. After a refresh,
                        // 40 shown rows become the 20 new ones, while a page-2 response grows 20
                        // rows to 40.
                        if (page == 1) {
                            signEntities.clear();
                        }
                        // Load-more is turned off once the last page has arrived, for example
                        // totalPage 3 and page 3. It is also off when the server reports 0 pages.
                        if (totalPage <= page) {
                            srlRefresh.setEnableLoadMore(false);
                        } else {
                            srlRefresh.setEnableLoadMore(true);
                        }
                        signEntities.addAll(records);
                        signAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Fetches the totals for the same user and period. It takes no page parameter, so each
     * load-more re-sends the same request.
     */
    private void getSignSummary() {
        final User user = MyClient.getUser();
        Map<String, String> map = new HashMap<>();
        map.put("jsyid", user.getJsyid());
        String startDate = "";
        if (SignTypeEnum.WEEK.getCode().equals(type)) {
            startDate = DateUtil.getBeginTimeOfWeek();
        } else if (SignTypeEnum.MONTH.getCode().equals(type)) {
            startDate = DateUtil.getBeginTimeOfMonth();
        } else if (SignTypeEnum.YEAR.getCode().equals(type)) {
            startDate = DateUtil.getBeginDayOfYear();
        }
        map.put("startDate", startDate);

        MyClient.getInstance().Api().signSummary(map)
                .compose(RxUtil.<HttpResult<SignSummaryEntity>>setThread())
                .map(RxUtil.<SignSummaryEntity>handleHttpResult())
                .subscribe(new HttpCallback<SignSummaryEntity>(getContext()) {
                    @Override
                    public void onSuccess(SignSummaryEntity entity) {
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();
                        // Null counts are shown as empty text.
                        String dkzcs = entity.getDkzcs() == null ? "" : entity.getDkzcs();
                        String bjcs = entity.getBjcs() == null ? "" : entity.getBjcs();
                        // dkzsj is an int, so it is turned into a String first. Passing an int to
                        // setText would be read as a string resource id.
                        int dkzsj = entity.getDkzsj();
                        tvTotal.setText(String.valueOf(dkzsj));
                        tvTotalCount.setText(dkzcs);
                        tvAlarmCount.setText(bjcs);
                    }
                });
    }

    /**
     * Keeps no copy of the rows: it reads the fragment's signEntities, so changes there show up
     * after notifyDataSetChanged.
     */
    public class SignAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        public SignAdapter() {
            // getContext() is read when initView builds the adapter, after the view has been
            // inflated.
            layoutInflater = LayoutInflater.from(getContext());
        }

        @Override
        public int getCount() {
            return signEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return signEntities.get(position);

        }

        @Override
        public long getItemId(int position) {
            // The row's position also serves as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated and bound on each call, and its holder is stored as the
            // row's tag.
            View view = layoutInflater.inflate(R.layout.item_sign_cell, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);

            SignHistoryEntity signHistoryEntity = (SignHistoryEntity) getItem(position);
            if (signHistoryEntity != null) {
                viewHolder.tvCarNum.setText(signHistoryEntity.getCphm() == null ? "" : signHistoryEntity.getCphm());
                long sbdksj = signHistoryEntity.getSbdksj();
                long xbdksj = signHistoryEntity.getXbdksj();
                String starttime = DateUtil.getDateByTimeStamp(sbdksj, "MM-dd HH:mm");
                String endTime = DateUtil.getDateByTimeStamp(xbdksj, "MM-dd HH:mm");
                String bjcs = signHistoryEntity.getBjcs();
                // Whole minutes between the two millisecond stamps, truncated. For example, sbdksj
                // 1,000,000 and xbdksj 4,630,000 give 3,630,000 / 60,000 = 60.
                int duration = (int) ((xbdksj - sbdksj) / (1000 * 60));
                viewHolder.tvStarttime.setText(starttime);
                viewHolder.tvEndTime.setText(endTime);
                viewHolder.tvAlarmTimes.setText(bjcs);
                viewHolder.tvDuration.setText(String.valueOf(duration));
            }
            return view;
        }

        class ViewHolder {
            @BindView(R.id.tv_car_num)
            TextView tvCarNum;
            @BindView(R.id.tv_starttime)
            TextView tvStarttime;
            @BindView(R.id.tv_end_time)
            TextView tvEndTime;
            @BindView(R.id.tv_duration)
            TextView tvDuration;
            @BindView(R.id.tv_alarm_times)
            TextView tvAlarmTimes;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
