/*
 * Flattens a list of alarm groups into one ListView sequence, where each group's time string
 * becomes a header row followed by that group's alarms. The flat items list and the labelPositions
 * index list are rebuilt together from the shared group list in the constructor and on every
 * notifyDataSetChanged, so callers edit the group list and then call notifyDataSetChanged. A row's
 * type depends only on whether its position is in labelPositions. Header rows are disabled, and
 * tapping an alarm row's detail area opens AlarmDetailActivity with that alarm.
 */
package com.welsalio.anquanle.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.entity.AlarmEntitiy;
import com.welsalio.anquanle.entity.AlarmGroupEntitiy;
import com.welsalio.anquanle.pages.alarm.AlarmDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 报警列表adapter
 */

public class AlarmListAdapter extends BaseAdapter {


    //最大item类型数量
    public static final int MAX_TYPE = 2;
    //Item类型
    public final int LABEL = 0;
    /**
     * LABEL and ITEM are the values getItemViewType returns; the ListView recycler needs them to
     * stay within 0 to MAX_TYPE - 1.
     */
    public final int ITEM = 1;

    private String TAG = AlarmListAdapter.class.getName();


    /**
     * Mixed rows in display order: a String for each group header and an AlarmEntitiy for each
     * alarm.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Indices in items that hold header strings; getAlarmEntities keeps them in step with items.
     */
    private List<Integer> labelPositions = new ArrayList<>();
    /**
     * Held by reference, so edits the caller makes to the groups show up after
     * notifyDataSetChanged.
     */
    private List<AlarmGroupEntitiy> alarmGroupEntitiys;

    /**
     * Set by the latest getView call and overwritten on the next one, so they carry no per-row
     * state between calls.
     */
    private LabelViewHolder labelViewHolder;
    private ItemViewHolder itemViewHolder;
    private LayoutInflater layoutInflater;
    private Context context;


    public AlarmListAdapter(List<AlarmGroupEntitiy> alarmGroupEntitiys, Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.alarmGroupEntitiys = alarmGroupEntitiys;
        getAlarmEntities();
    }

    /**
     * Rebuilding before the base call means the ListView reads getCount and the rows from the new
     * flattened data.
     */
    @Override
    public void notifyDataSetChanged() {
        getAlarmEntities();
        super.notifyDataSetChanged();
    }

    /**
     * Both branches record the current count as a header index and then advance it by the group's
     * alarm count plus one, so count is a running total of rows. For groups of 2 and 3 alarms,
     * items becomes [time1, a, a, time2, a, a, a] and labelPositions becomes [0, 3]. Each group's
     * getAlarms must return a non-null list, because addAll throws on null.
     */
    private void getAlarmEntities() {

        // Clearing first keeps repeated rebuilds from appending duplicate rows and header indices.
        labelPositions.clear();
        items.clear();

        int count = 0;
        for (int j = 0; j < alarmGroupEntitiys.size(); j++) {
            AlarmGroupEntitiy entity = alarmGroupEntitiys.get(j);
            String time = entity.getTime();
            items.add(time);
            List<AlarmEntitiy> alarmEntities = entity.getAlarms();
            items.addAll(alarmEntities);
            if (count == 0) {

                labelPositions.add(count);
                count = count + alarmEntities.size() + 1;
            } else {

                labelPositions.add(count);
                count = count + alarmEntities.size();
                Log.e(TAG, "getAlarmEntities:_" + count);
                count = count + 1;
            }
        }
        Log.e(TAG, "getAlarmEntities: ");
    }


    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * contains scans the header index list linearly, and this runs once for each row that is
     * bound.
     */
    @Override
    public int getItemViewType(int position) {
        if (labelPositions.contains(position)) {
            return LABEL;
        }
        return ITEM;
    }

    /**
     * Returning false for headers makes them neither clickable nor selectable in the ListView.
     */
    @Override
    public boolean isEnabled(int position) {
        return !labelPositions.contains(position);
    }

