/*
 * Shows a public course either in a video player or as a document in the TBS reader, depending on
 * the course type passed in the Intent. For a video, onCreate hides the status and navigation
 * bars, shows the player and starts streaming by file name. Otherwise it shows the reader and
 * builds a tokened download URL. initDoc then opens a cached copy in the external aTbs folder, or
 * downloads it there with OkGo first. displayFile opens the file in TbsReaderView and offers a
 * restart when the reader cannot preopen that type. onDestroy cancels this activity's downloads,
 * closes the waiting dialog, stops the reader and releases the players.
 */
package com.welsalio.anquanle.pages.training;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseActivity;
import com.welsalio.anquanle.jcvideoplayer_lib.JCVideoPlayer;
import com.welsalio.anquanle.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.welsalio.anquanle.util.AppUtil;
import com.welsalio.anquanle.util.PopUtil;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公共课程，视频或ppt等格式
 */
public class PubCourseActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    /**
     * The value under this key is the course file name. It becomes part of both server URLs and is
     * also the local cache file name.
     */
    public static final String COURSE_NAME = "wjlj";    // 课程文件路径 intent key
    public static final String COURSE_TYPE = "kjlx";    // 课件类型 intent key

    private X5WebView mX5WebView;   // 腾讯X5webView类
    /**
     * Created only on the document path; it stays null for videos, which is why onDestroy checks
     * it.
     */
    private TbsReaderView mTbsReaderView;   // tbs阅读器
    @BindView(R.id.tbs_view)
    RelativeLayout tbsView;
    @BindView(R.id.video_view)
    JCVideoPlayerStandard videoView;


    private String courseName; // 课程文件名
    private String courseType; // 视频 or 文档

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_course);
        ButterKnife.bind(this);

        setTitle("公共课程");
        setBackButtonVisible(true);


        courseName = getIntent().getStringExtra(COURSE_NAME);
        // The type is compared with "视频" ignoring case. A null or any other value takes the
        // document branch.
        courseType = getIntent().getStringExtra(COURSE_TYPE);

        // 根据课件类型处理不同的显示方式
        if ("视频".equalsIgnoreCase(courseType)) {
            // 隐藏状态栏和顶部标题
            AppUtil.hideStatusBar(this, true);
            setNavigationBarVisible(false, false);
            // Runs after the bars are hidden, so the video fills the screen.
            setTransparent();   // 沉浸式状态栏

            // 显示播放界面
            tbsView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // 进行视频播放加载
            setVideo();
        } else {
            // 显示状态栏和顶部标题
            AppUtil.hideStatusBar(this, false);
            setNavigationBarVisible(true, true);

            tbsView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);


            // Uri.encode escapes the file name for the path, so "a b.ppt" becomes "a%20b.ppt". The
            // token is appended as a query parameter.
            String url = "https://courses.example/DSFApp/manager/download/api/ggkj/" + Uri.encode(courseName) + "?token=" + MyClient.getToken();

            // 文档格式
            mTbsReaderView = new TbsReaderView(this, this);
            // The reader fills tbsView, so it takes the visible area left after the title bar.
            tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // createFile makes sure the aTbs folder exists and returns its path; the file is
            // stored there under courseName.
            initDoc(url, createFile());
        }
    }

    /**
     * 加载视频课程
     */
    private void setVideo() {
        // The video streams directly from this address and is not downloaded into aTbs.
        String videoUrl = "http://courses.example/DSFAppUpload/" + Uri.encode(courseName);
        // Playback starts only when setUp accepts the URL.
        if (videoView.setUp(videoUrl, 0, "", "", "", false)) {
            videoView.startPlayLocic();
        }
    }


    /**
     * 初始化tbsview
     *
     * @param url     文档url
     * @param tempdir 存储路径
     */
    private void initDoc(String url, String tempdir) {
        Log.d("print", "---substring---" + url.substring(url.lastIndexOf("/"), url.length()));
        File localFile = new File(tempdir, courseName);
        // The cache is keyed only by file name. Any existing file with that name is opened as is,
        // and nothing is downloaded.
        if (localFile.exists()) {
            Log.d("print", "本地存在");
            displayFile(localFile.toString(), courseName);
        } else {
            // The waiting dialog is closed in both onSuccess and onError, and again in onDestroy.
            PopUtil.showWaitingDialog(this);
            ((GetRequest) OkGo.get(url)
                    .tag(this))
                    .execute(new FileCallback(tempdir, courseName) {
                        // FileCallback has already written the body to tempdir/courseName, so this
                        // file is the one initDoc checks for next time.
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            // file 即为文件数据，文件保存在指定目录
                            PopUtil.dismissWaitingDialog();
                            Log.d("print", "下载文件成功");
                            displayFile(file.toString(), courseName);
                            Log.d("print", "" + file.getName());
                        }

                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            //这里回调下载进度
                            Log.d("print", "总大小---" + totalSize + "---文件下载进度---" + progress);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // On failure the dialog closes and the reader stays empty.
                            super.onError(call, response, e);
                            //下载失败
                            PopUtil.dismissWaitingDialog();
                        }
                    });
        }
    }

    /**
     * 显示文档内容
     *
     * @param filePath 文档路径
     * @param fileName 文档名
     */
    private void displayFile(String filePath, String fileName) {
        // The reader gets a scratch folder inside aTbs; if mkdir fails, this is only logged and
        // the path is passed anyway.
        String bsReaderTemp = createFile() + "/TbsReaderTemp";
        File bsReaderTempFile = new File(bsReaderTemp);
        if (!bsReaderTempFile.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            boolean mkdir = bsReaderTempFile.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", bsReaderTemp);
        // The type comes from the name's extension, so "lesson.pptx" is preopened as "pptx".
        boolean b = mTbsReaderView.preOpen(getFileType(fileName), false);
        Log.d("print", "查看文档---" + b);
        if (b) {
            mTbsReaderView.openFile(bundle);
        } else {
            // When preOpen returns false, the user can only confirm a restart of the whole app.
            PopUtil.showAlertDialog(this, "提示", "首次使用需要重启初始化文档", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    restartAPP();
                }
            });
        }
    }

    /**
     * 获取文档后缀名
     *
     * @param paramString 文档名
     */
    private String getFileType(String paramString) {
        // A null or empty name gives an empty type.
        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return "";
        }

        Log.d("print", "paramString:" + paramString);

        // lastIndexOf keeps only the last extension: "notes.v2.doc" gives "doc", "readme" gives
        // "", and "file." gives "".
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return "";
        }

        String suffix = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + suffix);
        return suffix;
    }


    /**
     * 创建文件夹
     *
     * @return 文件夹路径
     */
    private String createFile() {
        // The folder sits at the root of external storage. mkdir creates a single level, and its
        // failure is only logged, so the path is returned either way.
        File tbsFile = new File(Environment.getExternalStorageDirectory().toString()
                + "/aTbs");
        if (!tbsFile.exists()) {
            Log.d("print", "准备创建/file！！");
            boolean mkdir = tbsFile.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/file失败！！！！！");
            }
        }
        return tbsFile.toString();
    }


    /**
     * Reader callbacks are ignored.
     */
    @Override
    public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the download tagged with this activity in initDoc, so its callbacks do not run
        // after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        PopUtil.dismissWaitingDialog();
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
            mTbsReaderView = null;
        }
        // Releases players for both branches, including when the video path was never taken.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // 实现JCVideoPlayerStandard自身的对返回键的监听
        if (JCVideoPlayer.backPress()) {
            // When JCVideoPlayer reports that it handled the back press, the activity stays open.
            return;
        }
        finish();
    }


    /**
     * 重启app，解决首次加载文档的问题
     */
    public void restartAPP() {
        // The launch intent for this package points at the app's entry activity.
        Intent intent = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The process is killed after startActivity, so the relaunched entry activity comes up in
        // a new process.
        Process.killProcess(Process.myPid());
    }
}
