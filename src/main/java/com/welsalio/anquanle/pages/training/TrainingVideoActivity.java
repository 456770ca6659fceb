/*
 * Plays one section of a course in a full-screen window. On creation it reads the course id and
 * starting section index from the intent, fetches the course detail, fills in the title and
 * description, and picks the current section from the parsed "xjlist" array. It then plays that
 * section and lists all sections in a three-column grid. Tapping a grid item replaces both the
 * shared section and sectionIndex and replays. Whenever the player hands over a CodeDialog, a
 * 60-second timer starts; if the dialog is still open when the timer fires, playback is rebuilt
 * and an alert is shown.
 */
package com.welsalio.anquanle.pages.training;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.adapter.MyCourseVideoListAdapter;
import com.welsalio.anquanle.adapter.OnItemClickListener;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.jcvideoplayer_lib.JCMediaManager;
import com.welsalio.anquanle.jcvideoplayer_lib.JCVideoPlayer;
import com.welsalio.anquanle.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.view.FaceDetectInvisibleFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TrainingVideoActivity extends BaseActivity implements FaceDetectInvisibleFragment.OnFragmentInteractionListener {

    /**
     * Shared player singleton; its mediaPlayer is released before every new setup and again when a
     * code dialog times out.
     */
    private JCMediaManager jcMediaManager;

    @BindView(R.id.m_video) JCVideoPlayerStandard mVideo;
    @BindView(R.id.m_tv_type) TextView mTvType;
    @BindView(R.id.m_tv_title) TextView mTvTitle;
    @BindView(R.id.m_tv_content) TextView mTvContent;
    @BindView(R.id.m_tv_chapter_num) TextView mTvChapterNum;

    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Parsed "xjlist" entries; both the first load and grid clicks index into it, so every index
     * used must be below its size.
     */
    private JSONArray videoArray;
    private JSONObject section;
    private MyCourseVideoListAdapter myCourseVideoListAdapter;
    /**
     * Zero-based, but shown and passed on one-based: index 2 yields the label "第3节" and the string
     * "3" for the player and end dialog.
     */
    private int sectionIndex;
    private String courseId;
    private VideoEndDialog videoEndDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated so the window opens without a status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_training_video);
        ButterKnife.bind(this);
        setTransparent();
        setNavigationBarVisible(false, false);

        // Read before loadData, because the request and the list adapter both use courseId.
        courseId = getIntent().getStringExtra("kcid");
        sectionIndex = getIntent().getIntExtra("sectionindex", 0);

        jcMediaManager = JCMediaManager.instance();
        loadData();

        // Each CodeDialog the player reports starts its own timeout through startRun.
        OnDialogShow dialogShowListener = new OnDialogShow() {
            @Override
            public void onDialogShow(CodeDialog dialog) {
                startRun(dialog);
            }
        };
        mVideo.setOnDialogShow(dialogShowListener);
    }

    private void loadData() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        params.put("kcid", courseId);
        MyClient.getInstance().Api().getCourseDetail(params)
                .map(RxUtil.<JSONObject>handleHttpResult())
                .compose(RxUtil.<JSONObject>setThread())
                .subscribe(new HttpCallback<JSONObject>(this) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (result != null) {
                            // The "kcxx" object supplies the title under "kcmc" and the
                            // description under "kcjs".
                            JSONObject jsonObject = (JSONObject)result.get("kcxx");
                            mTvTitle.setText(jsonObject.getString("kcmc"));
                            mTvContent.setText(jsonObject.getString("kcjs"));
                            videoArray = JSONArray.parseArray(result.getString("xjlist"));
                            // The intent's index chooses the opening section; an index outside the
                            // array makes get throw.
                            section = (JSONObject)videoArray.get(sectionIndex);
                            // Playback is set up before the list is built, so the video starts
                            // even while the grid is still empty.
                            handleSection();
                            loadDataList(videoArray);
                        }

                    }
                });
    }

    private void handleSection() {
        mTvChapterNum.setText("第"+(sectionIndex+1)+"节");
        // When "sp" is true the end dialog appears, yet setVideo below still runs and plays the
        // section.
        if (section.getBoolean("sp")) {
            showEndDialog();
        }

        setVideo();
    }

    private void showEndDialog() {
        // Closes the previous end dialog so switching sections never stacks two of them.
        if (videoEndDialog != null) {
            videoEndDialog.dismiss();
        }
        videoEndDialog = new VideoEndDialog(this, courseId, ""+(sectionIndex+1));
        videoEndDialog.show();
    }

    private void loadDataList(List list) {
        myCourseVideoListAdapter = new MyCourseVideoListAdapter(this, list, courseId);
        // Three columns, despite the local variable's name.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(myCourseVideoListAdapter);

        myCourseVideoListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Updates section and index together before handleSection, which relies on both.
                section = (JSONObject)videoArray.get(position);
                sectionIndex = position;
                handleSection();
            }
        });
    }

    private void startRun(final CodeDialog dialog) {
        // Fires once, 60 seconds after the dialog appears; the result is delivered on the main
        // thread because it touches views and the player.
        final Disposable dispose = Observable.timer(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (dialog != null) {
                            dialog.dismiss();
                            jcMediaManager.mediaPlayer.release();
                            // Drops the player's reference to the expired dialog before the video
                            // is set up again.
                            mVideo.codeDialog = null;
                            setVideo();
                            // The user is told to start over after the player has been reset.
                            PopUtil.showAlertDialog(TrainingVideoActivity.this, R.string.alert, R.string.restart);
                        }
                    }
                });
        // Answering the dialog clears it, which cancels the timer so the reset never fires
        // afterwards.
        dialog.setOnDialogClear(new OnDialogClear() {
            @Override
            public void onDialogClear() {
                dispose.dispose();
            }
        });
        compositeDisposable.add(dispose);
    }

    private void setVideo() {
        // The section's "xj" value is URL-encoded before it is appended to the base address, so
        // spaces and other reserved characters are escaped.
        String videoUrl = "http://video.example/DSFAppUpload/" + URLEncoder.encode(section.getString("xj"));
        // Releases whatever was playing before the player is pointed at the new address.
        jcMediaManager.mediaPlayer.release();
        // Playback starts only when setUp reports success.
        if (mVideo.setUp(videoUrl, 0, "", courseId, ""+(sectionIndex+1))) {
            mVideo.startPlayLocic();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases all players whenever the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, for example to leave full screen, the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onNoFace() {

    }
}
