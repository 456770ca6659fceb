/*
 * Shows one course's details. onCreate reads the course id and the bought flag from the intent,
 * sets up the buy button and section clicks, and then calls loadData. loadData fetches the course
 * and fills in the title, description, price and section list. The fetched course object is shared
 * state: the buy button does nothing until it arrives, and it supplies the price and name passed
 * to PayTypeActivity. The bought flag comes only from the intent and is not updated from the
 * fetched data.
 */
package com.welsalio.anquanle.pages.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.adapter.TraningCourseIntroduceAdapter;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;

import java.util.List;
import java.util.Map;

/**
 * 课程介绍：a course's details and sections. A bought course opens a section's video; an unbought
 * one offers buying it.
 */
public class CourseIntroduceActivity extends BaseActivity {

    /**
     * Course key from the intent under TrainingFragment.COURSEID. It is sent with the detail
     * request and passed on to the payment and video screens.
     */
    private String courseId;
    /**
     * A missing extra counts as not bought.
     */
    private boolean bought;
    /**
     * Null until loadData succeeds.
     */
    private JSONObject course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_introduce);
        setTitle("课程介绍");
        setBackButtonVisible(true);
        courseId = getIntent().getStringExtra(TrainingFragment.COURSEID);
        bought = getIntent().getBooleanExtra(TrainingFragment.HASBUY, false);

        View btnBuy = findViewById(R.id.btn_buy);
        // The buy button is hidden for a bought course and shown otherwise.
        btnBuy.setVisibility(bought ? View.GONE : View.VISIBLE);
        btnBuy.setOnClickListener(view -> {
            // Taps before the details load are ignored, because there is no price or name to pass
            // yet.
            if (course != null) {
                Intent intent = new Intent(this, PayTypeActivity.class);
                // fastjson's getDoubleValue gives 0 when kcjg is absent, so the payment screen
                // then receives 0.
                intent.putExtra("kcjg", course.getDoubleValue("kcjg"));
                intent.putExtra("kcmc", course.getString("kcmc"));
                intent.putExtra("kcid", courseId);
                startActivity(intent);
            }
        });
        ((ListView) findViewById(R.id.lv_sections)).setOnItemClickListener((parent, view, position, id) -> {
            if (bought) {
                Intent intent = new Intent(this, TrainingVideoGSYActivity.class);
                intent.putExtra(TrainingFragment.COURSEID, courseId);
                // The list position is passed as the section index, so it relies on the order of
                // xjlist as the server returned it.
                intent.putExtra(TrainingFragment.SECTIONINDEX, position);
                startActivity(intent);
            } else {
                // For an unbought course, a click only shows a toast.
                PopUtil.showToast("请先购买课程");
            }
        });
        loadData();
    }

    private void loadData() {
        Map<String, String> params = MyClient.newParams();
        // Unlike the certificates request, the token here travels inside the parameters, next to
        // kcid.
        params.put("token", MyClient.getToken());
        params.put("kcid", courseId);
        MyClient.getInstance().Api().getCourseDetail(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONObject>(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // kcxx holds the course fields read below. Every later read of course,
                        // including the buy button's, uses this object.
                        course = result.getJSONObject("kcxx");
                        ((TextView) findViewById(R.id.tv_course_title)).setText(course.getString("kcmc"));
                        ((TextView) findViewById(R.id.tv_course_content)).setText(course.getString("kcjs"));
                        ((TextView) findViewById(R.id.tv_course_price)).setText("¥" + course.getDoubleValue("kcjg"));
                        // xjlist is the section array, and its order sets the positions the click
                        // handler passes on.
                        List<JSONObject> sections = result.getJSONArray("xjlist").toJavaList(JSONObject.class);
                        ((ListView) findViewById(R.id.lv_sections)).setAdapter(
                                new TraningCourseIntroduceAdapter(CourseIntroduceActivity.this, sections, courseId));
                    }
                });
    }
}
