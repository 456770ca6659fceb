/*
 * Shows learning-progress records, one row per JSONObject in mDatalist, each inflated fresh from
 * item_learning_progress and bound through a ButterKnife ViewHolder. getView copies the time,
 * title and section number from the object. It then maps jdlx to a fixed credit text and type
 * label. setItemList swaps the list, and the caller must notify the adapter to redraw.
 */
package com.welsalio.anquanle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;

import java.util.ArrayList;
import java.util.List;

public class TraningLearningProgressAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context mContext;
    private List mDatalist;

    /**
     * The list is stored as given, with no null substitution as in the constructor.
     */
    public void setItemList(List list) {
        mDatalist = list;
    }

    public TraningLearningProgressAdapter(Context context, List datalist) {
        mContext = context;
        // A null list is replaced with an empty one, so getCount returns 0 rather than failing.
        mDatalist = datalist == null ? new ArrayList() : datalist;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatalist.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatalist.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_learning_progress, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        // The raw list's elements must be JSONObject for this cast to succeed.
        JSONObject jsonObject = (JSONObject) getItem(position);
        if (jsonObject != null) {
            viewHolder.mTvTime.setText(jsonObject.getString("jdsj"));
            viewHolder.mTvCourseTitle.setText(jsonObject.getString("xjmc"));
            viewHolder.mTvCourseSection.setText(jsonObject.getString("xjh"));
            // jdlx "sp" gives 7分 with 视屏, and "kc" gives 3分 with 答题. The comparisons call equals
            // on the literal, so a missing jdlx is simply null and does not throw.
            if ("sp".equals(jsonObject.getString("jdlx"))) {
                viewHolder.mTvCourseCredit.setText("7分");
                viewHolder.mTvCourseType.setText("视屏");
            } else if ("kc".equals(jsonObject.getString("jdlx"))) {
                viewHolder.mTvCourseCredit.setText("3分");
                viewHolder.mTvCourseType.setText("答题");
            } else {
                viewHolder.mTvCourseCredit.setText("0分");
            }
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.m_tv_time)
        TextView mTvTime;
        @BindView(R.id.m_tv_course_title)
        TextView mTvCourseTitle;
        @BindView(R.id.m_tv_course_section)
        TextView mTvCourseSection;
        @BindView(R.id.m_tv_course_credit)
        TextView mTvCourseCredit;
        @BindView(R.id.m_tv_course_type)
        TextView mTvCourseType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