    @Override
    public int getViewTypeCount() {
        return MAX_TYPE;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final Object object = getItem(position);
        final int type = getItemViewType(position);

        // The ListView hands back a recycled view only for the same view type, so the tag cast in
        // the else branch matches the holder type created here.
        if (view == null) {
            switch (type) {
                case LABEL:
                    labelViewHolder = new LabelViewHolder();
                    view = layoutInflater.inflate(R.layout.head_alarm_cell, null);
                    labelViewHolder.labelTextView = view.findViewById(R.id.tv_time_label);
                    view.setTag(labelViewHolder);
                    break;
                case ITEM:
                    itemViewHolder = new ItemViewHolder();
                    view = layoutInflater.inflate(R.layout.item_alarm_cell, null);
                    itemViewHolder.carNumView = view.findViewById(R.id.tv_car_num);
                    itemViewHolder.typeView = view.findViewById(R.id.tv_alarm_type);
                    itemViewHolder.timeView = view.findViewById(R.id.tv_time);
                    itemViewHolder.detailView = view.findViewById(R.id.tv_detail);
                    itemViewHolder.detailLayout = view.findViewById(R.id.ll_detail);
                    view.setTag(itemViewHolder);
                    break;
            }
        } else {
            switch (type) {
                case LABEL:
                    labelViewHolder = (LabelViewHolder) view.getTag();
                    break;
                case ITEM:
                    itemViewHolder = (ItemViewHolder) view.getTag();
                    break;
            }
        }
        switch (type) {
            case LABEL:
                // A header time that is null fails the instanceof test, so setText is skipped for
                // that row.
                if (object != null && object instanceof String) {
                    String time = (String) object;
                    if (time == null) {
                        time = "";
                    }
                    labelViewHolder.labelTextView.setText(time);
                }
                break;
            case ITEM:
                AlarmEntitiy alarmEntitiy = null;
                if (object != null && object instanceof AlarmEntitiy) {
                    alarmEntitiy = (AlarmEntitiy) object;
                }
                if (alarmEntitiy != null) {
                    String carNum = alarmEntitiy.getCphm();
                    if (carNum == null) {
                        carNum = "";
                    }

                    // sendtime is read as epoch milliseconds and shown as hour and minute in the
                    // device's default time zone. For example, 0 shows as 00:00 when that zone is
                    // UTC.
                    long sendTime = alarmEntitiy.getSendtime();
                    //（将时间戳转换为时间）
                    Date dates = new Date(sendTime);
                    //定义时间显示格式
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    //格式化时间
                    String sendTimeString = sdf.format(dates);
                    String content = alarmEntitiy.getAlarmcontent();
                    if (content == null) {
                        content = "";
                    }
                    itemViewHolder.carNumView.setText(carNum);
                    itemViewHolder.timeView.setText(sendTimeString);
                    itemViewHolder.typeView.setText(content);
                    // The listener is set again on every bind, so a recycled row always opens the
                    // alarm it currently shows. putExtra accepts AlarmEntitiy only as a
                    // Serializable or Parcelable.
                    AlarmEntitiy finalAlarmEntitiy = alarmEntitiy;
                    itemViewHolder.detailLayout.setOnClickListener(v -> {
                        Intent intent = new Intent(context, AlarmDetailActivity.class);
                        intent.putExtra("alarmEntity", finalAlarmEntitiy);
                        context.startActivity(intent);
                    });
                }
                break;
        }
        return view;
    }

    /**
     * Caches the header's text view so that rebinding a recycled header skips findViewById.
     */
    class LabelViewHolder {
        TextView labelTextView;
    }

    /**
     * Caches an alarm row's child views, looked up once when the row is inflated.
     */
    class ItemViewHolder {
        TextView carNumView;
        TextView typeView;
        TextView timeView;
        TextView detailView;
        LinearLayout detailLayout;
    }


}
