/*
 * Shows grouped media alarms in a ListView by flattening each group into a time header row
 * followed by its AlarmMediaEntity rows. The items list and the labelPositions index list are
 * rebuilt together from the shared group list at construction and on every notifyDataSetChanged.
 * getItemViewType, isEnabled and getView all read those two lists. Tapping a row's detail area
 * sends alarms whose primary type is THIRD to AlarmDetailActivity as a converted AlarmEntitiy, and
 * sends every other alarm to AlarmDetailMediaActivity as the media entity itself.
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
import com.welsalio.anquanle.entity.AlarmMediaEntity;
import com.welsalio.anquanle.pages.alarm.AlarmDetailActivity;
import com.welsalio.anquanle.pages.alarm.AlarmDetailMediaActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 报警列表adapter
 */

public class AlarmListAiAdapter extends BaseAdapter {


    //最大item类型数量
    public static final int MAX_TYPE = 2;
    //Item类型
    public final int LABEL = 0;
    /**
     * These view type values must stay below MAX_TYPE, because the ListView uses them to index its
     * recycled views.
     */
    public final int ITEM = 1;

    private String TAG = AlarmListAiAdapter.class.getName();


    /**
     * Rows in display order: a String for each group header and an AlarmMediaEntity for each
     * alarm.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Positions in items that hold headers, rebuilt in step with items.
     */
    private List<Integer> labelPositions = new ArrayList<>();
    /**
     * Held by reference; the caller edits this list and calls notifyDataSetChanged to refresh.
     */
    private List<AlarmGroupEntitiy> alarmGroupEntitiys;

    /**
     * Reassigned on every getView call, so they only point at the row currently being bound.
     */
    private LabelViewHolder labelViewHolder;
    private ItemViewHolder itemViewHolder;
    private LayoutInflater layoutInflater;
    private Context context;


    public AlarmListAiAdapter(List<AlarmGroupEntitiy> alarmGroupEntitiys, Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.alarmGroupEntitiys = alarmGroupEntitiys;
        getAlarmEntities();
    }

    /**
     * The flattened lists are rebuilt before the base call, so the ListView's follow-up getCount
     * and getView calls read the new data.
     */
    @Override
    public void notifyDataSetChanged() {
        getAlarmEntities();
        super.notifyDataSetChanged();
    }

    /**
     * Both branches advance count by the group size plus one, so each header index is the number
     * of rows before it. Groups of 1 and 4 media alarms give items [time1, m, time2, m, m, m, m]
     * and labelPositions [0, 2]. getMediaAlarms must not return null, since addAll throws on null.
     */
    private void getAlarmEntities() {

        // Clearing both lists first keeps repeated rebuilds from duplicating rows.
        labelPositions.clear();
        items.clear();

        int count = 0;
        for (int j = 0; j < alarmGroupEntitiys.size(); j++) {
            AlarmGroupEntitiy entity = alarmGroupEntitiys.get(j);
            String time = entity.getTime();
            items.add(time);
            List<AlarmMediaEntity> mediaAlarms = entity.getMediaAlarms();
            items.addAll(mediaAlarms);
            if (count == 0) {

                labelPositions.add(count);
                count = count + mediaAlarms.size() + 1;
            } else {

                labelPositions.add(count);
                count = count + mediaAlarms.size();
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
     * contains is a linear scan over the header positions, run for each bound row.
     */
    @Override
    public int getItemViewType(int position) {
        if (labelPositions.contains(position)) {
            return LABEL;
        }
        return ITEM;
    }

    /**
     * Headers are disabled so the ListView ignores taps and selection on them.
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

        // A recycled view always comes from the same view type, so the holder cast below matches
        // the one created here.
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
                // A null header time fails the instanceof check, so the text is not set for that
                // row.
                if (object != null && object instanceof String) {
                    String time = (String) object;
                    if (time == null) {
                        time = "";
                    }
                    labelViewHolder.labelTextView.setText(time);
                }
                break;
            case ITEM:
                AlarmMediaEntity alarmEntitiy = null;
                if (object != null && object instanceof AlarmMediaEntity) {
                    alarmEntitiy = (AlarmMediaEntity) object;
                }
                if (alarmEntitiy != null) {
                    String carNum = alarmEntitiy.getVehicleNum();
                    if (carNum == null) {
                        carNum = "";
                    }

                    // The warn time is treated as epoch milliseconds and formatted as HH:mm in the
                    // default time zone. For example, 3600000 shows as 01:00 in UTC.
                    long sendTime = alarmEntitiy.getWarnTime();
                    //（将时间戳转换为时间）
                    Date dates = new Date(sendTime);
                    //定义时间显示格式
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    //格式化时间
                    String sendTimeString = sdf.format(dates);
                    String content = alarmEntitiy.getAppAlarmContent();
                    if (content == null) {
                        content = "";
                    }
                    itemViewHolder.carNumView.setText(carNum);
                    itemViewHolder.timeView.setText(sendTimeString);
                    itemViewHolder.typeView.setText(content);
                    // The listener is replaced on each bind, so a recycled row opens the alarm it
                    // now displays.
                    AlarmMediaEntity finalAlarmEntitiy = alarmEntitiy;
                    itemViewHolder.detailLayout.setOnClickListener(v -> {
                        // getPrimaryType must not return null, since equals is called on it; the
                        // match is case sensitive.
                        if (finalAlarmEntitiy.getPrimaryType().equals("THIRD")) {
                            Intent intent = new Intent(context, AlarmDetailActivity.class);
                            // AlarmDetailActivity takes an AlarmEntitiy, so one is built from the
                            // media alarm's platform alarm id, vehicle number, content, location,
                            // warn time and car id, in that argument order.
                            AlarmEntitiy entitiy = new AlarmEntitiy(finalAlarmEntitiy.getPlatformAlarmId(), finalAlarmEntitiy.getVehicleNum(), finalAlarmEntitiy.getAppAlarmContent(), finalAlarmEntitiy.getLocation(), finalAlarmEntitiy.getWarnTime(), finalAlarmEntitiy.getCarId());
                            intent.putExtra("alarmEntity", entitiy);
                            context.startActivity(intent);
                        } else {
                            // Every non-THIRD alarm passes the AlarmMediaEntity itself, which
                            // putExtra accepts only as a Serializable or Parcelable.
                            Intent intent = new Intent(context, AlarmDetailMediaActivity.class);
                            intent.putExtra("alarmEntity", finalAlarmEntitiy);
                            context.startActivity(intent);
                        }
                    });
                }
                break;
        }
        return view;
    }

    class LabelViewHolder {
        TextView labelTextView;
    }

    /**
     * Holds the row's child views, found once at inflation and reused while the row is recycled.
     */
    class ItemViewHolder {
        TextView carNumView;
        TextView typeView;
        TextView timeView;
        TextView detailView;
        LinearLayout detailLayout;
    }


}
