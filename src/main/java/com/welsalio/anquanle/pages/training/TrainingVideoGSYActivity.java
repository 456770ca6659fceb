/*
 * Plays a course section in an embedded player with optional full screen, and pauses it at regular
 * positions to ask for a verification code. The course detail is fetched on every resume, not on
 * creation. The first successful load starts the section; later loads only rebuild the grid from
 * the current sectionIndex. setVideo builds the player options and callbacks. Progress callbacks
 * drive handlePosition, which pauses playback and, 2 seconds later, shows a CodeDialog; closing
 * that dialog resumes playback. When playback completes, the player returns to portrait and, after
 * another 2 seconds, shows the end dialog and uploads progress. The isPlay and isPause flags gate
 * configuration changes and release.
 */
package com.welsalio.anquanle.pages.training;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.util.TrainVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class TrainingVideoGSYActivity extends BaseActivity {

    @BindView(R.id.m_video) TrainVideoPlayer detailPlayer;
    @BindView(R.id.m_tv_type) TextView mTvType;
    @BindView(R.id.m_tv_title) TextView mTvTitle;
    @BindView(R.id.m_tv_content) TextView mTvContent;
    @BindView(R.id.m_tv_chapter_num) TextView mTvChapterNum;
    @BindView(R.id.net_speed) TextView mTvNetSpeed;

    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    private JSONArray videoArray;
    private JSONObject section;
    private MyCourseVideoListAdapter myCourseVideoListAdapter;
    private int sectionIndex;
    private String courseId;
    private VideoEndDialog videoEndDialog;
    private OrientationUtils orientationUtils;
    /**
     * Next playback position, in milliseconds, at which a code is requested; setVideo resets it to
     * codeRangeTime.
     */
    private int codeBeginTime = 300000;//验证码第一次出现时长(毫秒)
    private int codeRangeTime = 300000;//验证码间隔时长(毫秒)
    /**
     * loadData runs on every resume, and this flag keeps each later reload from restarting
     * playback.
     */
    private boolean isFirstLoad = true;//是否是在数据加载之前调用setvideo
    private boolean isPlay;
    private boolean isPause;
    private boolean isCodeTime;
    private Timer netSpeedTimer = null;
    private TimerTask netSpeedTimerTask = null;
    private long videoTotalBytes = 0;
    private int speedCount = 0;
    /**
     * Created with the activity, so it posts to the main thread; onDestroy removes its pending
     * delayed dialogs and uploads.
     */
    private Handler mainHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_video_gsy);
        ButterKnife.bind(this);
        setNavigationBarVisible(false, false);

        // Nothing is loaded here, because onResume calls loadData, including right after creation.
        courseId = getIntent().getStringExtra("kcid");
        sectionIndex = getIntent().getIntExtra("sectionindex", 0);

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
                            JSONObject jsonObject = (JSONObject)result.get("kcxx");
                            mTvTitle.setText(jsonObject.getString("kcmc"));
                            mTvContent.setText(jsonObject.getString("kcjs"));
                            videoArray = JSONArray.parseArray(result.getString("xjlist"));
                            // Uses the current sectionIndex, so a section picked from the grid
                            // survives the reload that follows each resume.
                            section = (JSONObject)videoArray.get(sectionIndex);
                            loadDataList(videoArray);
                            //首次加载时需等待章节列表加载完成再进行handleSection，后续通过点击列表目录进行handleSection
                            if (isFirstLoad) {
                                handleSection();
                                isFirstLoad = false;
                            }
                        }

                    }
                });
    }

    private void handleSection() {
        mTvChapterNum.setText("第"+(sectionIndex+1)+"节");
        // A section with "sp" true gets the end dialog and a player that is set up but not
        // auto-started.
        if (section.getBoolean("sp")) {
            showEndDialog();
            setVideo(false);//加载还未播放的自由上课，则showEndDialog都是为true的状态，不需开始播放
        } else {
            setVideo(true);//加载可播放的自由上课，开始播放
        }
    }

    private void showEndDialog() {
        videoEndDialog = new VideoEndDialog(this, courseId, ""+(sectionIndex+1));
        videoEndDialog.show();
    }

    /**
     * 调用课程进度上传接口
     */
    private void uploadLearning() {
        Map<String, String> params = MyClient.newParams();
        params.put("token", MyClient.getToken());
        // Sends the one-based section number with the course id and node type "sp".
        params.put("xjh", ""+(sectionIndex+1));//当前课节号
        params.put("kcid", courseId);//课程id
        params.put("jdlx", "sp");//节点类型sp视频
        MyClient.getInstance().Api().updateProgress(params)
                .map(RxUtil.<Object>handleHttpResult())
                .compose(RxUtil.<Object>setThread())
                .subscribe(new HttpCallback<Object>(TrainingVideoGSYActivity.this) {
                    @Override
                    public void onSuccess(Object result) {
                        PopUtil.showToast("视频进度已上传");
                    }
                });
    }

    private void showCodeDialog() {
        // Dismiss is overridden so that every way the dialog closes resumes the paused playback
        // through the player's manager.
        new CodeDialog(TrainingVideoGSYActivity.this) {
            @Override
            public void dismiss() {
                super.dismiss();
                detailPlayer.getGSYVideoManager().start();
            }
        }.show();
    }

    private void loadDataList(List list) {
        myCourseVideoListAdapter = new MyCourseVideoListAdapter(this, list, courseId);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(myCourseVideoListAdapter);

        myCourseVideoListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                section = (JSONObject)videoArray.get(position);
                sectionIndex = position;
                handleSection();
            }
        });
    }

    private void startRun(final CodeDialog dialog) {
        final Disposable dispose = Observable.timer(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (dialog != null) {
                            dialog.dismiss();
                            setVideo(true);
                            PopUtil.showAlertDialog(TrainingVideoGSYActivity.this, R.string.alert, R.string.restart);
                        }
                    }
                });
        dialog.setOnDialogClear(new OnDialogClear() {
            @Override
            public void onDialogClear() {
                dispose.dispose();
            }
        });
        compositeDisposable.add(dispose);
    }

    private void setVideo(boolean isAutoStart) {
        hideSpeed();//切换视频先隐藏网速显示
        // The playable address comes directly from the section's "http_xj" field.
        String videoUrl = section.getString("http_xj");

        //外部辅助的旋转，帮助全屏
        if (orientationUtils != null) {
            // Detaches the previous rotation helper before a new one is bound to the player, so
            // only one listens per video.
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, detailPlayer);
        // 切换视频后验证码出现时间重新计算
        codeBeginTime = codeRangeTime;
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        //关闭页面按钮
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
          // Touch gestures, auto-rotation and caching are off; full screen follows the video's
          // size without animation.
          gsyVideoOption.setIsTouchWiget(false)
                  .setRotateViewAuto(false)
                  .setLockLand(false)
                  .setAutoFullWithSize(true)
                  .setShowFullAnimation(false)
                  .setNeedLockFull(false)
                  .setUrl(videoUrl)
                  .setCacheWithPlay(false)
                  .setVideoTitle("视频")
                  .setVideoAllCallBack(new GSYSampleCallBack() {
                      @Override
                      public void onPrepared(String url, Object... objects) {
                          super.onPrepared(url, objects);
                          //开始播放了才能旋转和全屏
                          orientationUtils.setEnable(true);
                          // Marks that playback was prepared; onDestroy and onConfigurationChanged
                          // both check this flag.
                          isPlay = true;
                      }

                      @Override
                      public void onEnterFullscreen(String url, Object... objects) {
                          super.onEnterFullscreen(url, objects);
                          Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                          Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                      }

                      @Override
                      public void onAutoComplete(String url, Object... objects) {
                          super.onAutoComplete(url, objects);
                          hideSpeed();//播放结束后隐藏网速显示
                          // Returns to portrait first, so the end dialog and progress upload,
                          // delayed by 2 seconds, happen outside full screen.
                          orientationUtils.backToProtVideo();
                          mainHandler.postDelayed(new Runnable() {
                              @Override
                              public void run() {
                                  showEndDialog();
                                  uploadLearning();
                              }
                          }, 2000);
                      }

                      @Override
                      public void onClickStartError(String url, Object... objects) {
                          super.onClickStartError(url, objects);
                          hideSpeed();//播放出错后隐藏网速显示
                      }

                      @Override
                      public void onQuitFullscreen(String url, Object... objects) {
                          super.onQuitFullscreen(url, objects);
                          if(orientationUtils != null) {
                              orientationUtils.backToProtVideo();
                          }
                      }

                      @Override
                      public void onClickStartIcon(String url, Object... objects) {
                          super.onClickStartIcon(url, objects);
                      }
                  })
                  .setLockClickListener(new LockClickListener() {
                      @Override
                      public void onClick(View view, boolean lock) {
                          if (orientationUtils != null) {
                              //配合下方的onConfigurationChanged
                              orientationUtils.setEnable(!lock);
                          }
                      }
                  })
                  .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                      @Override
                      public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                          Log.d("网速：", detailPlayer.getNetSpeedText());
                          // Each progress tick carries the position and duration in milliseconds
                          // and checks whether a code is due.
                          handlePosition(currentPosition, duration);
                      }
                  })
                  .build(detailPlayer);

        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(TrainingVideoGSYActivity.this, true, true);
            }
        });

        //加载还未播放的自由上课，则showEndDialog都是为true的状态，不需开始播放，加载可播放的自由上课，开始播放
        if (isAutoStart) {
            // Without auto-start the player waits for the user to press play.
            detailPlayer.startPlayLogic();
        }
    }

    private void showSpeed() {
    }

    /**
     * 隐藏网速
     */
    private void hideSpeed() {
        mTvNetSpeed.setVisibility(View.INVISIBLE);
    }

    /**
     * 播放位置计算，到达验证码出现时间时暂停播放并弹出验证码
     * @param currentPosition 毫秒
     */
    private void handlePosition(int currentPosition, int duration) {
        // From 300000, reaching 300000 ms moves the target to 600000 and pauses; a jump past
        // several targets advances one step per tick.
        if (currentPosition >= codeBeginTime) {
            codeBeginTime += codeRangeTime;
            // Leaves full screen before pausing, so the code dialog shows over the portrait
            // layout.
            orientationUtils.backToProtVideo();
            detailPlayer.getGSYVideoManager().pause();
            //延迟2s弹出验证码
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCodeDialog();
                }
            }, 2000);

        }
    }

    @Override
    protected void onResume() {
        if (detailPlayer != null) {
            // Resumes the current player, which may be the full-screen copy, and clears isPause
            // before the data reload.
            detailPlayer.getCurrentPlayer().onVideoResume(false);
            isPause = false;
        }
        loadData();// 每次onResume都要重新加载数据
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        if (detailPlayer != null) {
            // Pauses the current player, and isPause stops configuration changes from being
            // forwarded while paused.
            detailPlayer.getCurrentPlayer().onVideoPause();
            isPause = true;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed code dialogs, end dialogs and uploads so none run after the
        // activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        if (detailPlayer != null) {
            // The player is released only if it reached onPrepared at least once.
            if (isPlay) {
                detailPlayer.getCurrentPlayer().release();
            }
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (detailPlayer != null) {
            if (orientationUtils != null) {
                // Returns to portrait first; backFromWindowFull returns true when it closed a
                // full-screen player, which consumes the press.
                orientationUtils.backToProtVideo();
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation is passed to the player only while a prepared video is not paused.
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }
}
