/*
 * Shows the details of one alarm, passed in as the serializable extra "alarmEntity", then fetches
 * its attachments and adds them as views: picture items become scaled, rounded images in one
 * container, and video items become video players in another. onCreate binds the views and calls
 * initData. initData fills the text fields from the entity and only then sends the attachment
 * request. The response is stored in mAttachmentEntity and turned into views by addImageAndVideo.
 * While each video is built it sets detailPlayer and orientationUtils, which the back, lifecycle
 * and configuration hooks share; isPlay and isPause gate rotation handling and release.
 */
package com.welsalio.anquanle.pages.alarm;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.entity.AlarmMediaEntity;
import com.welsalio.anquanle.entity.AttachmentEntity;
import com.welsalio.anquanle.entity.AttachmentItemEntity;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.net.HttpResult;
import com.welsalio.anquanle.util.AppUtil;
import com.welsalio.anquanle.util.RxUtil;
import com.welsalio.anquanle.view.RoundTransform;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报警详情-多媒体
 */
public class AlarmDetailMediaActivity extends BaseActivity {

    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;

    @BindView(R.id.videoLayout)
    LinearLayout videoLayout;

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    /**
     * Not bound from the layout. It stays null until the attachment response contains a video
     * item, which is why the back and lifecycle hooks check it for null first.
     */
    StandardGSYVideoPlayer detailPlayer;

