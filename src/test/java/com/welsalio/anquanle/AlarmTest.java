/*
 * Drives the alarm screens against the backend store: the classic and media lists with paging,
 * filters and refresh, and the detail's read mark, map trace and replay. It also covers the
 * permission refusal path, the media detail's photos and videos, and the report tab's charts.
 * Expected counts are computed from the store's alarm JSON, so they follow whatever data the
 * backend holds.
 */
package com.welsalio.anquanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.welsalio.anquanle.entity.AlarmEntitiy;
import com.welsalio.anquanle.entity.AlarmMediaEntity;
import com.welsalio.anquanle.pages.MainActivity;
import com.welsalio.anquanle.pages.alarm.AlarmDetailActivity;
import com.welsalio.anquanle.pages.alarm.AlarmDetailMediaActivity;
import com.welsalio.anquanle.pages.alarm.AlarmListActivity;
import com.welsalio.anquanle.pages.alarm.AlarmListMediaActivity;
import com.welsalio.anquanle.pages.alarm.TraceDisplayUtil;
import com.welsalio.anquanle.util.DateUtils;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class AlarmTest extends AppTest {

    /**
     * Counts the driver's alarms that are not deleted. A null key counts them all; otherwise only
     * those whose key field equals value are counted, as alarmsOf("d1001", "type", "FATIGUE") does
     * for the fatigue filter.
     */
    private static int alarmsOf(String jsyid, String key, String value) {
        int count = 0;
        for (JSONObject alarm : store().alarms) {
            count += jsyid.equals(alarm.getString("jsyid")) && !alarm.getBooleanValue("deleted")
                    && (key == null || value.equals(alarm.getString(key))) ? 1 : 0;
        }
        return count;
    }

    private static void pickFilter(android.app.Activity activity, int button, String choice) {
        // Each pass of waitFor taps the button again, so it keeps retrying until the latest alert
        // lists more than one entry.
        waitFor(() -> {
            click(activity, button);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && shadowOf(dialog).getItems() != null && shadowOf(dialog).getItems().length > 1;
        });
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        // The choice is matched by its text, the first entry must be 全部, and a missing choice
        // fails the test.
        for (int i = 0; i < items.length; i++) {
            if (choice.equals(items[i].toString())) {
                assertEquals("全部", items[0].toString());
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no " + choice);
    }

    @Test
    public void theClassicListPagesByTimeFiltersAndRefreshes() {
        loggedIn("d1001");
        AlarmListActivity list = start(AlarmListActivity.class, null);
        ListView rows = list.findViewById(R.id.lv_alarm_list);
        // The first page holds 20 items; rows() drops the day labels.
        waitFor(() -> rows(rows).size() == 20);
        List<Object> first = rows(rows);
        // Each item is no newer than the one before it, so the list runs newest first by receive
        // time.
        for (int i = 1; i < first.size(); i++) {
            assertTrue(((AlarmEntitiy) first.get(i - 1)).getAlarmreceivertime() >= ((AlarmEntitiy) first.get(i)).getAlarmreceivertime());
        }
        SmartRefreshLayout refresh = list.findViewById(R.id.srl_refresh);
        refresh.autoLoadMore();
        // One load-more is expected to bring every remaining alarm of the driver.
        int all = alarmsOf("d1001", null, null);
        waitFor(() -> rows(rows).size() == all);

        pickFilter(list, R.id.btn_choose_type, "疲劳驾驶");
        // The store keeps the type code FATIGUE, while the row and the button show 疲劳驾驶.
        int fatigue = alarmsOf("d1001", "type", "FATIGUE");
        waitFor(() -> rows(rows).size() == fatigue);
        assertEquals("疲劳驾驶", ((AlarmEntitiy) rows(rows).get(0)).getAlarmcontent());
        assertEquals("疲劳驾驶", text(list, R.id.btn_choose_type));

        // A refresh goes back to the first 20 items and resets the type button to 全部.
        refresh.autoRefresh();
        waitFor(() -> rows(rows).size() == 20);
        assertEquals("全部", text(list, R.id.btn_choose_type));

        // Makes the ListView build its child views so they can be tapped. Child 0 is a day label,
        // so child 1 holds the first item.
        shadowOf(rows).populateItems();
        click(rows.getChildAt(1).findViewById(R.id.ll_detail));
        Intent detail = started(list);
        assertEquals(AlarmDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((AlarmEntitiy) first.get(0)).getAlarmid(), ((AlarmEntitiy) detail.getSerializableExtra("alarmEntity")).getAlarmid());

        // After the refresh, a picked plate filters by the plate alone.
        pickFilter(list, R.id.btn_choose_carnum, "沪B67890");
        // The store pairs plate 沪B67890 with car id v02.
        waitFor(() -> rows(rows).size() == alarmsOf("d1001", "carid", "v02"));
    }

    @Test
    public void theMediaListPagesByNumberAndOpensTheDetailOfEachKind() {
        loggedIn("d1001");
        AlarmListMediaActivity list = start(AlarmListMediaActivity.class, null);
        ListView rows = list.findViewById(R.id.lv_alarm_list);
        // Same paging as the classic list: 20 items first, then all of the driver's alarms after
        // one load-more.
        waitFor(() -> rows(rows).size() == 20);
        ((SmartRefreshLayout) list.findViewById(R.id.srl_refresh)).autoLoadMore();
        waitFor(() -> rows(rows).size() == alarmsOf("d1001", null, null));

        pickFilter(list, R.id.btn_choose_carnum, "沪B67890");
        waitFor(() -> rows(rows).size() == alarmsOf("d1001", "carid", "v02"));
        // Every remaining row carries the picked plate.
        for (Object row : rows(rows)) {
            assertEquals("沪B67890", ((AlarmMediaEntity) row).getVehicleNum());
        }

        shadowOf(rows).populateItems();
        // Only item rows have ll_detail, so day labels are skipped. A THIRD primary type opens the
        // classic detail, and any other type opens the media detail.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.ll_detail) != null) {
                AlarmMediaEntity alarm = (AlarmMediaEntity) rows.getAdapter().getItem(i);
                click(rows.getChildAt(i).findViewById(R.id.ll_detail));
                Class<?> expected = "THIRD".equals(alarm.getPrimaryType()) ? AlarmDetailActivity.class : AlarmDetailMediaActivity.class;
                assertEquals(expected.getName(), started(list).getComponent().getClassName());
            }
        }
    }

    /**
     * Builds the entity the classic list passes to the detail, from the stored alarm's plate,
     * content, location, send time and car id.
     */
    private static AlarmEntitiy entity(String alarmId) {
        JSONObject alarm = alarm(alarmId);
        return new AlarmEntitiy(alarmId, alarm.getString("cphm"), alarm.getString("alarmcontent"),
                alarm.getString("location"), alarm.getLongValue("sendtime"), alarm.getString("carid"));
    }

    /**
     * Returns the stored alarm JSON with this id, or null when none matches; tests edit it in
     * place.
     */
    private static JSONObject alarm(String alarmId) {
        for (JSONObject candidate : store().alarms) {
            if (alarmId.equals(candidate.getString("alarmid"))) {
                return candidate;
            }
        }
        return null;
    }

    @Test
    public void theDetailMarksTheAlarmReadAndPlaysItsTraceOnTheMap() throws Exception {
        loggedIn("d1001");
        // Resetting isread to "0" makes the later wait prove that opening the detail marks the
        // alarm read.
        alarm("a001").put("isread", "0");
        ActivityController<AlarmDetailActivity> controller = Robolectric.buildActivity(AlarmDetailActivity.class, new Intent().putExtra("alarmEntity", entity("a001"))).setup();
        AlarmDetailActivity detail = controller.get();
        assertEquals("报警类型: 超速报警", text(detail, R.id.tv_alarm_type));
        waitFor(() -> "1".equals(alarm("a001").getString("isread")));

        BaiduMap map = ((MapView) detail.findViewById(R.id.bmapView)).getMap();
        waitFor(() -> polyline(map) != null);
        List<LatLng> trace = polyline(map).getPoints();
        // The map draws a 20-point polyline whose first point is the stored alarm's third GPS
        // point, converted to the map's coordinates.
        assertEquals(20, trace.size());
        JSONArray gps = alarm("a001").getJSONArray("points").getJSONArray(2);
        LatLng converted = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(gps.getDoubleValue(0), gps.getDoubleValue(1))).convert();
        assertEquals(converted.latitude, trace.get(0).latitude, 1e-9);
        assertEquals(converted.longitude, trace.get(0).longitude, 1e-9);
        // The conversion moves the point by more than 0.001 degree, so drawing the raw GPS values
        // would fail the checks above.
        assertTrue(Math.abs(converted.latitude - gps.getDoubleValue(0)) > 0.001);

        float zoom = map.getMapStatus().zoom;
        click(detail, R.id.btn_zoom_in);
        // Each zoom-in tap raises the map zoom by exactly 1.
        assertEquals(zoom + 1, map.getMapStatus().zoom, 0f);

        click(detail, R.id.btn_play);
        assertTrue(detail.findViewById(R.id.btn_play).isSelected());
        SeekBar progress = detail.findViewById(R.id.msb_progress);
        // The last Marker among the overlays is taken as the one that moves along the trace.
        Marker mover = null;
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                mover = (Marker) overlay;
            }
        }
        Marker moving = mover;
        // Replay is running once the seek bar reaches 10 and the marker no longer holds the first
        // trace point object; the comparison is by reference.
        waitFor(() -> progress.getProgress() >= 10 && moving.getPosition() != trace.get(0));
        // A second tap pauses the replay and unselects the button.
        click(detail, R.id.btn_play);
        assertFalse(detail.findViewById(R.id.btn_play).isSelected());

        // Closing the screen ends the paused replay.
        controller.pause().stop().destroy();
        // Passes once no live thread's class name starts with TraceDisplayUtil's name, which also
        // covers its nested thread classes.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getClass().getName().startsWith(TraceDisplayUtil.class.getName())));
    }

    private static Polyline polyline(BaiduMap map) {
        // Returns the first Polyline overlay, or null before the trace is drawn.
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polyline) {
                return (Polyline) overlay;
            }
        }
        return null;
    }

    @Test
    public void anAlarmWithoutTraceSaysSoWhenPlayed() {
        loggedIn("d1001");
        AlarmDetailActivity detail = start(AlarmDetailActivity.class, new Intent().putExtra("alarmEntity", entity("a005")));
        // Alarm a005 has no trace, so a toast shows on opening and the same toast shows again on
        // play; reset proves the second one is new.
        waitForToast("暂未收到轨迹点，请稍后播放");
        ShadowToast.reset();
        click(detail, R.id.btn_play);
        assertEquals("暂未收到轨迹点，请稍后播放", ShadowToast.getTextOfLatestToast());

        // Opened without an alarm, the screen asks for no track once its map has loaded.
        AlarmDetailActivity empty = start(AlarmDetailActivity.class, new Intent());
        assertEquals(0, ((MapView) empty.findViewById(R.id.bmapView)).getMap().getOverlays().size());
    }

    @Test
    public void refusedPermissionsAreReportedAndLeadToTheSettings() {
        loggedIn("d1001");
        AlarmDetailActivity detail = start(AlarmDetailActivity.class, new Intent().putExtra("alarmEntity", entity("a003")));
        // Every permission the screen asked for is denied, passed with request code 100.
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        detail.onRequestPermissionsResult(100, asked, denied);
        // Expects one toast listing all denied permissions, one per line, and another naming fine
        // location. Then the settings dialog holder activity starts.
        waitFor(() -> ShadowToast.showedToast("已拒绝权限" + String.join("\n", asked) + "并不再询问"));
        assertTrue(ShadowToast.showedToast("已拒绝权限" + Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), started(detail).getComponent().getClassName());
    }

    @Test
    public void theMediaDetailShowsThePhotosAndPlaysTheVideo() throws Exception {
        loggedIn("d1001");
        JSONObject alarm = alarm("a001");
        // An AI-type media entity for alarm a001, for which the title reads AI/超速报警/- and the
        // speed line adds km/h.
        AlarmMediaEntity entity = new AlarmMediaEntity();
        entity.setPlatformAlarmId("a001");
        entity.setVehicleNum(alarm.getString("cphm"));
        entity.setWarnTime(alarm.getLongValue("sendtime"));
        entity.setPrimaryType("AI");
        entity.setAppAlarmContent("超速报警");
        entity.setSpeed("40");
        AlarmDetailMediaActivity detail = start(AlarmDetailMediaActivity.class, new Intent().putExtra("alarmEntity", entity));
        assertEquals("AI/超速报警/-", text(detail, R.id.title));
        assertEquals("速度：40km/h", text(detail, R.id.v));
        ViewGroup photos = detail.findViewById(R.id.content_layout);
        ViewGroup videos = detail.findViewById(R.id.videoLayout);
        // The stored attachments give two photos and one video player.
        waitFor(() -> photos.getChildCount() == 2 && videos.getChildCount() == 1);
        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) videos.getChildAt(0);
        assertEquals("http://video.example/DSFAppUpload/alarm_video.mp4", player.getUrl());

        // Fullscreen makes the player fill the height. The first back leaves fullscreen without
        // finishing; the second finishes the screen.
        click(player.getFullscreenButton());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        detail.onBackPressed();
        assertNotEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        assertFalse(detail.isFinishing());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());

        // Of two videos, the tapped one goes fullscreen.
        JSONArray attachments = alarm.getJSONArray("attachment");
        // A second video attachment is added to the stored alarm and removed in finally, so later
        // tests see the store unchanged.
        attachments.add(new JSONObject().fluentPut("fileType", "02").fluentPut("fileUrl", "http://video.example/DSFAppUpload/alarm_video2.mp4"));
        try {
            ViewGroup twoVideos = start(AlarmDetailMediaActivity.class, new Intent().putExtra("alarmEntity", entity)).findViewById(R.id.videoLayout);
            waitFor(() -> twoVideos.getChildCount() == 2);
            StandardGSYVideoPlayer first = (StandardGSYVideoPlayer) twoVideos.getChildAt(0);
            click(first.getFullscreenButton());
            // Reads GSYVideoManager's static fullscreenPlayer field by reflection to check which
            // player went fullscreen.
            Field fullscreen = GSYVideoManager.class.getDeclaredField("fullscreenPlayer");
            fullscreen.setAccessible(true);
            assertEquals(first, fullscreen.get(null));
        } finally {
            attachments.remove(attachments.size() - 1);
        }
    }

    @Test
    public void theReportTabChartsThisPeriodAgainstTheLastAndTheTopTypes() {
        loggedIn("d1001");
        MainActivity main = start(MainActivity.class, null);
        // Tab 1 is the report tab, and its week page is the child fragment whose code argument is
        // week.
        main.bottomNavigationBar.selectTab(1);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        Fragment week = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                if ("week".equals(page.getArguments().getString("code"))) {
                    week = page;
                }
            }
        }
        LineChart line = week.getView().findViewById(R.id.line_chart);
        PieChart pie = week.getView().findViewById(R.id.pie_chart);
        waitFor(() -> line.getData() != null && pie.getData() != null);
        // There are two line data sets, this period and the last, and the first has seven points.
        assertEquals(2, line.getData().getDataSetCount());
        assertEquals(7, ((LineDataSet) line.getData().getDataSetByIndex(0)).getValues().size());
        // Counts the driver's undeleted alarms sent since the start of this week; the first set's
        // values must sum to it.
        int thisWeek = 0;
        for (JSONObject a : store().alarms) {
            thisWeek += "d1001".equals(a.getString("jsyid")) && !a.getBooleanValue("deleted")
                    && a.getLongValue("sendtime") >= DateUtils.getBeginDayOfWeek().getTime() ? 1 : 0;
        }
        float drawn = 0;
        for (com.github.mikephil.charting.data.Entry entry : ((LineDataSet) line.getData().getDataSetByIndex(0)).getValues()) {
            drawn += entry.getY();
        }
        assertEquals(thisWeek, (int) drawn);
        // The pie shows at most six types.
        assertTrue(pie.getData().getDataSet().getValues().size() <= 6);

        // The detail button opens the media alarm list.
        click(week.getView().findViewById(R.id.btn_alarm_detail));
        assertEquals(AlarmListMediaActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
