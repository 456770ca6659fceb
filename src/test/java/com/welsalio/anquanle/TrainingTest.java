/*
 * Exercises the training tab and its course screens under Robolectric against the shared store
 * from AppTest. The screens covered are the carousel, courseware playback and download, the course
 * lists, the face check and registration, course introduction, payment and orders. Camera steps go
 * through photograph, which copies a stub picture into the file named by the capture intent's
 * output URI. List checks find rows by kcid with position, so they do not depend on row order.
 * Tests that add drivers, faces or orders to the store compare its counts with sizes read before
 * acting.
 */
package com.welsalio.anquanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welsalio.anquanle.jcvideoplayer_lib.JCMediaManager;
import com.welsalio.anquanle.pages.MainActivity;
import com.welsalio.anquanle.pages.training.CourseIntroduceActivity;
import com.welsalio.anquanle.pages.training.FaceRecogniseActivity;
import com.welsalio.anquanle.pages.training.MyOrderActivity;
import com.welsalio.anquanle.pages.training.PayTypeActivity;
import com.welsalio.anquanle.pages.training.PubCourseActivity;
import com.welsalio.anquanle.pages.training.RegisterFaceActivity;
import com.welsalio.anquanle.pages.training.TrainingVideoGSYActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

public class TrainingTest extends AppTest {
    /**
     * The picture that the face check accepts for d1001 and the one that registration stores for
     * d1002. OTHER is a different picture, and the face check rejects it.
     */
    private static final Path FACE = Paths.get("stubs/server/files/images/face.png");
    private static final Path OTHER = Paths.get("stubs/server/files/images/news1.png");

    /**
     * Logs in, starts MainActivity, selects bottom tab 2 and returns once the course list view
     * exists.
     */
    private static MainActivity trainingTab(String jsyid) {
        loggedIn(jsyid);
        MainActivity main = start(MainActivity.class, null);
        main.bottomNavigationBar.selectTab(2);
        waitFor(() -> main.findViewById(R.id.m_list_view) != null);
        return main;
    }

    /**
     * Returns the list only after its adapter exists and holds at least one row.
     */
    private static ListView courses(MainActivity main) {
        ListView list = main.findViewById(R.id.m_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Scans the adapter linearly for the row with this kcid. An absent course throws
     * AssertionError, so calling it alone works as a presence check.
     */
    private static int position(ListView list, String kcid) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (kcid.equals(((JSONObject) list.getAdapter().getItem(i)).getString("kcid"))) {
                return i;
            }
        }
        throw new AssertionError("no course " + kcid);
    }

