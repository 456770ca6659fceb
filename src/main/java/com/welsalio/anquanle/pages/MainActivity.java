/*
 * Hosts the app's four bottom-bar tabs and runs an in-app update flow. Each tab is a Fragment
 * created on first selection, then hidden or shown in one container so it keeps its state. On
 * creation the activity asks the server for version info; when the reported version code is above
 * the installed one, a dialog that the back key cannot close offers the update. Accepting asks for
 * storage permission, downloads the package with xUtils, asks for install permission on Android 8
 * and later, checks the package name and signatures against the installed app, and then hands the
 * file to the system installer. The fields url, force, apkFile and the dialog's views carry state
 * between these callback steps.
 */
package com.welsalio.anquanle.pages;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.welsalio.anquanle.R;
import com.welsalio.anquanle.api.MyClient;
import com.welsalio.anquanle.base.BaseExitActivity;
import com.welsalio.anquanle.delegate.MainActivityDelegate;
import com.welsalio.anquanle.net.HttpCallback;
import com.welsalio.anquanle.pages.alarm.AlarmListActivity;
import com.welsalio.anquanle.pages.alarm.AlarmListMediaActivity;
import com.welsalio.anquanle.pages.index.IndexFragment;
import com.welsalio.anquanle.pages.mine.MineFragment;
import com.welsalio.anquanle.pages.statistics.StatisticsFragment;
import com.welsalio.anquanle.pages.training.TrainingFragment;
import com.welsalio.anquanle.util.PopUtil;
import com.welsalio.anquanle.util.RxUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseExitActivity implements BottomNavigationBar.OnTabSelectedListener, MainActivityDelegate, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.bottom_navigation_bar)
    public BottomNavigationBar bottomNavigationBar;

    /**
     * Each fragment field stays null until its tab is first chosen; hideFragments and
     * onTabSelected read null as not yet added.
     */
    private IndexFragment indexFragment = null;
    private TrainingFragment trainingFragment = null;
    private StatisticsFragment statisticsFragment = null;
    private MineFragment mineFragment = null;
    /**
     * Copied from the server's isForce value; 1 makes the cancel button close the activity as well
     * as the dialog.
     */
    private int force;
    /**
     * Full download address built in checkUpdate; read again after storage permission is granted.
     */
    private String url;
    private TextView tv_version;
    private TextView tv_content;
    private TextView pd_percent;
    private LinearLayout ll_progress;
    private ProgressBar pb_updata;
    private RelativeLayout rl_upadte;
    private String versionContent;
    /**
     * Built in showDiaLogLoading; UpadteCancle dismisses it only when it is non-null.
     */
    private Dialog updataDig;
    /**
     * The three request codes differ so the permission and activity-result callbacks can tell
     * which step is returning: 701 install permission, 702 settings screen, 703 storage
     * permission.
     */
    public static final int INSTALL_APK_REQUEST_CODE = 701;
    public static final int INSTALL_APK_ALLOW_CODE = 702;
    public static final int WRITE_INTERNAL_CODE = 703;
    /**
     * Set when the download succeeds; every install path reads it.
     */
    private File apkFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initNavigation, which uses bottomNavigationBar.
        ButterKnife.bind(this);
        initNavigation();
        MainActivity context = this;
        setRightButton(R.mipmap.alarm_entry, R.string.empty_string, (view -> {
            Intent intent = new Intent();
            // The user's province field picks the alarm list: the literal shown opens the media
            // variant, and any other value opens the plain list.
            if (MyClient.getUser().getQysheng().equals("上海")) {
                intent.setClass(context, AlarmListMediaActivity.class);
                startActivity(intent);
            } else {
                intent.setClass(context, AlarmListActivity.class);
                startActivity(intent);
            }

        }));
        // The version check runs each time the activity is created.
        checkUpdate();
    }

    private void initNavigation() {
        bottomNavigationBar.setTabSelectedListener(this);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // The order of addItem fixes the positions used in onTabSelected: 0 index, 1 statistics, 2
        // course (trainingFragment), 3 mine.
        bottomNavigationBar.addItem(
                new BottomNavigationItem(R.mipmap.index_highlight, getResources().getString(R.string.tab_index)).
                        setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.index_normal)).setInActiveColorResource(R.color.tab_txt_color_normal).setActiveColorResource(R.color.tab_txt_color_active)).
                addItem(new BottomNavigationItem(R.mipmap.statictis_highlight, getResources().getString(R.string.tab_statictis)).setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.statictis_normal)).setInActiveColorResource(R.color.tab_txt_color_normal).setActiveColorResource(R.color.tab_txt_color_active)).
                addItem(new BottomNavigationItem(R.mipmap.course_highlight, getResources().getString(R.string.tab_course)).setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.course_normal)).setInActiveColorResource(R.color.tab_txt_color_normal).setActiveColorResource(R.color.tab_txt_color_active)).
                addItem(new BottomNavigationItem(R.mipmap.min_highlight, getResources().getString(R.string.tab_mine)).setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.mine_normal)).setInActiveColorResource(R.color.tab_txt_color_normal).setActiveColorResource(R.color.tab_txt_color_active)).
                setFirstSelectedPosition(0).
                initialise();
        // The first tab's fragment is put in place here.
        setDefaultFragment();
    }

    private void setDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        indexFragment = IndexFragment.newInstance();
        // Storing the instance in indexFragment lets case 0 reuse it later instead of adding a
        // second copy.
        transaction.replace(R.id.fl_container, indexFragment);
        transaction.commit();
    }

    @Override
    public void onTabSelected(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every fragment already added before showing one leaves only the selected tab
        // visible.
        hideFragments(transaction);
        switch (position) {
            case 0:
                // Example: the first tap on tab 0 after indexFragment is cleared adds a new
                // instance; later taps only show it.
                if (indexFragment == null) {
                    indexFragment = IndexFragment.newInstance();
                    transaction.add(R.id.fl_container, indexFragment);
                }
                transaction.show(indexFragment);
                setTitle("安全了");
                // The alarm button on the right appears only on the first tab.
                setRightBtnVisible(true);
                break;
            case 1:
                if (statisticsFragment == null) {
                    statisticsFragment = StatisticsFragment.newInstance();
                    transaction.add(R.id.fl_container, statisticsFragment);
                }
                transaction.show(statisticsFragment);
                setTitle("报表");
                setRightBtnVisible(false);
                break;
            case 2:
                if (trainingFragment == null) {
                    trainingFragment = TrainingFragment.newInstance();
                    transaction.add(R.id.fl_container, trainingFragment);
                }
                transaction.show(trainingFragment);
                setTitle("培训");
                setRightBtnVisible(false);
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                    transaction.add(R.id.fl_container, mineFragment);
                }
                transaction.show(mineFragment);
                setTitle("管理");
                setRightBtnVisible(false);
                break;
        }
        // One commit applies the hide, add and show steps together.
        transaction.commit();
    }

    @Override
    public void setHeadTitle(String title) {
        // Sets the fixed mine_title resource whatever string is passed.
        setTitle(R.string.mine_title);
    }

    /**
     * 隐藏fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs that were never opened.
        if (indexFragment != null) {
            transaction.hide(indexFragment);
        }
        if (trainingFragment != null) {
            transaction.hide(trainingFragment);
        }
        if (statisticsFragment != null) {
            transaction.hide(statisticsFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Nothing happens on unselect or reselect, so tapping the current tab again leaves it as it
     * is.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Sends an empty parameter map; the HttpCallback built with this activity shows the waiting
     * dialog during the request.
     */
    private void checkUpdate() {
        MyClient.getInstance().Api().getVersion(new HashMap<>()).compose(RxUtil.setThread())
                .map(RxUtil.handleHttpResult())
                .subscribe(new HttpCallback<JSONObject>(this) {
                    @Override
                    public void onSuccess( JSONObject jsonObject) {
                        // All three values come from the nested version object; appUpdateUrl is
                        // appended to a fixed base address.
                        force = jsonObject.getJSONObject("version").getIntValue("isForce");
                        url = "http://updates.example/DSFApp/" + jsonObject.getJSONObject("version").getString("appUpdateUrl");
                        versionContent = jsonObject.getJSONObject("version").getString("content");

                        // The prompt appears only when the server's appVersion is strictly
                        // greater: server 12 against installed 11 shows it, and 11 against 11 does
                        // not.
                        if (jsonObject.getJSONObject("version").getIntValue("appVersion") > getAppVersionCode(getApplicationContext()) && url != null) {
                            showDiaLogLoading();
                        }
                    }
                });

    }


    /**
     * Returns the installed versionCode, or 1 when the package lookup throws.
     */
    public static int getAppVersionCode(Context context) {
        int versioncode = 1;
        try {
            //获取包管理器
            PackageManager pm = context.getPackageManager();
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            //返回版本号
            versioncode = packageInfo.versionCode;
        } catch (Exception e) {
            //如果出现异常处理，需要打印异常信息
            Log.e("VersionInfo", "Exception", e);
        }
        return versioncode;
    }

    /**
     * Returns the installed versionName, or "1.0" when the lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String versioncode = "1.0";
        try {
            //获取包管理器
            PackageManager pm = context.getPackageManager();
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            //返回版本名称
            versioncode = packageInfo.versionName;
        } catch (Exception e) {
            //如果出现异常处理，需要打印异常信息
            Log.e("VersionInfo", "Exception", e);
        }
        return versioncode;
    }


    /**
     * Builds a new dialog on each call and reassigns the view fields, so later download callbacks
     * update the latest dialog's views.
     */
    public void showDiaLogLoading() {
        updataDig = new Dialog(this, R.style.loading_dialog);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view = inflater.inflate(R.layout.upadteversion_dialog, null);
        rl_upadte = view.findViewById(R.id.rl_upadte);
        ll_progress = view.findViewById(R.id.ll_progress);
        tv_version = view.findViewById(R.id.tv_version);
        tv_content = view.findViewById(R.id.tv_content);
        if (versionContent != null) {
            tv_content.setText(versionContent);
        }

        pb_updata = view.findViewById(R.id.pb_progress);
        pd_percent = view.findViewById(R.id.pd_percent);
        view.findViewById(R.id.bt_update_cancle).setOnClickListener(this);
        view.findViewById(R.id.bt_update).setOnClickListener(this);
        updataDig.setContentView(view);
        // Not cancelable, so the back key cannot dismiss it; only the cancel button closes it.
        updataDig.setCancelable(false);
        updataDig.show();
    }

    /**
     * Writing the package to external storage needs this permission; when it is missing, the
     * download continues in onRequestPermissionsResult under code 703.
     */
    private void getPermission() {
        int hasWriteExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteExternalPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_INTERNAL_CODE);
        } else {
            ll_progress.setVisibility(View.VISIBLE);
            // Progress starts at 1 so the bar shows a start before the first onLoading call.
            pb_updata.setProgress(1);
            downLoadApk(url);
        }
    }

    //安装应用
    private void getInstallPermission() {
        // From API 26 on, installing an outside package needs canRequestPackageInstalls; without
        // it the request goes out under code 701.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk(getApplication(), apkFile);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_APK_REQUEST_CODE);
            }
        } else {
            installApk(getApplication(), apkFile);
        }

    }

    /**
     * 安装APK
     */
    public void installApk(Context context, File file) {
        // The install stops with only a log entry unless the file passes the package and signature
        // check.
        if (!isSignedAsInstalledApp(context, file)) {
            Log.e("VersionInfo", "Downloaded package does not match the installed application");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context passed in is the Application, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 生成文件的uri，
            data = FileProvider.getUriForFile(context, "com.welsalio.anquanle.fileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * True only when the file exists, the archive parses, its package name equals this app's, it
     * carries at least one signature, and its signature array equals the installed one element by
     * element.
     */
    private static boolean isSignedAsInstalledApp(Context context, File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // An empty archive signature array is rejected, so two empty arrays never count as a
            // match.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Only dismisses the dialog; url, force and apkFile keep their values.
     */
    public void UpadteCancle() {
        if (updataDig != null) {
            updataDig.dismiss();
        }
    }


    private void downLoadApk(String url) {
        // Every download targets the same fixed path under external storage.
        String target = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "anquanle" + File.separator + "anquanle.apk";
        RequestParams requestParams = new RequestParams(url);
        //设置文件的保存地址
        requestParams.setSaveFilePath(target);
        //设置断点续传
        requestParams.setAutoResume(true);
        // autoResume lets xUtils continue a partially written file instead of starting again.
        requestParams.setCancelFast(true);


        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess( File result) {
                // Stores the file before asking for install permission, because that step and its
                // callbacks read apkFile.
                apkFile = result;
                ll_progress.setVisibility(View.GONE);
                getInstallPermission();
            }

            @Override
            public void onError( Throwable ex, boolean isOnCallback) {
                Log.i("fsdf", "fasldkf");
                // The prompt comes back, so the update can be tried again or cancelled.
                PopUtil.showToast("更新包下载失败");
                ll_progress.setVisibility(View.GONE);
                // The button row hidden in onClick is shown again.
                rl_upadte.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled( CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long totle, long cur, boolean isDownloading) {
                // Float division runs before scaling: cur 512 of total 2048 gives 0.25 * 100 = 25.
                int progress = (int) ((float) cur / totle * 100);
                pb_updata.setProgress(progress);
                pd_percent.setText("已完成" + progress + "%");

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_update:
                // The button row is hidden while the permission request and download run.
                rl_upadte.setVisibility(View.GONE);
                getPermission();
                break;
            case R.id.bt_update_cancle:
                // A force value of 1 dismisses the dialog and finishes the activity; any other
                // value only dismisses it.
                if (force == 1) {
                    UpadteCancle();
                    finish();
                } else {
                    UpadteCancle();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the settings screen (702) checks the install permission again and
        // installs only if it is now allowed.
        if (requestCode == INSTALL_APK_ALLOW_CODE) {
            if (Build.VERSION.SDK_INT >= 26) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    installApk(getApplication(), apkFile);
                }
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // If denied, the unknown-sources settings page for this package opens, and its result
            // comes back to onActivityResult under code 702.
            case INSTALL_APK_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许权限，安装应用
                    installApk(getApplication(), apkFile);
                } else {
                    //拒绝权限，跳转到设置页
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                    intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, INSTALL_APK_ALLOW_CODE);
                }
                break;
            case WRITE_INTERNAL_CODE:
                // The download starts only if the grant arrives; on denial nothing more runs here.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ll_progress.setVisibility(View.VISIBLE);
                    pb_updata.setProgress(1);
                    downLoadApk(url);
                }
                break;
            default:
                break;
        }

    }


}
