/*
 * Drives clock-in by scanned plate, the driving notification service, the clock-in history pager
 * and the accident report under Robolectric, and checks each against the in-memory store reached
 * through store(). Scans are faked by encoding a QR code into an NV21 preview frame and handing it
 * to ScanActivity.decodeFrame. Camera photos are faked by copying a stub image into the file named
 * by the capture intent's output URI. Some tests add records to the shared store, and the clock-in
 * test removes its extra alarm again once its checks are done.
 */
package com.welsalio.anquanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welsalio.anquanle.api.NotiForegroundService;
import com.welsalio.anquanle.pages.MainActivity;
import com.welsalio.anquanle.pages.index.ReportActivity;
import com.welsalio.anquanle.pages.index.SignHistoryActivity;
import com.welsalio.anquanle.pages.scan.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SignTest extends AppTest {

    /**
     * Grants the location, phone-state, storage and camera permissions to the application before
     * any activity starts, so permission checks on the scan path are already satisfied.
     */
    private static void grantScanPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * The camera's preview frame (NV21) of a QR code holding the text.
     */
    private static byte[] qrFrame(String text, int size) throws Exception {
        // The UTF-8 hint matters because plates begin with a Chinese character, which ZXing's
        // default ISO-8859-1 encoding cannot represent.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 holds size*size luma bytes followed by size*size/2 interleaved chroma bytes; for
        // 240 that is 57600 + 28800 = 86400 bytes.
        byte[] frame = new byte[size * size * 3 / 2];
        // 128 is neutral chroma, so the chroma half reads as grey; the luma half is overwritten by
        // the loop below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Luma is row-major at y*size+x, while BitMatrix.get takes the column first. A set
                // module becomes black (0) and an unset one white (255).
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /**
     * Picks the first shown dialog that is still showing and contains a carNum view, which is the
     * alarm dialog. It returns null until that dialog appears, so callers poll it through waitFor.
     */
    private static Dialog alarmDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.carNum) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Yields the store's open clock-in for the driver; a null result is read as "not clocked in",
     * as the check after clocking out shows.
     */
    private static JSONObject open(String jsyid) {
        return store().openClockin(jsyid);
    }

    @Test
    public void aScannedPlateClocksInAndClockingOutEndsIt() throws Exception {
        grantScanPermissions();
        loggedIn("d1002");
        // An alarm for the same driver on a different plate, sent now and so inside the current
        // month; the dialog's monthly total must not count it.
        JSONObject elsewhere = new JSONObject().fluentPut("jsyid", "d1002").fluentPut("cphm", "沪B00001")
                .fluentPut("sendtime", System.currentTimeMillis()).fluentPut("alarmcontent", "超速报警");
        // The alarm list is changed under the store's monitor here and again when the alarm is
        // removed at the end.
        synchronized (store()) {
            store().alarms.add(elsewhere);
        }
        // The controller is kept so the activity can be paused and resumed around the scan result
        // further down.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Before scanning, the page must show the logged-in driver with no open clock-in: sign
        // enabled, unsign disabled, name loaded.
        waitFor(() -> main.findViewById(R.id.m_btn_sign).isEnabled() && !main.findViewById(R.id.m_btn_unsign).isEnabled()
                && "李娜".equals(text(main, R.id.tv_user_name)));

        click(main, R.id.m_btn_sign);
        Intent scanIntent = started(main);
        ScanActivity scan = start(ScanActivity.class, scanIntent);
        // decodeFrame is given the 240x240 frame and its dimensions; true means a code was read,
        // and the plate then fills the car-number field.
        assertTrue(scan.decodeFrame(qrFrame("苏A24680", 240), 240, 240));
        assertEquals("苏A24680", text(scan, R.id.m_edt_car_number));
        click(scan, R.id.m_btn_confirm);
        waitForToast("上班打卡成功");
        assertEquals("苏A24680", open("d1002").getString("cphm"));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // Clocking in also starts the notification service with the start action.
        // getNextStartedService consumes this intent, so the later call returns the stop intent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotiForegroundService.ACTION_START_FOREGROUND_SERVICE, service.getAction());

        // The result is delivered while the activity is paused and followed by resume, the same
        // order Android uses when returning from ScanActivity.
        controller.pause();
        shadowOf(main).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        controller.resume();
        waitFor(() -> main.findViewById(R.id.m_btn_unsign).isEnabled() && !main.findViewById(R.id.m_btn_sign).isEnabled());
        assertEquals("苏A24680", text(main, R.id.tv_car_num));
        waitFor(() -> alarmDialog() != null);
        Dialog alarms = alarmDialog();
        assertEquals("苏A24680", ((TextView) alarms.findViewById(R.id.carNum)).getText().toString());
        waitFor(() -> ((TextView) alarms.findViewById(R.id.msg)).getText().toString().contains("该车本月报警总计"));
        LineChart month = alarms.findViewById(R.id.monthLineChart);
        waitFor(() -> month.getData() != null);
        List<Entry> months = ((LineDataSet) month.getData().getDataSetByIndex(0)).getValues();
        // The month chart has one entry per month from January up to now, so in March it holds 3
        // entries.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, months.size());
        // The message counts this vehicle's alarms of the month, not the driver's on other vehicles.
        int thisMonth = 0;
        for (Entry entry : months) {
            // Adds only the y value of the entry whose x equals the 1-based current month. For
            // example, in March the entry x=3, y=4 contributes 4 and all other entries contribute
            // 0.
            thisMonth += (int) entry.getX() == Calendar.getInstance().get(Calendar.MONTH) + 1 ? (int) entry.getY() : 0;
        }
        assertTrue(((TextView) alarms.findViewById(R.id.msg)).getText().toString().contains("该车本月报警总计" + thisMonth + "次"));
        synchronized (store()) {
            store().alarms.remove(elsewhere);
        }
        alarms.dismiss();

        click(main, R.id.m_btn_unsign);
        // Unsign first asks for confirmation; only the positive button clocks out.
        click(waitForAlert("确认解除打卡？").getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("下班打卡成功");
        assertNull(open("d1002"));
        assertTrue(main.findViewById(R.id.m_btn_sign).isEnabled());
        assertEquals(NotiForegroundService.ACTION_STOP_FOREGROUND_SERVICE,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }

    @Test
    public void aWarnedPlateIsClockedInOnlyAfterTheDriverConfirms() {
        grantScanPermissions();
        loggedIn("d1001");
        ScanActivity scan = start(ScanActivity.class, null);
        type(scan, R.id.m_edt_car_number, "沪Z00000");
        click(scan, R.id.m_btn_confirm);
        AlertDialog warning = waitForAlert("车辆沪Z00000未在平台登记，确定继续打卡？");
        assertNull(open("d1001"));
        click(warning.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("上班打卡成功");
        assertEquals("沪Z00000", open("d1001").getString("cphm"));
        // Stamps an xbdksj time on the record the store returned, the same field that the finished
        // clock-ins in the history test carry.
        open("d1001").put("xbdksj", System.currentTimeMillis());
    }

    @Test
    public void theServiceShowsTheDrivingNotificationUntilItIsStopped() {
        // startCommand(0, 1) passes flags 0 and start id 1. The same service instance later
        // receives the stop intent with start id 2.
        ServiceController<NotiForegroundService> controller = Robolectric.buildService(NotiForegroundService.class,
                new Intent(NotiForegroundService.ACTION_START_FOREGROUND_SERVICE)).create().startCommand(0, 1);
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("安全了：您处于打卡开车状态", notification.extras.getString(Notification.EXTRA_TITLE));
        controller.withIntent(new Intent(NotiForegroundService.ACTION_STOP_FOREGROUND_SERVICE)).startCommand(0, 2);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // Stopping must both end the service and drop its foreground state.
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }

    @Test
    public void theSignHistoryPagesTheDriversClockInsByTwenty() {
        JSONObject driver = new JSONObject().fluentPut("jsyid", "sign1").fluentPut("jsyxm", "钱七").fluentPut("qysheng", "江苏");
        store().drivers.add(driver);
        // All 25 clock-ins start from the first day of the month, so they fall inside both the
        // month and year ranges. The last one starts 24 * 30 min = 12 h later.
        long today = com.welsalio.anquanle.util.DateUtils.getBeginDayOfMonth().getTime();
        for (int i = 0; i < 25; i++) {
            // Plates alternate, starts are 30 minutes apart, and each clock-in lasts 20 minutes,
            // so the total is 25 * 20 = 500, the figure asserted on the month page.
            store().clockins.add(new JSONObject().fluentPut("jsyid", "sign1").fluentPut("cphm", i % 2 == 0 ? "苏A24680" : "苏B13579")
                    .fluentPut("sbdksj", today + i * 1800000L).fluentPut("xbdksj", today + i * 1800000L + 20 * 60000L));
        }
        loggedIn("sign1");
        SignHistoryActivity history = start(SignHistoryActivity.class, null);
        ViewPager pages = history.findViewById(R.id.m_view_page);
        // The pager opens on index 1, the month page.
        assertEquals(1, pages.getCurrentItem());
        LinearLayout monthPage = (LinearLayout) page(history, "month");
        waitFor(() -> "25".equals(((TextView) monthPage.findViewById(R.id.tv_total_count)).getText().toString()));
        assertEquals("500", ((TextView) monthPage.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("近30天累计数据", ((TextView) monthPage.findViewById(R.id.tv_lengend)).getText().toString());
        ListView rows = monthPage.findViewById(R.id.lv_sign_list);
        // The first page holds 20 rows, and load-more brings in the remaining 5.
        waitFor(() -> rows.getAdapter().getCount() == 20);
        ((SmartRefreshLayout) monthPage.findViewById(R.id.srl_refresh)).autoLoadMore();
        waitFor(() -> rows.getAdapter().getCount() == 25);
        shadowOf(rows).populateItems();
        TextView duration = rows.getChildAt(0).findViewById(R.id.tv_duration);
        assertEquals("20", duration.getText().toString());
        // Once all 25 rows are listed, a further load-more is not started.
        assertFalse(((SmartRefreshLayout) monthPage.findViewById(R.id.srl_refresh)).autoLoadMore());

        // The year page, left after a second page and shown again, starts over from its first.
        pages.setCurrentItem(2, false);
        ((SmartRefreshLayout) page(history, "year").findViewById(R.id.srl_refresh)).autoLoadMore();
        waitFor(() -> ((ListView) page(history, "year").findViewById(R.id.lv_sign_list)).getAdapter().getCount() == 25);
        // Index 0 is two pages away from index 2, beyond ViewPager's default offscreen limit of
        // one, so the year page's view is destroyed and page() returns null.
        pages.setCurrentItem(0, false);
        waitFor(() -> page(history, "year") == null);
        pages.setCurrentItem(2, false);
        waitFor(() -> page(history, "year") != null);
        // The recreated year page shows only its first 20 rows again, not the 25 it had loaded.
        waitFor(() -> ((ListView) page(history, "year").findViewById(R.id.lv_sign_list)).getAdapter().getCount() == 20);
    }

    /**
     * The view of the history page of this type, null while the pager has it destroyed.
     */
    private static View page(SignHistoryActivity history, String type) {
        // Matches fragments on their "type" argument. getView is null while the pager has
        // destroyed the view, and null is also returned when no fragment matches.
        for (Fragment page : history.getSupportFragmentManager().getFragments()) {
            if (type.equals(page.getArguments().getString("type"))) {
                return page.getView();
            }
        }
        return null;
    }

    @Test
    public void anAccidentReportReachesTheServerWithItsPhoto() throws Exception {
        loggedIn("d1001");
        ReportActivity report = start(ReportActivity.class, null);
        LinearLayout phones = report.findViewById(R.id.ll_report_phones);
        waitFor(() -> phones.getChildCount() == 3);
        assertEquals("交通事故报警：122", ((TextView) phones.getChildAt(0)).getText().toString());

        // Submitting with empty fields reports the missing plate first; once the plate and address
        // are filled, it reports the missing description.
        click(report, R.id.btn_report_submit);
        waitForToast("请输入车牌号");
        type(report, R.id.et_report_car_num, "沪A12345");
        type(report, R.id.et_report_address, "上海市浦东新区龙阳路");
        click(report, R.id.btn_report_submit);
        waitForToast("请描述事故经过");
        type(report, R.id.et_report_description, "追尾，无人员受伤");

        click(report, R.id.iv_report_photo);
        Intent camera = started(report);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The app's file is found by the URI's last path segment inside the external pictures
        // folder.
        File photo = new File(report.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.copy(Paths.get("stubs/server/files/images/news1.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result intent is null, as when a camera app writes to EXTRA_OUTPUT; the app reads
        // the photo from that file.
        shadowOf(report).receiveResult(camera, Activity.RESULT_OK, null);
        int before = store().reports.size();
        // Submission waits until the dialog shown after the photo result has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(report, R.id.btn_report_submit);
        waitForToast("报案成功");
        JSONObject filed = store().reports.get(store().reports.size() - 1);
        assertEquals(before + 1, store().reports.size());
        assertEquals("沪A12345", filed.getString("cphm"));
        assertEquals("追尾，无人员受伤", filed.getString("sgms"));
        // sgtp names a file held by the store, so a non-null lookup shows that the photo reached
        // the server.
        assertNotNull(store().file(filed.getString("sgtp")));
    }
}