    /**
     * The camera "takes" the given picture into the file the app named.
     */
    private static void photograph(Activity activity, Path picture) throws Exception {
        // Takes the next activity the app started, which must be an image-capture request.
        Intent camera = started(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Android 7 and later refuse a file:// URI handed to the camera app.
        assertEquals("content", output.getScheme());
        // Resolves the content URI back to a file by its last path segment inside the external
        // pictures folder.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.copy(picture, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Returning RESULT_OK with null data makes the app read the copied file.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void theCarouselCyclesTheCoursewareAndOpensIt() {
        MainActivity main = trainingTab("d1001");
        ViewPager carousel = main.findViewById(R.id.m_view_page);
        // The carousel holds two courseware items.
        waitFor(() -> carousel.getAdapter() != null && carousel.getAdapter().getCount() == 2);
        assertEquals("【视频】安全驾驶宣传片.mp4", ((TextView) carousel.getChildAt(0)).getText().toString());
        // After three seconds of main-looper time the carousel has moved on to item 1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, carousel.getCurrentItem());
        click(carousel.getChildAt(0));
        Intent pub = started(main);
        assertEquals(PubCourseActivity.class.getName(), pub.getComponent().getClassName());
        // The opened course gets the name without its type prefix, and the type separately.
        assertEquals("安全驾驶宣传片.mp4", pub.getStringExtra(PubCourseActivity.COURSE_NAME));
        assertEquals("视频", pub.getStringExtra(PubCourseActivity.COURSE_TYPE));
    }

    @Test
    public void publicCoursewarePlaysAVideoAndDownloadsADocument() throws Exception {
        loggedIn("d1001");
        // ShadowMediaPlayer only prepares data sources registered with addMediaInfo. The URL is
        // built with the URL-encoded file name so it equals what the app sets. MediaInfo(10000, 0)
        // gives a 10 s duration and no preparation delay.
        String video = "http://courses.example/DSFAppUpload/" + URLEncoder.encode("安全驾驶宣传片.mp4", "UTF-8");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(10000, 0));
        start(PubCourseActivity.class, new Intent().putExtra("wjlj", "安全驾驶宣传片.mp4").putExtra("kjlx", "视频"));
        waitFor(() -> JCMediaManager.instance().mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(video), shadowOf(JCMediaManager.instance().mediaPlayer).getDataSource());

        File document = new File(Environment.getExternalStorageDirectory(), "aTbs/危险货物运输规范.pdf");
        // Deleting the file first forces the activity to download it.
        document.delete();
        start(PubCourseActivity.class, new Intent().putExtra("wjlj", "危险货物运输规范.pdf").putExtra("kjlx", "文档"));
        waitForAlert("首次使用需要重启初始化文档");
        // Once the alert shows, the downloaded file must equal the stub server's copy byte for
        // byte.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(Paths.get("stubs/server/files/courseware/危险货物运输规范.pdf")),
                Files.readAllBytes(document.toPath())));

        // Leaving while the document downloads cancels it.
        document.delete();
        // Creating and at once destroying the activity cancels its download. The test then waits
        // until OkGo's client has no running calls, and idles the main looper so posted callbacks
        // run.
        Robolectric.buildActivity(PubCourseActivity.class, new Intent().putExtra("wjlj", "危险货物运输规范.pdf").putExtra("kjlx", "文档")).create().destroy();
        waitFor(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCourseTabsListAllCoursesByTenMyCoursesAndProgress() {
        MainActivity main = trainingTab("d1001");
        ListView list = courses(main);
        // The all tab lists courses ten per page; load-more adds the eleventh.
        assertEquals(10, list.getAdapter().getCount());
        ((SmartRefreshLayout) main.findViewById(R.id.srl_refresh)).autoLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 11);
        // populateItems creates the row views, so getChildAt matches adapter positions.
        shadowOf(list).populateItems();
        assertEquals(View.VISIBLE, list.getChildAt(position(list, "k03")).findViewById(R.id.m_tv_is_open).getVisibility());
        assertEquals(View.GONE, list.getChildAt(position(list, "k02")).findViewById(R.id.m_tv_is_open).getVisibility());
        assertEquals(View.GONE, list.getChildAt(position(list, "k01")).findViewById(R.id.m_tv_is_open).getVisibility());

        click(main, R.id.m_ll_my_course);
        // My courses holds 4 rows; the position calls fail the test if k02, k08 or k01 is missing.
        waitFor(() -> list.getAdapter().getCount() == 4);
        position(list, "k02");
        position(list, "k08");
        position(list, "k01");

        // A my-course page still on its way when the all tab opens is not applied to it.
        ((SmartRefreshLayout) main.findViewById(R.id.srl_refresh)).autoRefresh();
        // The refresh for my courses is still running when the all tab opens. Its late result must
        // not replace the all list, which is therefore 10 rows and then 11 after load-more.
        main.findViewById(R.id.m_ll_all).performClick();
        waitFor(() -> list.getAdapter().getCount() == 10);
        ((SmartRefreshLayout) main.findViewById(R.id.srl_refresh)).autoLoadMore();
        waitFor(() -> list.getAdapter().getCount() == 11);

        click(main, R.id.m_ll_learning_progress);
        int records = 0;
        // The progress tab shows one row per store progress record of d1001.
        for (JSONObject record : store().progress) {
            records += "d1001".equals(record.getString("jsyid")) ? 1 : 0;
        }
        int expected = records;
        waitFor(() -> list.getAdapter().getCount() == expected);
        shadowOf(list).populateItems();
        JSONObject first = (JSONObject) list.getAdapter().getItem(0);
        // Credit text depends on jdlx: "sp" shows 7分, anything else 3分.
        assertEquals("sp".equals(first.getString("jdlx")) ? "7分" : "3分", ((TextView) list.getChildAt(0).findViewById(R.id.m_tv_course_credit)).getText().toString());
    }

    @Test
    public void openingACourseGoesToItsIntroductionOrThroughTheFaceCheck() {
        MainActivity main = trainingTab("d1001");
        ListView list = courses(main);
        shadowOf(list).performItemClick(position(list, "k03"));
        Intent introduce = started(main);
        assertEquals(CourseIntroduceActivity.class.getName(), introduce.getComponent().getClassName());
        // k03 opens the introduction directly, with sfgm false.
        assertFalse(introduce.getBooleanExtra("sfgm", true));

        shadowOf(list).performItemClick(position(list, "k01"));
        // The face check for k01 starts asynchronously, so the test waits for the started
        // activity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent recognise = started(main);
        assertEquals(FaceRecogniseActivity.class.getName(), recognise.getComponent().getClassName());
        assertEquals("k01", recognise.getStringExtra("kcid"));

        // A driver with no registered face is sent to face registration instead of the face check.
        store().drivers.add(new JSONObject().fluentPut("jsyid", "noface").fluentPut("qysheng", "江苏"));
        MainActivity other = trainingTab("noface");
        ListView otherList = courses(other);
        shadowOf(otherList).performItemClick(position(otherList, "k04"));
        waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        assertEquals(RegisterFaceActivity.class.getName(), started(other).getComponent().getClassName());
    }

    @Test
    public void theFaceCheckOpensTheCourseOnlyForTheRegisteredFace() throws Exception {
        loggedIn("d1001");
        FaceRecogniseActivity face = start(FaceRecogniseActivity.class, new Intent().putExtra("kcid", "k01"));
        click(face, R.id.btn_complete);
        // A picture of another face fails and leaves the screen open for a retry; the matching
        // face then opens the introduction as bought.
        photograph(face, OTHER);
        waitForToast("人脸识别失败，请重新拍照");
        click(face, R.id.btn_complete);
        photograph(face, FACE);
        waitForToast("人脸识别成功");
        Intent introduce = started(face);
        assertEquals(CourseIntroduceActivity.class.getName(), introduce.getComponent().getClassName());
        assertTrue(introduce.getBooleanExtra("sfgm", false));
    }

    @Test
    public void aDriverRegistersAFaceAndTheCourseOpens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so the capture intent resolves
        // under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        loggedIn("d1002");
        RegisterFaceActivity register = start(RegisterFaceActivity.class, new Intent().putExtra("kcid", "k04"));
        click(register, R.id.btn_complete);
        // Completing before any photo is taken shows a toast instead of registering.
        waitForToast("先上传照片");
        click(register, R.id.iv_quanlification);
        photograph(register, FACE);
        // Completion waits until the latest dialog has closed after the photo.
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        click(register, R.id.btn_complete);
        waitForToast("人脸注册成功");
        assertEquals(CourseIntroduceActivity.class.getName(), started(register).getComponent().getClassName());
        JSONObject registered = null;
        for (JSONObject face : store().faces) {
            // Keeps the last face record of d1002, and its faceUrl must name a non-empty stored
            // file.
            registered = "d1002".equals(face.getString("jsyid")) ? face : registered;
        }
        assertTrue(store().file(registered.getString("faceUrl")).length > 0);
    }

    @Test
    public void theIntroductionListsTheSectionsAndLeadsToBuyingOrWatching() {
        loggedIn("d1001");
        CourseIntroduceActivity unbought = start(CourseIntroduceActivity.class, new Intent().putExtra("kcid", "k03").putExtra("sfgm", false));
        ListView sections = unbought.findViewById(R.id.lv_sections);
        waitFor(() -> sections.getAdapter() != null);
        assertEquals("应急救援与自救", text(unbought, R.id.tv_course_title));
        // The unbought k03 lists one section, and tapping it only shows the must-buy toast.
        assertEquals(1, sections.getAdapter().getCount());
        shadowOf(sections).performItemClick(0);
        assertEquals("请先购买课程", ShadowToast.getTextOfLatestToast());
        click(unbought, R.id.btn_buy);
        Intent pay = started(unbought);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the price kcjg 49.0 and the course name.
        assertEquals(49.0, pay.getDoubleExtra("kcjg", 0), 0);
        assertEquals("应急救援与自救", pay.getStringExtra("kcmc"));

        CourseIntroduceActivity bought = start(CourseIntroduceActivity.class, new Intent().putExtra("kcid", "k01").putExtra("sfgm", true));
        ListView boughtSections = bought.findViewById(R.id.lv_sections);
        waitFor(() -> boughtSections.getAdapter() != null && boughtSections.getAdapter().getCount() == 2);
        // Bought k01 lists two sections and hides the buy button; tapping section 1 passes
        // sectionindex 1 to the video screen.
        assertEquals(View.GONE, bought.findViewById(R.id.btn_buy).getVisibility());
        shadowOf(boughtSections).performItemClick(1);
        Intent video = started(bought);
        assertEquals(TrainingVideoGSYActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("sectionindex", -1));
    }

    @Test
    public void paymentsCreateUnpaidOrdersAndShowTheResult() {
        loggedIn("d1001");
        Intent intent = new Intent().putExtra("kcjg", 59.0).putExtra("kcmc", "高速公路驾驶").putExtra("kcid", "k10");
        PayTypeActivity pay = start(PayTypeActivity.class, intent);
        // The price double 59.0 is shown with the currency sign as "￥59.0".
        assertEquals("￥59.0", text(pay, R.id.tv_money));
        click(pay, R.id.btn_submit);
        // Submitting with no payment type selected shows an alert, which is dismissed.
        waitForAlert(pay.getString(R.string.pay_no_pay_choose)).dismiss();

        int orders = store().orders.size();
        click(pay, R.id.btn_wechat_check);
        assertTrue(pay.findViewById(R.id.btn_wechat_check).isSelected());
        click(pay, R.id.btn_submit);
        waitForToast("未安装微信或微信版本过低");
        // Even when WeChat is unavailable, the submission first stores one order, marked 未支付.
        assertEquals(orders + 1, store().orders.size());
        assertEquals("未支付", store().orders.get(orders).getString("ddzt"));

        click(pay, R.id.btn_alipay_check);
        click(pay, R.id.btn_submit);
        // Alipay fails here but still adds a second order for k10, and the pay screen stays open.
        waitForToast("支付失败");
        assertEquals(orders + 2, store().orders.size());
        assertEquals("k10", store().orders.get(orders + 1).getString("kcid"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void myOrdersListTheDriversOrders() {
        MainActivity main = trainingTab("d1001");
        main.bottomNavigationBar.selectTab(3);
        waitFor(() -> main.findViewById(R.id.ll_order) != null);
        click(main, R.id.ll_order);
        // The started intent from the order entry is used to start MyOrderActivity, whose first
        // row must show the given title and order number.
        MyOrderActivity orders = start(MyOrderActivity.class, started(main));
        ListView list = orders.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        shadowOf(list).populateItems();
        assertEquals("危险货物运输专项培训", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("DD20261101001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_num)).getText().toString());
    }
}
