/*
 * Builds a wrong-question review page from three JSON arrays passed as intent extras: indexes into
 * the question bank, matching comma-separated answer strings, and the bank itself. For each index
 * it adds a TopicView filled with the parsed answers. Below it goes a detail view with the
 * correct-answer letters and the explanation. The three extras must be present and parse as
 * arrays, or updateView fails.
 */
package com.welsalio.anquanle.pages.training;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.adapter.TopicListAdapter;
import com.welsalio.anquanle.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专门用来错题解析的页面
 */

public class WrangQuesActivity extends BaseActivity {

    @BindView(R.id.m_content_view)
    LinearLayout mContentView;

    JSONArray wrangNum;
    JSONArray wrangQues;
    JSONArray bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrang_question);
        ButterKnife.bind(this);
        setTitle("错题解析");
        setBackButtonVisible(true);
        wrangNum = JSONArray.parseArray(getIntent().getStringExtra("wrang"));
        wrangQues = JSONArray.parseArray(getIntent().getStringExtra("wrangques"));
        bank = JSONArray.parseArray(getIntent().getStringExtra("bank"));
        updateView();
    }

    private void updateView() {
        for (int i = 0; i < wrangNum.size(); i++) {
            List<Integer> ques = new ArrayList<>();

            // wrangQues needs at least as many string entries as wrangNum. An empty piece between
            // commas becomes -1 instead of failing parseInt, so "1,,3" gives [1, -1, 3].
            for (String one : ((String) wrangQues.get(i)).split(",")) {
                if (!"".equals(one)) {
                    ques.add(Integer.parseInt(one));
                } else {
                    ques.add(-1);
                }
            }
            JSONObject obj = (JSONObject) bank.get((Integer) wrangNum.get(i));

            TopicView topicView = new TopicView(this, (Integer) wrangNum.get(i), obj, false, false);
            topicView.setValue(ques);
            mContentView.addView(topicView);

            String answerText = "";
            String[] ans = obj.getString("da").split(",");
            for (String one : ans) {
                // Only the third character of each answer entry is read, as a one-based digit. An
                // entry whose third character is 2 therefore adds dictionary[1] to the text.
                int pos = Integer.parseInt(one.substring(2, 3)) - 1;
                answerText += " " + TopicListAdapter.dictionary[pos];
            }

            View questionAnswer = LayoutInflater.from(this).inflate(R.layout.question_detail_view, null);
            TextView mTvAnswer = questionAnswer.findViewById(R.id.m_tv_question);
            TextView mTvQuestion = questionAnswer.findViewById(R.id.m_tv_question_detail);
            mTvAnswer.setText(answerText);
            mTvQuestion.setText(obj.getString("jx"));
            mContentView.addView(questionAnswer);

        }
    }

}
