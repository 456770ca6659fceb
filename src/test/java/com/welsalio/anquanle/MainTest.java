/*
 * Robolectric tests drive MainActivity and the screens it opens, checking what the user sees
 * against the shared store that the tests fill and read. The tests cover tab switching, where the
 * alarm button leads for each province, the update dialog's download and cancel paths, the home
 * cards' study hours, charts, rating and location, the function grid, and news paging and detail.
 * Most tests sign in a driver and start MainActivity through openMain. Expected figures are
 * recomputed from the same store records the app reads, so they follow whatever the seed data
 * holds. Tests that change store().version or TestGeocoder.addresses restore them in a finally
 * block, because later tests read the same shared values.
 */
package com.welsalio.anquanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.welsalio.anquanle.pages.MainActivity;
import com.welsalio.anquanle.pages.alarm.AlarmListActivity;
import com.welsalio.anquanle.pages.alarm.AlarmListMediaActivity;
import com.welsalio.anquanle.pages.index.IndexFragment;
import com.welsalio.anquanle.pages.index.NewsActivity;
import com.welsalio.anquanle.pages.index.NewsDetailActivity;
import com.welsalio.anquanle.pages.index.ReportActivity;
import com.welsalio.anquanle.pages.mine.MineFragment;
import com.welsalio.anquanle.pages.statistics.StatisticsFragment;
import com.welsalio.anquanle.pages.training.TrainingFragment;
import com.welsalio.anquanle.util.DateUtils;
import com.welsalio.anquanle.util.MySharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainTest extends AppTest {

    /**
     * Signs in as the given driver id, then starts MainActivity with no intent. Every test here
     * that needs a signed-in home screen goes through it.
     */
    private static MainActivity openMain(String jsyid) {
        loggedIn(jsyid);
        return start(MainActivity.class, null);
    }

    /**
     * Epoch milliseconds of the first day of the current month. This is the lower bound for the
     * month's clock-in and alarm figures below.
     */
    private static long monthStart() {
        return DateUtils.getBeginDayOfMonth().getTime();
    }

    @Test
    public void theTabsShowTheirTitlesAndTheAlarmButtonOnlyOnHome() {
        MainActivity main = openMain("d1001");
        String[] titles = {"安全了", "报表", "培训", "管理"};
        Class<?>[] tabs = {IndexFragment.class, StatisticsFragment.class, TrainingFragment.class, MineFragment.class};
        // Each of the four tabs must set its own title, show the right-hand alarm button only on
        // tab 0, and leave unhidden only the fragment whose class sits at the same index in tabs.
        for (int tab = 0; tab < 4; tab++) {
            main.bottomNavigationBar.selectTab(tab);
            waitFor(() -> true);
            assertEquals(titles[tab], main.getTitle().toString());
            assertEquals(tab == 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.navigation_bar_btn_right).getVisibility());
            for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
                // The fragment's simple name is the assertion message, so a failure names the
                // fragment that was wrongly shown or hidden.
                assertEquals(shown.getClass().getSimpleName(), shown.getClass() == tabs[tab], !shown.isHidden());
            }
        }
        // Coming back to home after visiting every tab must reuse the one IndexFragment rather
        // than add another, and it must be the only visible fragment.
        main.bottomNavigationBar.selectTab(0);
        waitFor(() -> true);
        int homes = 0;
        for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
            homes += shown instanceof IndexFragment ? 1 : 0;
            assertEquals(shown instanceof IndexFragment, !shown.isHidden());
        }
        assertEquals(1, homes);
    }

    @Test
    public void theAlarmButtonOpensTheListOfTheDriversProvince() {
        // d1001 and d1002 are drivers from different provinces. One opens AlarmListMediaActivity
        // and the other opens AlarmListActivity from the same button.
        MainActivity shanghai = openMain("d1001");
        click(shanghai, R.id.navigation_bar_btn_right);
        assertEquals(AlarmListMediaActivity.class.getName(), started(shanghai).getComponent().getClassName());
        MainActivity jiangsu = openMain("d1002");
        click(jiangsu, R.id.navigation_bar_btn_right);
        assertEquals(AlarmListActivity.class.getName(), started(jiangsu).getComponent().getClassName());
    }

    /**
     * Waits until the latest dialog exists and contains bt_update, so an unrelated dialog is never
     * mistaken for the update prompt, then returns it.
     */
    private static Dialog updateDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_update) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anUpdateDownloadsTheNewPackageWithItsProgress() throws Exception {
        // Storage permission is granted because the package is written under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A served appVersion of 2 is what makes MainActivity show the update prompt; the finally
        // block puts it back to 1.
        store().version.put("appVersion", 2);
        try {
            // A failed download brings the prompt back.
            store().version.put("appUpdateUrl", "apk/missing.apk");
            openMain("d1001");
            Dialog failed = updateDialog();
            click(failed.findViewById(R.id.bt_update));
            waitForToast("更新包下载失败");
            // After the failure toast, the prompt buttons come back and the progress area is
            // hidden again, so the user can retry.
            assertEquals(View.VISIBLE, failed.findViewById(R.id.rl_upadte).getVisibility());
            assertEquals(View.GONE, failed.findViewById(R.id.ll_progress).getVisibility());

            store().version.put("appUpdateUrl", "apk/anquanle.apk");
            openMain("d1001");
            Dialog dialog = updateDialog();
            click(dialog.findViewById(R.id.bt_update));
            // Tapping update hides the prompt row at once, before any bytes arrive.
            assertEquals(View.GONE, dialog.findViewById(R.id.rl_upadte).getVisibility());
            File apk = new File(Environment.getExternalStorageDirectory(), "anquanle/anquanle.apk");
            // Both the file and the "已完成100%" label must be in place; either one alone could be
            // seen mid-download.
            waitFor(() -> apk.isFile() && "已完成100%".equals(((TextView) dialog.findViewById(R.id.pd_percent)).getText().toString()));
            // The saved package must match the served file byte for byte.
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(Paths.get("stubs/server/files/apk/anquanle.apk")), Files.readAllBytes(apk.toPath())));
        } finally {
            store().version.put("appVersion", 1);
            store().version.put("appUpdateUrl", "apk/anquanle.apk");
        }
    }

    @Test
    public void cancellingAnUpdateClosesMainOnlyWhenItIsForced() {
        store().version.put("appVersion", 2);
        try {
            MainActivity main = openMain("d1001");
            Dialog dialog = updateDialog();
            View cancel = dialog.findViewById(R.id.bt_update_cancle);
            // The cancel button must have a real width and lie wholly to the left of the update
            // button.
            assertTrue(cancel.getWidth() > 0 && cancel.getRight() <= dialog.findViewById(R.id.bt_update).getLeft());
            click(cancel);
            assertFalse(dialog.isShowing());
            // With isForce left at 0, cancelling only closes the dialog and MainActivity keeps
            // running.
            assertFalse(main.isFinishing());

            // With isForce set to 1, the same cancel finishes MainActivity.
            store().version.put("isForce", 1);
            MainActivity forced = openMain("d1001");
            click(updateDialog().findViewById(R.id.bt_update_cancle));
            assertTrue(forced.isFinishing());
        } finally {
            store().version.put("appVersion", 1);
            store().version.put("isForce", 0);
        }
    }

    @Test
    public void theHomeCardsShowTheDriversFigures() {
        MainActivity main = openMain("d1001");
        // Each of d1001's progress records with jdlx "sp" from this year adds 12 minutes for
        // course k01 and 10 for any other course. For example, eleven k01 records and one other
        // give 142 minutes.
        int minutes = 0;
        for (JSONObject record : store().progress) {
            if ("d1001".equals(record.getString("jsyid")) && "sp".equals(record.getString("jdlx")) && record.getLongValue("time") >= DateUtils.getBeginDayOfYear().getTime()) {
                minutes += "k01".equals(record.getString("kcid")) ? 12 : 10;
            }
        }
        // Integer division drops the part hour, so 142 minutes becomes 2.
        int hours = minutes / 60;
        waitFor(() -> text(main, R.id.tv_study_result).startsWith("当年累计学时" + hours + ",\n学时暂未达标"));
        assertEquals(String.valueOf(hours), text(main, R.id.tv_course_count));

        // days maps the unpadded day-of-month to the minutes worked that day, and types maps alarm
        // content to its count for this month.
        Map<String, Integer> days = new HashMap<>();
        Map<String, Integer> types = new HashMap<>();
        for (JSONObject clockin : store().clockins) {
            // Clock-ins without an end time are left out, since no duration can be taken from
            // them.
            if ("d1001".equals(clockin.getString("jsyid")) && clockin.getLongValue("sbdksj") >= monthStart() && clockin.get("xbdksj") != null) {
                // Pattern "d" with Locale.ROOT gives "5", not "05", so the key matches
                // String.valueOf of a chart x value. A clock-in on the 5th from 08:00 to 09:30
                // adds 90 under "5".
                days.merge(new SimpleDateFormat("d", Locale.ROOT).format(clockin.getLongValue("sbdksj")),
                        (int) ((clockin.getLongValue("xbdksj") - clockin.getLongValue("sbdksj")) / 60000), Integer::sum);
            }
        }
        for (JSONObject alarm : store().alarms) {
            if ("d1001".equals(alarm.getString("jsyid")) && alarm.getLongValue("sendtime") >= monthStart()) {
                types.merge(alarm.getString("alarmcontent"), 1, Integer::sum);
            }
        }
        LineChart line = main.findViewById(R.id.line_chart);
        // The line chart is only checked when the driver has at least one finished clock-in this
        // month.
        if (!days.isEmpty()) {
            waitFor(() -> line.getData() != null);
            List<Entry> entries = ((LineDataSet) line.getData().getDataSetByIndex(0)).getValues();
            // The chart has at least 11 points, or one per recorded day when there are more.
            assertEquals(Math.max(11, days.size()), entries.size());
            // Days without a record are zeros, and the days run in order.
            for (int i = 0; i < entries.size(); i++) {
                assertTrue(i == 0 || entries.get(i).getX() > entries.get(i - 1).getX());
                // x is the day of the month; y is that day's minutes, or 0 when nothing was
                // recorded.
                assertEquals((float) days.getOrDefault(String.valueOf((int) entries.get(i).getX()), 0), entries.get(i).getY(), 0f);
            }
        }
        PieChart pie = main.findViewById(R.id.pie_chart);
        List<Integer> counts = new ArrayList<>(types.values());
        // Counts are sorted largest first, so slice i must carry the i-th largest count.
        counts.sort(Collections.reverseOrder());
        waitFor(() -> pie.getData() != null);
        List<PieEntry> slices = pie.getData().getDataSet().getValues();
        // At most five alarm types are shown.
        assertEquals(Math.min(5, types.size()), slices.size());
        int shown = 0;
        for (int i = 0; i < slices.size(); i++) {
            // Labels are matched through their count, so two types with the same count may appear
            // in either order. shown sums only the displayed slices.
            assertEquals((int) types.get(slices.get(i).getLabel()), (int) counts.get(i));
            shown += counts.get(i);
        }
        for (int i = 0; i < slices.size(); i++) {
            // Each slice is a percentage of the shown total, not of all alarms: counts 3 and 1
            // give 75 and 25.
            assertEquals(counts.get(i) * 100f / shown, slices.get(i).getValue(), 0.01f);
        }
        // The first legend names the largest slice.
        assertEquals(slices.get(0).getLabel(), text(main, R.id.tv_lengend1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_lengend1_legend).getVisibility());
    }

    @Test
    public void theRatingFollowsTheMonthsAlarms() {
        String[] tips = {"恭喜您成为'金牌驾驶员'", "恭喜您成为'银牌驾驶员'", "恭喜您成为'铜牌驾驶员'", "恭喜您成为'木牌驾驶员'"};
        // This month's alarm counts, index for index with tips: 0 gives gold, 3 silver, 9 bronze
        // and 10 wood.
        int[] alarms = {0, 3, 9, 10};
        for (int level = 0; level < 4; level++) {
            String jsyid = "rating" + level;
            // A fresh Jiangsu driver for each level, so its alarm count this month is exactly
            // alarms[level].
            JSONObject driver = new JSONObject().fluentPut("jsyid", jsyid).fluentPut("sfzh", jsyid).fluentPut("qysheng", "江苏");
            store().drivers.add(driver);
            long now = System.currentTimeMillis();
            // Every rated driver gets a one-minute clock-in at the month's start; the unrated
            // driver below gets none.
            store().clockins.add(new JSONObject().fluentPut("jsyid", jsyid).fluentPut("cphm", "苏A24680")
                    .fluentPut("sbdksj", monthStart()).fluentPut("xbdksj", monthStart() + 60000));
            for (int i = 0; i < alarms[level]; i++) {
                // Alarms are spaced a minute apart going back from now, but clamped to the month's
                // start so that all of them count even early on the first day.
                store().alarms.add(new JSONObject().fluentPut("alarmid", jsyid + i).fluentPut("jsyid", jsyid).fluentPut("cphm", "苏A24680")
                        .fluentPut("sendtime", Math.max(monthStart(), now - i * 60000L)).fluentPut("alarmcontent", "超速报警"));
            }
            MainActivity main = openMain(jsyid);
            waitFor(() -> text(main, R.id.tv_level_tip).startsWith("恭喜"));
            assertEquals(tips[level], text(main, R.id.tv_level_tip));
            assertEquals(View.VISIBLE, main.findViewById(R.id.iv_level_price).getVisibility());
        }
        // A driver with no clock-ins or alarms gets the no-rating text, and the level image is
        // hidden.
        store().drivers.add(new JSONObject().fluentPut("jsyid", "rating-none").fluentPut("qysheng", "江苏"));
        MainActivity none = openMain("rating-none");
        waitFor(() -> "暂未获得评级信息".equals(text(none, R.id.tv_level_tip)));
        assertEquals(View.GONE, none.findViewById(R.id.img_level).getVisibility());
    }

    @Test
    public void theHomeTabShowsWhereTheDriverIs() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        // A GPS fix in Shanghai is set as the last known location, and TestGeocoder answers with
        // the single address built below.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setSubLocality("黄浦区");
        TestGeocoder.addresses = Collections.singletonList(address);
        try {
            MainActivity main = openMain("d1001");
            // The label joins admin area, locality and sub-locality with no separators.
            waitFor(() -> "上海市上海市黄浦区".equals(text(main, R.id.tv_location)));
            assertEquals(View.VISIBLE, main.findViewById(R.id.tv_location).getVisibility());
        } finally {
            // Clearing the addresses keeps later tests from seeing this one.
            TestGeocoder.addresses = Collections.emptyList();
        }
    }

    @Test
    public void withoutAFixTheHomeTabSaysLocatingFailed() {
        // No fix is set here, so locating must fail with a toast.
        openMain("d1001");
        waitForToast("定位失败");
    }

    @Test
    public void theFunctionGridAndTheAlarmCardOpenTheirScreens() {
        MainActivity main = openMain("d1001");
        GridView grid = main.findViewById(R.id.grid_function);
        // populateItems creates the grid's child views so that getChildAt returns real cells.
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(ReportActivity.class.getName(), started(main).getComponent().getClassName());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Cell 1 opens nothing and only shows the "not yet available" toast.
        assertEquals("功能暂未开通", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals(NewsActivity.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.rl_alarm);
        assertEquals(AlarmListMediaActivity.class.getName(), started(main).getComponent().getClassName());
        // Cell 2 switches MainActivity to the training tab rather than starting a screen.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        waitFor(() -> true);
        assertEquals("培训", main.getTitle().toString());
    }

    @Test
    public void theNewsListPagesByTenAndOpensAnItem() {
        loggedIn("d1001");
        NewsActivity news = start(NewsActivity.class, null);
        ListView list = news.findViewById(R.id.listView);
        // The first page holds ten items.
        waitFor(() -> list.getAdapter().getCount() == 10);
        // A page that failed to load is asked for again.
        MySharedPreference preference = new MySharedPreference(RuntimeEnvironment.getApplication());
        String token = preference.getKeyStr("token");
        // With an expired token the next page fails with the expired-login alert, and the original
        // token is put back afterwards.
        preference.setKeyStr("token", "expired");
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = news.findViewById(R.id.srl_refresh);
        refresh.autoLoadMore();
        waitForAlert("登录信息过期，请重新登录");
        preference.setKeyStr("token", token);
        refresh.autoLoadMore();
        // Twelve means the retried page added its two items instead of being skipped.
        waitFor(() -> list.getAdapter().getCount() == 12);
        shadowOf(list).populateItems();
        // Row 0 uses the single-image layout, row 1 has no image view, and row 2 has the
        // three-image layout.
        assertTrue(list.getChildAt(0).findViewById(R.id.imageViewSigle) != null);
        assertTrue(list.getChildAt(1).findViewById(R.id.imageViewSigle) == null && list.getChildAt(1).findViewById(R.id.imageView1) == null);
        assertTrue(list.getChildAt(2).findViewById(R.id.imageView3) != null);

        shadowOf(list).performItemClick(2);
        // The intent fired by tapping row 2 is handed to NewsDetailActivity to build the detail
        // screen.
        Intent detail = started(news);
        NewsDetailActivity detailScreen = start(NewsDetailActivity.class, detail);
        assertEquals("危险货物运输专项整治行动", text(detailScreen, R.id.tvTitle));
        // The body is handed over as it is, not as URL-encoded text (where % and # would break it).
        waitFor(() -> shadowOf((android.webkit.WebView) detailScreen.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>整治行动持续至年底。</p>", shadowOf((android.webkit.WebView) detailScreen.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
    }
}
