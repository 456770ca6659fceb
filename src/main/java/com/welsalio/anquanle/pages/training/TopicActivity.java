/*
 * Shows an exam built from the question bank for the kcid and xjh in the intent, scores it when
 * the title bar's submit button is pressed, saves the score and opens a results page. loadData
 * fetches the questions and adds one TopicView per question, keeping the views and the raw JSON in
 * matching order. On submit, each question's da field is turned into an index string and compared
 * with the result of the matching view, and blanks and mismatches are collected. The score is
 * posted without waiting for a reply, and this page closes only when no answer was wrong.
 */
package com.welsalio.anquanle.pages.training;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.RxUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopicActivity extends BaseActivity {

    /**
     * Extra keys read from the launching intent and passed on to ExamResultActivity.
     */
    public static final String KCID = "kcid";
    public static final String XJH = "xjh";
    public static final String WRANG = "wrang";
    public static final String BANK = "bank";
    public static final String WRANGQUES = "wrangques";

    @BindView(R.id.m_content_view)
    LinearLayout mContentView;
    private List<TopicView> mTopicViewList = new ArrayList<>();
    /**
     * Correct and given answers keyed by question index. Both maps are kept between submits, so a
     * later submit overwrites the same keys.
     */
    private LinkedHashMap<Integer, String> trueResultMap;
    private LinkedHashMap<Integer, String> resultMap;
    /**
     * Stays an empty list until loadData succeeds, then holds the fetched JSONArray; submit does
     * nothing while it is empty.
     */
    private List questionBank = new ArrayList();
    private String kcid, xjh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        setBackButtonVisible(true);
        kcid = getIntent().getStringExtra(KCID);
        xjh = getIntent().getStringExtra(XJH);
        trueResultMap = new LinkedHashMap<>();
        resultMap = new LinkedHashMap<>();
        setTitle(R.string.exam);
        setRightButton(getResources().getDrawable(R.mipmap.ic_topic_commit), "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is scored before the questions have arrived.
                if (questionBank.isEmpty()) {
                    return;
                }
                String result;
                // Each comma-separated entry of da becomes its third character minus one, prefixed
                // by a comma; e.g. "xx2,xx4" gives ",1,3".
                for (int i = 0; i < questionBank.size(); i++) {
                    JSONObject json = (JSONObject) questionBank.get(i);
                    String[] da = json.getString("da").split(",");
                    result = "";
                    for (String d : da) {
                        result += "," + (Integer.parseInt(d.substring(2, 3)) - 1);
                    }
                    trueResultMap.put(i, result);
                    Log.e("lwh", "trueResult:" + result);
                }
                for (int i = 0; i < mTopicViewList.size(); i++) {
                    result = mTopicViewList.get(i).getResult();
                    resultMap.put(i, result);
                    Log.e("lwh", "result: " + result);
                }
                JSONArray wrong = new JSONArray();
                JSONArray wrongQues = new JSONArray();
                // A question counts as wrong when the view's result is empty or is not exactly
                // equal to the built string, so the adapter's result must use the same
                // comma-prefixed index form to score. wrong gets the index and wrongQues gets the
                // given answer, kept in step.
                for (int i = 0; i < trueResultMap.size(); i++) {
                    String trueresult = trueResultMap.get(i);
                    result = resultMap.get(i);
                    if ("".equals(result)) {
                        wrong.add(i);
                        wrongQues.add(result);
                    } else if (!result.equals(trueresult)) {
                        wrong.add(i);
                        wrongQues.add(result);
                    }
                }
                //保存成绩
                saveScore((questionBank.size() - wrongQues.size()) * 4);

                Intent intent = new Intent(TopicActivity.this, ExamResultActivity.class);
                intent.putExtra(KCID, kcid);
                intent.putExtra(XJH, xjh);
                intent.putExtra(WRANG, wrong.toString());
                intent.putExtra(BANK, questionBank.toString());
                intent.putExtra(WRANGQUES, wrongQues.toString());
                startActivity(intent);
                // If any answer is wrong, this page stays under the results page in the back
                // stack.
                if (wrongQues.size() == 0) {
                    finish();
                }

            }
        });
        loadData();
    }

    /**
     * Re-reads kcid and xjh from the intent, then posts the score; the reply is ignored.
     */
    private void saveScore(int score) {
        kcid = getIntent().getStringExtra(KCID);
        xjh = getIntent().getStringExtra(XJH);
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("kcid", kcid);
        params.put("userid", MyClient.getUser().getUserid());
        params.put("xjh", xjh);
        params.put("xjScore", String.valueOf(score));
        params.put("jdlx", "kc");
        MyClient.getInstance().Api()
                .saveCourseScore(params)
                .map(RxUtil.<JSONObject>handleHttpResult())
                .compose(RxUtil.<JSONObject>setThread())
                .subscribe(new HttpCallback<JSONObject>(this) {
                    @Override
                    public void onSuccess(JSONObject jsonArray) {

                    }
                });
    }

    /**
     * Request parameters of the latest question-bank load.
     */
    private Map<String, String> params;

    /**
     * Each question JSON becomes a TopicView built with isSingle false and numbered by its index.
     * It is added both to the layout and to mTopicViewList, so view order matches questionBank
     * order. A null body leaves the bank empty.
     */
    private void loadData() {
        params = MyClient.newParams();
        params.put("kcid", kcid);
        params.put("sjbh", xjh);
        MyClient.getInstance().Api()
                .getQuestionBank(params)
                .map(RxUtil.<JSONArray>handleHttpResult())
                .compose(RxUtil.<JSONArray>setThread())
                .subscribe(new HttpCallback<JSONArray>(this) {
                    @Override
                    public void onSuccess(JSONArray jsonArray) {
                        if (jsonArray != null) {
                            questionBank = jsonArray;
                            for (int i = 0; i < jsonArray.size(); i++) {
                                TopicView mTopicView = new TopicView(TopicActivity.this, i, (JSONObject) jsonArray.get(i), false);
                                mContentView.addView(mTopicView);
                                mTopicViewList.add(mTopicView);
                            }
                        }
                    }
                });
    }
}
