/*
 * Scores a finished section quiz from JSON arrays passed in the intent. The size of the question
 * bank is the total, and the size of the wrong-answer array is the error count. When the user asks
 * to review mistakes, the same extras go unchanged to WrangQuesActivity.
 */
package com.welsalio.anquanle.pages.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.base.BaseActivity;

/**
 * 答题结果：the section quiz's score (4 points a right answer) and, when some answers were wrong,
 * the way to review them.
 */
public class ExamResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);
        setTitle("答题结果");
        setBackButtonVisible(true);

        Intent intent = getIntent();
        // Both counts come from parsing the string extras, so each extra must hold a JSON array.
        int total = JSONArray.parseArray(intent.getStringExtra(TopicActivity.BANK)).size();
        int wrong = JSONArray.parseArray(intent.getStringExtra(TopicActivity.WRANG)).size();
        ((TextView) findViewById(R.id.tv_exam_score)).setText((total - wrong) * 4 + "分");
        ((TextView) findViewById(R.id.tv_exam_summary)).setText("第" + intent.getStringExtra(TopicActivity.XJH)
                + "节测验：共" + total + "题，答对" + (total - wrong) + "题，答错" + wrong + "题");

        View btnWrong = findViewById(R.id.btn_exam_wrong);
        // The review button is hidden when nothing was wrong, since there is nothing to review.
        btnWrong.setVisibility(wrong > 0 ? View.VISIBLE : View.GONE);
        btnWrong.setOnClickListener(view -> {
            Intent wrongIntent = new Intent(this, WrangQuesActivity.class);
            // Forwards the three strings exactly as received, not the parsed arrays.
            wrongIntent.putExtra(TopicActivity.WRANG, intent.getStringExtra(TopicActivity.WRANG));
            wrongIntent.putExtra(TopicActivity.WRANGQUES, intent.getStringExtra(TopicActivity.WRANGQUES));
            wrongIntent.putExtra(TopicActivity.BANK, intent.getStringExtra(TopicActivity.BANK));
            startActivity(wrongIntent);
        });
        // Closes only this screen.
        findViewById(R.id.btn_exam_done).setOnClickListener(view -> finish());
    }
}
