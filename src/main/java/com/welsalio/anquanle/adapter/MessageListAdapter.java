/*
 * Flattens grouped alarm messages into one list for a ListView. Each group's time string becomes a
 * non-clickable header row, followed by that group's MessageEntity rows. getMessageEntities
 * rebuilds the flat items list and the header positions from messages; it runs in the constructor
 * and on every notifyDataSetChanged, so callers change messages in place and then call update or
 * notifyDataSetChanged. getItemViewType, isEnabled and getView all read labelPositions to tell
 * header rows from alarm rows. Tapping an alarm row marks it read and opens AlarmDetailActivity
 * with a copy of its fields.
 */
package com.welsalio.anquanle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welsalio.anquanle.R;
import com.welsalio.anquanle.entity.AlarmEntitiy;
import com.welsalio.anquanle.entity.MessageEntity;
import com.welsalio.anquanle.entity.MessageGroupEntitiy;
import com.welsalio.anquanle.pages.alarm.AlarmDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 报警消息列表适配器.
 *
 */
public class MessageListAdapter extends BaseAdapter {

    /**
     * Used for inflating rows and for starting the detail screen; the click handler casts it to
     * Activity, so it must be an Activity context.
     */
    private final Context context;
    private LayoutInflater layoutInflater;

    /**
     * Source groups, held by reference; getMessageEntities re-reads this list, so edits to it show
     * only after notifyDataSetChanged.
     */
    private List<MessageGroupEntitiy> messages;
    /**
     * Flat row list: for each group, a String header followed by that group's MessageEntity
     * objects, in group order.
     */
    private List<Object> items = new ArrayList();
    /**
     * Indexes into items that hold header rows; contains is a linear scan and runs several times
     * for each getView call.
     */
    private List<Integer> labelPositions = new ArrayList<>();

    /**
     * View type ids must stay from 0 to getViewTypeCount minus one, as ListView requires; both are
     * constant values, so they can serve as switch labels.
     */
    public final int LABEL = 0;
    public final int ITEM = 1;
    public static final int MAX_TYPE = 2;

    /**
     * Holders of the row being bound; getView replaces them on every call, so they are only
     * meaningful during that call.
     */
    private ItemViewHolder itemViewHolder;
    private LabelViewHolder labelViewHolder;
    private String TAG = MessageListAdapter.class.getName();

    /**
     * Formats sendtime, which is treated as epoch milliseconds, for each alarm row; this one
     * shared instance is used from getView.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Constructor.
     *
     * @param messages 报警数据
     * @param context  上下文
     */
    public MessageListAdapter(List<MessageGroupEntitiy> messages, Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.messages = messages;
        getMessageEntities();
    }

    /**
     * Rebuilds items and labelPositions before telling the list to refresh, so getCount and the
     * view types match the current messages.
     */
    @Override
    public void notifyDataSetChanged() {
        getMessageEntities();
        super.notifyDataSetChanged();
    }

    public void update() {
        this.notifyDataSetChanged();
    }