    /**
     * Alarm read from the intent extras. initView and getAttachment both read it, so it must be
     * set before either runs.
     */
    private AlarmMediaEntity alarmEntitiy;

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.car_num)
    TextView tvCarNum;
    @BindView(R.id.v)
    TextView tvV;
    @BindView(R.id.alarm_time)
    TextView tvAlarmTime;
    @BindView(R.id.location)
    TextView tvLocation;

    /**
     * Set true once a player reports it is prepared, and never reset. onConfigurationChanged and
     * onDestroy rely on it.
     */
    private boolean isPlay;
    /**
     * Follows the activity's pause and resume while a player exists, so a rotation while paused is
     * not passed to the player.
     */
    private boolean isPause;
    private OrientationUtils orientationUtils;

    /**
     * Last attachment response; addImageAndVideo reads its list.
     */
    private AttachmentEntity mAttachmentEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_detail_media);
        // Binding must come before initData, because initView writes to the bound text views.
        ButterKnife.bind(this);

        setTitle("报警详情");
        setBackButtonVisible(true);

        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, nothing is shown and nothing is requested.
        if (bundle != null) {
            alarmEntitiy = (AlarmMediaEntity) bundle.getSerializable("alarmEntity");
            // The header is filled from the entity before the attachment request, so it is visible
            // while the request runs.
            initView();
            getAttachment();
        }
    }

    /**
     * Requests the attachments of this alarm by its platform alarm id and warn time, with the time
     * formatted as yyyy-MM-dd HH:mm:ss in the default time zone. handleHttpResult maps the
     * HttpResult to the AttachmentEntity the callback takes, and the callback stores it and builds
     * the media views.
     */
    private void getAttachment() {
        Map<String, String> params = new HashMap<>();
        SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = inputSdf.format(new Date(alarmEntitiy.getWarnTime()));
        params.put("warnTime", time);
        params.put("platformAlarmId", alarmEntitiy.getPlatformAlarmId());
        MyClient.getInstance().Api().alarmAttachment(params)
                .compose(RxUtil.setThread())
                .map(RxUtil.handleHttpResult())
                .subscribe(new HttpCallback<AttachmentEntity>(this) {
                    @Override
                    public void onSuccess(AttachmentEntity attachmentEntity) {
                        mAttachmentEntity = attachmentEntity;
                        addImageAndVideo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only HttpCallback's default handling applies, so no media views are
                        // added on failure.
                        super.onError(e);
                    }
                });
    }

    /**
     * Fills the header. A null alarm level or location shows "-", so an alarm with primary type P,
     * content C and no level is titled "P/C/-". Speed gets a km/h suffix, and the warn time uses
     * the same pattern as the request.
     */
    private void initView() {
        final SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        tvTitle.setText(alarmEntitiy.getPrimaryType()+"/"+alarmEntitiy.getAppAlarmContent()+"/"+(alarmEntitiy.getAlarmLever() == null ?  "-" : alarmEntitiy.getAlarmLever()));
        tvCarNum.setText("车牌号："+alarmEntitiy.getVehicleNum());
        tvV.setText("速度："+alarmEntitiy.getSpeed()+"km/h");
        tvAlarmTime.setText("报警时间："+inputSdf.format(new Date(alarmEntitiy.getWarnTime())));
        tvLocation.setText("报警地点："+(alarmEntitiy.getLocation() == null ?  "-" : alarmEntitiy.getLocation()));
    }

    /**
     * 添加图片和视频
     */
    private void addImageAndVideo(){
        List<AttachmentItemEntity> entities = mAttachmentEntity.getAttachment();

        Resources r = getResources();
        int videoHeight = AppUtil.getSreenWidth(this) * 9 / 16;
        // Video rows fill the width at a 16:9 height computed with integer arithmetic: a 1080 px
        // wide screen gives 1080 * 9 / 16 = 607 px.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.getSreenWidth(this) * 9 / 16);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Images keep their own height and sit 20 dp below the previous view; at a density of 3
        // that is 60 px.
        layoutParams2.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());

        for(AttachmentItemEntity entity: entities){
            // Types "00" and "01" are shown as images and "02" as video; any other type adds
            // nothing.
            if( entity.getFileType().equals("01") || entity.getFileType().equals("00")){
                ImageView img = new ImageView(this);
                contentLayout.addView(img, layoutParams2);
                // Corners are rounded first, then mTransformation scales the bitmap to the screen
                // width. The loading image shows until then, and the failure image replaces it if
                // loading fails.
                Picasso.get().load(entity.getFileUrl())
                        .placeholder(R.mipmap.ic_loading)
                        .error(R.mipmap.ic_load_fail)
                        .transform(new RoundTransform(5))
                        .transform(mTransformation)
                        .into(img);
            }
            else if(entity.getFileType().equals("02")){
                // Each "02" item creates a new player and overwrites detailPlayer and
                // orientationUtils, so the lifecycle hooks reach only the last video; the player's
                // own callbacks keep its own player and orientationUtils.
                detailPlayer = new StandardGSYVideoPlayer(this);
                final StandardGSYVideoPlayer player = detailPlayer;
                videoLayout.addView(detailPlayer, layoutParams1);

                //外部辅助的旋转，帮助全屏
                orientationUtils = new OrientationUtils(this, detailPlayer);
                final OrientationUtils playerOrientation = orientationUtils;
                //初始化不打开外部的旋转
                orientationUtils.setEnable(false);

                //设置返回键
                detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Routes the player's own back button through onBackPressed, so
                        // full-screen is left before the activity closes.
                        onBackPressed();
                    }
                });

                // Gestures are on, automatic rotation is off and playback is not cached. Rotation
                // is instead driven by orientationUtils, which the prepare callback enables.
                // Full-screen shows a lock button whose state the lock listener handles.
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                gsyVideoOption.setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setAutoFullWithSize(true)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(true)
                        .setUrl(entity.getFileUrl())
                        .setCacheWithPlay(false)
                        .setVideoTitle("AI报警视频")
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                //开始播放了才能旋转和全屏
                                playerOrientation.setEnable(true);
                                // Set only here, so rotation handling and release in onDestroy
                                // start only after a player has first prepared.
                                isPlay = true;
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                // Returns the screen to portrait when full-screen is left.
                                playerOrientation.backToProtVideo();
                            }
                        }).setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        //配合下方的onConfigurationChanged
                        playerOrientation.setEnable(!lock);
                    }
                }).build(detailPlayer);

                detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //直接横屏
                        playerOrientation.resolveByClick();
                        // The activity is first rotated through this player's own
                        // orientationUtils, then this player enters window full-screen.
                        player.startWindowFullscreen(AlarmDetailMediaActivity.this,true,true);
                    }
                });
            }
        }
    }

    /**
     * Scales each loaded bitmap to the screen width and keeps its aspect ratio: a 400 x 300 source
     * on a 1080 px screen has ratio 0.75 and becomes 1080 x 810.
     */
    private  Transformation mTransformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            int desiredWidth = AppUtil.getSreenWidth(AlarmDetailMediaActivity.this);
            // A zero width would make the ratio divide by zero, so the bitmap is returned as is.
            if (source.getWidth() == 0) {
                return source;
            }
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            int desiredHeight = (int)(desiredWidth * aspectRatio);
            // A very flat image can round down to height 0, which createScaledBitmap rejects, so
            // it is returned unscaled.
            if (desiredHeight == 0 || desiredWidth == 0) {
                return source;
            }
            Bitmap result = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false);
            // The source is recycled only when a new bitmap was made. createScaledBitmap may
            // return the source itself at the same size, and that object must stay usable.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart in its cache.
            return "transformation desiredWidth";
        }
    };

    @Override
    public void onBackPressed() {
        // With a player present, the screen returns to portrait first. backFromWindowFull returns
        // true when it left a full-screen window, and that consumes the back press.
        if (detailPlayer != null) {
            if(orientationUtils != null){
                orientationUtils.backToProtVideo();
            }
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().onVideoPause();
            // Recorded so onConfigurationChanged ignores rotations until onResume.
            isPause = true;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // onResume also runs on first start, when detailPlayer is still null, so nothing is
        // resumed then.
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().onVideoResume(false);
            isPause = false;
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailPlayer != null) {
            // A player that never prepared is not released. The orientation listener is released
            // whenever a player was built.
            if(isPlay){
                detailPlayer.getCurrentPlayer().release();
            }
            if (orientationUtils != null) {
                orientationUtils.releaseListener();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotations while playing are passed to the player with orientationUtils, which enters
            // or leaves full-screen. isPlay is only set by a built player, so detailPlayer is set
            // here.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Sends an alarm id to the read-state endpoint. Without handleHttpResult the callback gets the
     * whole HttpResult, and it ignores it.
     */
    private void setMessageRead(String alarm_id) {
        Map<String, String> params = new HashMap<>();
        params.put("alarm_id", alarm_id);
        MyClient.getInstance().Api().updateBJRead(params)
                .compose(RxUtil.setThread())
                .subscribe(new HttpCallback<HttpResult<JSONObject>>(this) {
                    @Override
                    public void onSuccess(HttpResult<JSONObject> jsonObjectHttpResult) {

                    }
                });
    }
}
