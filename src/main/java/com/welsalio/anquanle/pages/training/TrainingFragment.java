/*
 * Shows a training screen with an image carousel above a paged, pull-to-refresh list that switches
 * among three tabs: all courses, the user's courses and learning progress. A tab click, refresh or
 * resume clears the shared paging state through resetData, then calls one of three loaders. Each
 * loader fetches a page with token, page and limit, appends the rows to that tab's list and
 * installs a new adapter. The page counter, totalCount and the in-flight request are shared by all
 * tabs, so the checked radio button decides which loader, list and click handling apply. Tapping a
 * course row opens the course introduction, or for bought courses or those with kcjg 0, a face
 * check that chooses registration or recognition.
 */
package com.welsalio.anquanle.pages.training;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.adapter.TraningCourseAdapter;
import com.welsalio.anquanle.adapter.TraningLearningProgressAdapter;
import com.welsalio.anquanle.adapter.TraningMyCourseAdapter;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseCompositeFragment;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class TrainingFragment extends BaseCompositeFragment {
    @BindView(R.id.m_view_page)
    ViewPager mViewPage;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.m_list_view)
    ListView mListView;
    @BindView(R.id.cp_circle)
    MyCirclePageIndicator cpCircle;

    //底部切换布局
    @BindView(R.id.m_btn_all)
    RadioButton mBtnAll;
    @BindView(R.id.m_ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.m_btn_my_course)
    RadioButton mBtnMyCourse;
    @BindView(R.id.m_ll_my_course)
    LinearLayout mLlMyCourse;
    @BindView(R.id.m_btn_learning_progress)
    RadioButton mBtnLearningProgress;
    @BindView(R.id.m_ll_learning_progress)
    LinearLayout mLlLearningProgress;
    @BindView(R.id.m_ll_group)
    LinearLayout mLlGroup;

    /**
     * Next page number to request, starting at 1. Each loader sends it and increments it only when
     * a non-empty page arrives, and resetData puts it back to 1.
     */
    private int pages = 1;
    /**
     * Page size sent with every list request; with 10, two full pages leave 20 rows and the next
     * request sends page 3.
     */
    private int limit = 10;
    /**
     * Total reported by the last course or my-course response, compared by load-more against the
     * checked tab's list size: 20 rows of 25 triggers another request, 25 of 25 does not.
     * resetData does not touch it, so it keeps the previous tab's value until a new response
     * arrives.
     */
    private int totalCount = 0;

    private TraningCourseAdapter traningCourseAdapter;
    /**
     * Rows of the All tab, appended page by page; item clicks index into it by list position.
     */
    private List<JSONObject> mCourseList = new ArrayList<>();
    private TraningMyCourseAdapter traningMyCourseAdapter;
    private List<JSONObject> mMyCourseList = new ArrayList<>();
    private TraningLearningProgressAdapter traningLearningProgressAdapter;
    /**
     * Learning-progress rows are held as the raw elements of the returned JSONArray.
     */
    private List<Object> mLearningProgressList = new ArrayList<>();

    /**
     * Course chosen by the last row click, read by the navigation methods when they fill the
     * intent extra.
     */
    private String selectCourseId;
    /**
     * Whether the chosen course goes to the face check instead of the introduction: sfgm from the
     * row, or forced true when kcjg is 0 on the All tab.
     */
    private boolean bought;
    /**
     * The list request in flight; resetData disposes it, so a late page of another tab or of an
     * earlier load is not applied.
     */
    private Disposable listRequest;

    /**
     * Pull-to-refresh reloads page 1 of whichever tab is checked; resetData runs first so the old
     * rows and any pending request are gone before the new page is appended.
     */
    private OnRefreshListener onRefreshListener = refreshLayout -> {
        resetData();
        if (mBtnAll.isChecked()) {
            loadListData();
        } else if (mBtnMyCourse.isChecked()) {
            loadMyCourseListData();
        } else if (mBtnLearningProgress.isChecked()) {
            loadLearningProgressListData();
        }
    };
    /**
     * Requests the next page only while the checked tab's list is shorter than totalCount;
     * otherwise it calls finishLoadMore itself, since no request will end the load-more state.
     */
    private OnLoadMoreListener onLoadMoreListener = refreshLayout -> {
        if (mBtnAll.isChecked()) {
            if (mCourseList.size() < totalCount) {
                loadListData();
            } else {
                PopUtil.showToast("没有更多数据");
                srlRefresh.finishLoadMore();
            }
        } else if (mBtnMyCourse.isChecked()) {
            if (mMyCourseList.size() < totalCount) {
                loadMyCourseListData();
            } else {
                PopUtil.showToast("没有更多数据");
                srlRefresh.finishLoadMore();
            }
        } else if (mBtnLearningProgress.isChecked()) {
            PopUtil.showToast("没有更多数据");
            srlRefresh.finishLoadMore();
        }
    };

    /**
     * Intent extra keys; COURSEID and HASBUY are written by the navigation methods below.
     */
    public static final String COURSEID = "kcid";
    public static final String HASBUY = "sfgm";
    public static final String SECTIONINDEX = "sectionindex";


    public static TrainingFragment newInstance() {
        return new TrainingFragment();
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_training_list, container, false);
        // Binding must come before loadViewPage and setListener, which use the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        // The carousel is fetched once per view creation, not on each resume.
        loadViewPage();

        setListener();

        srlRefresh.setOnRefreshListener(onRefreshListener);
        srlRefresh.setOnLoadMoreListener(onLoadMoreListener);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from scratch and returns to the All tab, so coming back from
        // another screen shows page 1 of all courses.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initData() {
        // Clears everything, restores the divider used by the course tabs, starts loading page 1
        // of all courses, then marks All as the only checked tab.
        resetData();
        mListView.setDivider(this.getResources().getDrawable(R.drawable.common_list_divider));
        mListView.setDividerHeight(this.getResources().getDimensionPixelOffset(R.dimen.list_divider));
        loadListData();

        mBtnAll.setChecked(true);
        mBtnMyCourse.setChecked(false);
        mBtnLearningProgress.setChecked(false);
    }

    /**
     * Fetches up to five carousel items (page 1, limit 5) and builds the carousel and its
     * indicator from them.
     */
    private void loadViewPage() {
        List<JSONObject> dataList = new ArrayList<>();
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("page", "1");
        params.put("limit", "5");
        MyClient.getInstance().Api().getViewPageImg(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONArray>(getActivity()) {
                    @Override
                    public void onSuccess(JSONArray jsonArray) {
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                dataList.add((JSONObject) jsonArray.get(i));
                            }

                            CarouselAdapter carouselAdapter = new CarouselAdapter(getActivity(), dataList, mViewPage);
                            // The auto-scroll subscription goes into the inherited
                            // compositeDisposable instead of being dropped.
                            compositeDisposable.add(carouselAdapter.startInterval());

                            // The indicator is attached only after CarouselAdapter has been built
                            // with mViewPage.
                            cpCircle.setViewPager(mViewPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the carousel is built from one empty JSONObject, so the pager
                        // and indicator still get a single item.
                        JSONObject jsonObject = new JSONObject();
                        dataList.add(jsonObject);

                        CarouselAdapter carouselAdapter = new CarouselAdapter(getActivity(), dataList, mViewPage);
                        compositeDisposable.add(carouselAdapter.startInterval());

                        cpCircle.setViewPager(mViewPage);
                    }
                });
    }

    /**
     * Requests page pages of all courses; doOnSubscribe records the subscription in listRequest so
     * that resetData can dispose it.
     */
    private void loadListData() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("page", String.valueOf(pages));
        params.put("limit", String.valueOf(limit));

        MyClient.getInstance().Api().getCourseList(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .doOnSubscribe(disposable -> listRequest = disposable)
                .subscribe(new HttpCallback<JSONObject>(getActivity()) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            totalCount = jsonObject.getInteger("totalCount");
                            List<JSONObject> list = (List<JSONObject>) jsonObject.get("list");
                            // An empty or missing list leaves pages unchanged, so the next
                            // load-more asks for the same page again.
                            if (list == null || (list != null && list.size() == 0)) {
                                PopUtil.showToast("没有更多数据");
                            } else {
                                // pages advances only after a non-empty page: after page 1 returns
                                // rows, the next request sends page 2.
                                pages++;

                                for (JSONObject jsonObject1 : list) {
                                    mCourseList.add(jsonObject1);
                                }
                                // A new adapter over the whole accumulated mCourseList replaces
                                // the previous one on each page.
                                traningCourseAdapter = new TraningCourseAdapter(getActivity(), mCourseList);
                                mListView.setAdapter(traningCourseAdapter);
                            }
                            // Both finish calls run on any non-null response, whether refresh or
                            // load-more started it.
                            srlRefresh.finishLoadMore();
                            srlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only end the indicators; rows already shown and the page counter
                        // are kept.
                        super.onError(e);
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();

                    }
                });
    }

    /**
     * Same paging as loadListData against the my-course endpoint, appending to mMyCourseList.
     */
    private void loadMyCourseListData() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("page", String.valueOf(pages));
        params.put("limit", String.valueOf(limit));

        MyClient.getInstance().Api().getMyCourseList(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .doOnSubscribe(disposable -> listRequest = disposable)
                .subscribe(new HttpCallback<JSONObject>(getActivity()) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            // Overwrites the shared totalCount, which load-more then compares with
                            // mMyCourseList.
                            totalCount = jsonObject.getInteger("totalCount");
                            List<JSONObject> list = (List<JSONObject>) jsonObject.get("list");
                            if (list == null || (list != null && list.size() == 0)) {
                                PopUtil.showToast("没有更多数据");
                            } else {
                                pages++;

                                for (JSONObject jsonObject1 : list) {
                                    mMyCourseList.add(jsonObject1);
                                }
                                traningMyCourseAdapter = new TraningMyCourseAdapter(getActivity(), mMyCourseList);
                                mListView.setAdapter(traningMyCourseAdapter);
                            }
                            srlRefresh.finishLoadMore();
                            srlRefresh.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();
                    }
                });
    }

    /**
     * The response is a bare JSONArray with no total. A non-empty page advances pages, but
     * load-more on this tab never calls this method again, so only page 1 is shown.
     */
    private void loadLearningProgressListData() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("page", String.valueOf(pages));
        params.put("limit", String.valueOf(limit));

        MyClient.getInstance().Api().getLearningProgressList(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .doOnSubscribe(disposable -> listRequest = disposable)
                .subscribe(new HttpCallback<JSONArray>(getActivity()) {
                    @Override
                    public void onSuccess(JSONArray jsonArray) {
                        // Any non-empty array is appended; an empty or null one only shows the
                        // no-more-data toast, and both cases end the indicators.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            pages++;

                            for (Object jsonObject1 : jsonArray) {
                                mLearningProgressList.add(jsonObject1);
                            }
                            traningLearningProgressAdapter = new TraningLearningProgressAdapter(getActivity(), mLearningProgressList);
                            mListView.setAdapter(traningLearningProgressAdapter);
                        } else {
                            PopUtil.showToast("没有更多数据");
                        }
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        srlRefresh.finishLoadMore();
                        srlRefresh.finishRefresh();
                    }
                });
    }

    /**
     * Asks whether the logged-in user's Jsyid has a registered face. resultFlag true leads to
     * recognition and false to registration, both carrying selectCourseId, and a null response
     * opens nothing.
     */
    private void checkFaceExist() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("driverId", MyClient.getUser().getJsyid());

        MyClient.getInstance().Api().checkFaceExist(params)
                .map(RxUtil.handleHttpResult())
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<JSONObject>(getActivity()) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            if (jsonObject.getBoolean("resultFlag")) {//已注册过
                                navigatorToRecogniseFace();
                            } else {
                                navigatorToRegisterFace();
                            }
                        }
                    }
                });
    }

    private void navigatorToRegisterFace() {
        Intent intent = new Intent(getActivity(), RegisterFaceActivity.class);
        intent.putExtra(COURSEID, selectCourseId);
        startActivity(intent);
    }

    private void navigatorToRecogniseFace() {
        Intent intent = new Intent(getActivity(), FaceRecogniseActivity.class);
        intent.putExtra(COURSEID, selectCourseId);
        startActivity(intent);
    }

    /**
     * Courses marked bought go through the face check; others open the course introduction with
     * HASBUY set to false.
     */
    private void navigatorToCoursIntroduce() {
        if (bought) {
            checkFaceExist();//跳转人脸识别
        } else {
            Intent intent = new Intent(getActivity(), CourseIntroduceActivity.class);
            intent.putExtra(COURSEID, selectCourseId);
            intent.putExtra(HASBUY, false);
            startActivity(intent);
        }
    }

    private void navigatorToVideo(int position) {
        // Reads mMyCourseList directly, so position must index rows of the my-course tab.
        String courseId = mMyCourseList.get(position).getString("kcid");
        Intent intent = new Intent(getActivity(), TrainingVideoActivity.class);
        intent.putExtra(COURSEID, courseId);
        startActivity(intent);
    }

    /**
     * Each tab's container click reloads only when its radio button is not already checked, so
     * tapping the current tab does nothing.
     */
    private void setListener() {
        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mBtnAll.isChecked()) {
                    resetData();
                    mListView.setDivider(TrainingFragment.this.getResources().getDrawable(R.drawable.common_list_divider));
                    mListView.setDividerHeight(TrainingFragment.this.getResources().getDimensionPixelOffset(R.dimen.list_divider));
                    loadListData();

                    // The radio buttons are set by hand, one checked and two cleared, because this
                    // state decides which list refresh, load-more and item clicks use.
                    mBtnAll.setChecked(true);
                    mBtnMyCourse.setChecked(false);
                    mBtnLearningProgress.setChecked(false);
                }
            }
        });

        mLlMyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mBtnMyCourse.isChecked()) {
                    resetData();
                    mListView.setDivider(TrainingFragment.this.getResources().getDrawable(R.drawable.common_list_divider));
                    mListView.setDividerHeight(TrainingFragment.this.getResources().getDimensionPixelOffset(R.dimen.list_divider));
                    loadMyCourseListData();

                    mBtnMyCourse.setChecked(true);
                    mBtnAll.setChecked(false);
                    mBtnLearningProgress.setChecked(false);
                }
            }
        });

        mLlLearningProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mBtnLearningProgress.isChecked()) {
                    resetData();
                    mListView.setDivider(TrainingFragment.this.getResources().getDrawable(R.drawable.common_list_divider));
                    // The learning-progress tab keeps the divider drawable but sets its height to
                    // 0.
                    mListView.setDividerHeight(0);
                    loadLearningProgressListData();

                    mBtnLearningProgress.setChecked(true);
                    mBtnAll.setChecked(false);
                    mBtnMyCourse.setChecked(false);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list of the checked tab; clicks on the learning-progress
                // tab do nothing.
                if (mBtnAll.isChecked()) {
                    selectCourseId = mCourseList.get(position).getString("kcid");
                    bought = mCourseList.get(position).getBoolean("sfgm");
                    // A kcjg of 0 forces bought to true, so a row with sfgm false and kcjg 0 still
                    // goes to the face check.
                    if (mCourseList.get(position).getFloat("kcjg") == 0) {//免费，不用购买即可学习
                        bought = true;
                    }
                    navigatorToCoursIntroduce();
                } else if (mBtnMyCourse.isChecked()) {
                    selectCourseId = mMyCourseList.get(position).getString("kcid");
                    // My-course rows take sfgm as it is, with no kcjg check.
                    bought = mMyCourseList.get(position).getBoolean("sfgm");
                    navigatorToCoursIntroduce();
                } else if (mBtnLearningProgress.isChecked()) {
                }
            }
        });
    }

    /**
     * Disposes the pending list request first, then clears all three lists, not just the checked
     * tab's, so a tab switch never shows rows from another tab. The adapters and totalCount are
     * left until the next response replaces them.
     */
    private void resetData() {
        if (listRequest != null) {
            listRequest.dispose();
        }
        pages = 1;
        mCourseList.clear();
        mMyCourseList.clear();
        mLearningProgressList.clear();
        // No adapter exists before the first page loads; otherwise the current one is told its
        // list is now empty so the rows disappear at once.
        if (mListView.getAdapter() != null) {
            ((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; unbind throws if called a second time.
        unbinder.unbind();
    }
}
