/*
 * Shows a question's answer options as RecyclerView rows, each a CheckBox lettered A to K by
 * position beside the option text. Every bound CheckBox is kept in map by position. In
 * single-choice mode the check listener uses map to uncheck the other boxes, and getResult reads
 * map to report checked positions. setValue presets answers. With enable false, the boxes are
 * disabled and checked ones get the wrong-answer background.
 */
package com.welsalio.anquanle.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsalio.anquanle.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.ViewHolder> {
    private Context mContext;
    private List mDataList;
    /**
     * True for single choice: checking one box unchecks every other box in map.
     */
    private boolean isSingle;
    private boolean enable = true;
    /**
     * Position to the CheckBox last bound there, kept in first-bind order; only rows bound so far
     * are in it, so single-choice clearing and getResult see only those rows.
     */
    private LinkedHashMap<Integer, CheckBox> map;
    /**
     * Positions preset by setValue; a row bound after it is checked as it binds.
     */
    private List<Integer> value;

    /**
     * Option letters by position; with eleven entries, binding a position past eleven options
     * throws an index error.
     */
    public static String[] dictionary = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K"};

    public TopicListAdapter(Context context, List dataList, boolean bol) {
        mContext = context;
        mDataList = dataList;
        isSingle = bol;
        map = new LinkedHashMap<>();
    }

    public TopicListAdapter(Context context, List dataList, boolean bol, boolean enable) {
        mContext = context;
        mDataList = dataList;
        isSingle = bol;
        this.enable = enable;
        map = new LinkedHashMap<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.topic_value_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mCheckBox.setText(dictionary[position]);
        holder.mTextView.setText((String) mDataList.get(position));
        // Recorded before the listener is attached, so single-choice clearing and getResult can
        // reach this box.
        map.put(position, holder.mCheckBox);
        if (!enable) {
            holder.mCheckBox.setEnabled(false);
        }
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other boxes fires their listeners with isChecked false, which do
                // nothing in single mode, so there is no loop. Setting this box checked again
                // changes no state, so its listener does not fire again.
                if (isSingle) {
                    if (isChecked) {
                        holder.mCheckBox.setChecked(true);
                        if (!enable) {
                            holder.mCheckBox.setBackground(mContext.getResources().getDrawable(R.drawable.topic_check_wrong_box_bg));
                        }
                        Iterator<Integer> iterator = map.keySet().iterator();
                        while (iterator.hasNext()) {
                            Integer k = iterator.next();
                            if (holder.mCheckBox != map.get(k)) {
                                map.get(k).setChecked(false);
                            }
                        }
                    }
                } else {
                    if (isChecked) {
                        holder.mCheckBox.setChecked(true);
                        if (!enable) {
                            holder.mCheckBox.setBackground(mContext.getResources().getDrawable(R.drawable.topic_check_wrong_box_bg));
                        }
                    } else {
                        holder.mCheckBox.setChecked(false);
                    }
                }
            }
        });
        // Runs after the listener is attached, so a preset row also clears other boxes in single
        // mode and gets the wrong-answer background when disabled.
        if (value != null && value.contains(position)) {
            holder.mCheckBox.setChecked(true);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setValue(final List<Integer> list) {
        // The delay lets the list bind its rows and fill map before boxes are checked. Handler()
        // needs a thread with a Looper. Entries of -1 are skipped; a row bound later is checked
        // by onBindViewHolder.
        value = list;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (Integer i : list) {
                    if (i != -1) {
                        if (map.get(i) != null) {
                            map.get(i).setChecked(true);
                        }
                    }
                }
            }
        }, 200);
    }

    /**
     * Returns checked positions, each preceded by a comma, in map order. Single mode stops at the
     * first checked box, for example ",2", or returns "" if none is checked. Multiple mode lists
     * them all: positions 0 and 3 give ",0,3". Positions are zero-based, so 0 stands for option A.
     */
    public String getResult() {
        if (isSingle) {
            Iterator<Integer> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                Integer k = iterator.next();
                if (map.get(k).isChecked()) {
                    return "," + k;
                }
            }
            return "";
        } else {
            StringBuffer result = new StringBuffer();
            Iterator<Integer> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                Integer k = iterator.next();
                if (map.get(k).isChecked()) {
                    result.append(",");
                    result.append(k);
                }
            }
            return result.toString();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox mCheckBox;
        TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.m_box_key);
            mTextView = itemView.findViewById(R.id.m_tv_topic_value);
        }
    }
}