    /**
     * Walks the groups in order; each group adds one header plus its messages, so the next header
     * index is the previous one plus the group size plus one. Both branches advance position the
     * same way. Example: groups of 2 and 3 messages give headers at 0 and 3, and seven rows in
     * all. Clearing first keeps repeat calls from duplicating rows, and an empty group still adds
     * a header.
     */
    private void getMessageEntities() {
        labelPositions.clear();
        items.clear();
        int position = 0;
        for (int i = 0; i < messages.size(); i++) {
            MessageGroupEntitiy message = messages.get(i);
            // 获取组名
            String msgTime = message.getTime();

            // 获取组名，并加入总列表
            items.add(msgTime);

            // 获取改组报警
            List<MessageEntity> messageEntities = message.getMessages();

            // 该组内容，并加入总列表
            items.addAll(messageEntities);

            if (position == 0) {
                labelPositions.add(position);
                position = position + messageEntities.size() + 1;
            } else {
                labelPositions.add(position);
                position = position + messageEntities.size();
                Log.e(TAG, "getAlarmEntities:_" + position);
                position = position + 1;
            }
        }
        Log.e(TAG, "getAlarmEntities: ");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final int type;
        if (labelPositions.contains(position)) {
            type = LABEL;
        } else {
            type = ITEM;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return MAX_TYPE;
    }

    /**
     * Header rows cannot be clicked or selected.
     */
    @Override
    public boolean isEnabled(int position) {
        return !labelPositions.contains(position);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        int itemViewType = getItemViewType(position);

        // A new row is inflated and its holder is stored as the view tag; the list passes back a
        // convertView only of the same view type, so the tag casts below match.
        if (convertView == null) {
            switch (itemViewType) {
                case LABEL:
                    labelViewHolder = new LabelViewHolder();
                    convertView = layoutInflater.inflate(R.layout.item_message_time, null);
                    labelViewHolder.labelTextView = convertView.findViewById(R.id.tv_time);
                    convertView.setTag(labelViewHolder);
                    break;
                case ITEM:
                    itemViewHolder = new ItemViewHolder();
                    convertView = layoutInflater.inflate(R.layout.item_message, null);
                    itemViewHolder.titleView = convertView.findViewById(R.id.tv_title);
                    itemViewHolder.timeView = convertView.findViewById(R.id.tv_detail_time);
                    itemViewHolder.contentView = convertView.findViewById(R.id.tv_summary);
                    itemViewHolder.badgeView = convertView.findViewById(R.id.v_badge);
                    convertView.setTag(itemViewHolder);
            }

        } else {
            switch (itemViewType) {
                case LABEL:
                    labelViewHolder = (LabelViewHolder) convertView.getTag();
                    break;
                case ITEM:
                    itemViewHolder = (ItemViewHolder) convertView.getTag();
                    break;
            }
        }


        switch (itemViewType) {
            case LABEL:
                if (item instanceof String) {
                    String label = (String) item;
                    label = label == null ? "" : label;
                    labelViewHolder.labelTextView.setText(label);
                }
                break;
            case ITEM:
                MessageEntity messageEntity = null;
                if (item instanceof MessageEntity) {
                    messageEntity = (MessageEntity) item;
                }

                if (messageEntity != null) {

                    // Copies the fields the detail screen needs into an AlarmEntitiy that is sent
                    // as an intent extra; cphm is turned into a string, or empty when missing.
                    final AlarmEntitiy alarmEntitiy = new AlarmEntitiy();
                    alarmEntitiy.setCphm(messageEntity.getCphm() == null ? "" : messageEntity.getCphm().toString());
                    alarmEntitiy.setAlarmreceivertime(messageEntity.getAlarmreceivertime());
                    alarmEntitiy.setAlarmid(messageEntity.getAlarmid());
                    alarmEntitiy.setAlarmcontent(messageEntity.getAlarmcontent());
                    alarmEntitiy.setLocation(messageEntity.getLocation());
                    alarmEntitiy.setCarid(messageEntity.getCarid());
                    alarmEntitiy.setSendtime(messageEntity.getSendtime());

                    // Captures position and the copied entity at bind time; a recycled row gets a
                    // new listener each time it is bound.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, AlarmDetailActivity.class);
                            intent.putExtra("alarmEntity", alarmEntitiy);

                            // Rebuilds the flat list, then uses the captured position to read the
                            // entity from it, marks that entity read with "1", and opens the
                            // detail screen.
                            update();
                            MessageEntity messageEntity1 = (MessageEntity) items.get(position);
                            messageEntity1.setIsread("1");
                            ((Activity) context).startActivity(intent);
                        }
                    });

                    String title = messageEntity.getAlarmcontent() == null ? "" : messageEntity.getAlarmcontent();
                    long sendTimes = messageEntity.getSendtime();
                    Date date = new Date(sendTimes);
                    // Position text gets two leading spaces as a gap from the other text, and is
                    // empty when missing.
                    String content = messageEntity.getBeginchinposition() == null ? "" : "  " + messageEntity.getBeginchinposition();
                    // Only an isread value of exactly "0" counts as unread, so null or any other
                    // value hides the badge.
                    boolean isRead = !"0".equals(messageEntity.getIsread());
                    String time = simpleDateFormat.format(date);

                    itemViewHolder.titleView.setText(title);
                    itemViewHolder.timeView.setText(time);
                    itemViewHolder.contentView.setText(content);

                    if (isRead) {
                        itemViewHolder.badgeView.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.badgeView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }

        return convertView;
    }

    /**
     * Label 类ViewHolder.
     *
     */
    class LabelViewHolder {
        TextView labelTextView;
    }

    /**
     * Item 类ViewHolder.
     *
     */
    class ItemViewHolder {
        TextView titleView;
        TextView timeView;
        TextView contentView;
        View badgeView;
    }
}
