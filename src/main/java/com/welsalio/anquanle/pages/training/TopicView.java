/*
 * Shows one question: its number and title above a two-column grid of four options drawn by
 * TopicListAdapter. Only the two data constructors build the content, so setValue and getResult
 * work only on views made with them; the attribute constructors leave the adapter null. Answer
 * state lives in the adapter, and this view only passes values in and reads the result out.
 */
package com.welsalio.anquanle.pages.training;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.adapter.TopicListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicView extends LinearLayout {
    private View view;
    private TextView mTvTopic;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private TopicListAdapter mTopicListAdapter;
    private JSONObject mData;
    private boolean isSingle;
    /**
     * True unless the five-argument constructor says otherwise; it is passed to the adapter.
     */
    private boolean enable = true;
    private int position;

    public TopicView(Context context, int position, JSONObject jsonObject, boolean isSingle) {
        super(context);
        this.position = position;
        this.mContext = context;
        this.mData = jsonObject;
        this.isSingle = isSingle;
        init();
    }

    public TopicView(Context context, int position, JSONObject jsonObject, boolean isSingle, boolean enable) {
        super(context);
        this.position = position;
        this.mContext = context;
        this.mData = jsonObject;
        this.isSingle = isSingle;
        this.enable = enable;
        init();
    }

    public TopicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        view = inflate(mContext, R.layout.topic_view, this);
        mTvTopic = view.findViewById(R.id.m_tv_topic);
        mRecyclerView = view.findViewById(R.id.m_recycler_view);
        // position is 0-based, so the pre-increment shows 1 for the first question, as in
        // "1.<wtbt>".
        mTvTopic.setText(++position + "." + mData.getString("wtbt"));
        List<String> options = new ArrayList<>();
        // Options come from keys xx1 to xx4. A missing key adds null, so the list always has four
        // entries.
        for (int i = 0; i < 4; i++) {
            options.add(mData.getString("xx" + (i + 1)));
        }
        mTopicListAdapter = new TopicListAdapter(mContext, options, isSingle, enable);
        mRecyclerView.setAdapter(mTopicListAdapter);
        // Two columns, so the four options sit in a 2 by 2 grid.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setInitialPrefetchItemCount(2);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setValue(List<Integer> value) {
        mTopicListAdapter.setValue(value);
    }

    public String getResult() {
        return mTopicListAdapter.getResult();
    }
}
