/*
 * Backend replacement (see BackendServer): driving time, ratings and alarm reports.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

class StatisticsApi {

    static void register(BackendServer server) {
        Store store = server.store;

        // Minutes driven per day since startDate (yyyyMMdd).
        server.route("manager/statistics/api/getDKSCList", request -> {
            TreeMap<String, Integer> days = new TreeMap<>();
            for (JSONObject clockin : store.clockinsOf(request.driverById().getString("jsyid"), Periods.parseStart(request.param("startDate")))) {
                days.merge(Periods.format(clockin.getLongValue("sbdksj"), "yyyyMMdd"), minutes(clockin), Integer::sum);
            }
            JSONArray result = new JSONArray();
            days.forEach((day, minutes) -> result.add(new JSONObject().fluentPut("days", day).fluentPut("dksc", minutes)));
            return result;
        });

        // The month's rating: no clock-in that month gives none, else fewer alarms a better level.
        server.route("manager/statistics/api/jsypjcx", request -> {
            String jsyid = request.driver().getString("jsyid");
            String month = request.required("month");
            boolean drove = false;
            for (JSONObject clockin : store.clockinsOf(jsyid, 0)) {
                drove |= month.equals(Periods.format(clockin.getLongValue("sbdksj"), "yyyyMM"));
            }
            int count = 0;
            for (JSONObject alarm : store.alarmsOf(jsyid)) {
                count += month.equals(Periods.format(alarm.getLongValue("sendtime"), "yyyyMM")) ? 1 : 0;
            }
            JSONObject result = new JSONObject();
            if (drove) {
                result.put("level", count == 0 ? "1" : count <= 3 ? "2" : count <= 9 ? "3" : "4");
            }
            return result;
        });

        // Alarms per type name in this week (tjzq 0), month (1) or year (2): the driver's, or all
        // of the vehicle given as vehiclenum.
        server.route("manager/statistics/api/bjlxzbtj/mttjbj", request -> {
            String tjzq = request.required("tjzq");
            long now = System.currentTimeMillis();
            long since = "0".equals(tjzq) ? Periods.weekStart(now) : "1".equals(tjzq) ? Periods.monthStart(now) : Periods.yearStart(now);
            String jsyid = request.driver().getString("jsyid");
            String plate = request.param("vehiclenum");
            List<JSONObject> alarms = plate == null ? store.alarmsOf(jsyid) : store.alarmsOfVehicle(plate);
            JSONObject result = new JSONObject();
            for (JSONObject alarm : alarms) {
                if (alarm.getLongValue("sendtime") >= since) {
                    result.put(alarm.getString("alarmcontent"), result.getIntValue(alarm.getString("alarmcontent")) + 1);
                }
            }
            return result;
        });

        // The vehicle's alarms per month of this year, up to this month.
        server.route("manager/statistics/api/vehicleAlarmInMonth", request -> {
            request.driver();
            String plate = request.required("vehiclenum");
            long since = Periods.yearStart(System.currentTimeMillis());
            JSONObject result = new JSONObject(true);
            Calendar calendar = Calendar.getInstance();
            for (int month = 1; month <= calendar.get(Calendar.MONTH) + 1; month++) {
                result.put(String.valueOf(month), 0);
            }
            for (JSONObject alarm : store.alarmsOfVehicle(plate)) {
                if (alarm.getLongValue("sendtime") >= since) {
                    calendar.setTimeInMillis(alarm.getLongValue("sendtime"));
                    String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                    result.put(month, result.getIntValue(month) + 1);
                }
            }
            return result;
        });

        // Alarm counts per day of a week or month, or per month of the year.
        server.route("manager/statistics/api/getAlarmReport/mttjbj", request -> {
            String type = request.required("type");
            long now = System.currentTimeMillis();
            long start;
            long end;
            int slots;
            if (type.endsWith("week")) {
                start = type.startsWith("pre") ? Periods.weekStart(now) - 7 * Periods.DAY : Periods.weekStart(now);
                end = start + 7 * Periods.DAY;
                slots = 7;
            } else if (type.endsWith("month")) {
                start = type.startsWith("pre") ? Periods.monthStart(Periods.monthStart(now) - 1) : Periods.monthStart(now);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(start);
                slots = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                end = start + slots * Periods.DAY;
            } else {
                start = Periods.yearStart(now);
                end = Long.MAX_VALUE;
                slots = 12;
            }
            int[] counts = new int[slots];
            Calendar calendar = Calendar.getInstance();
            for (JSONObject alarm : store.alarmsOf(request.driver().getString("jsyid"))) {
                long time = alarm.getLongValue("sendtime");
                if (time >= start && time < end) {
                    calendar.setTimeInMillis(time);
                    counts[slots == 12 ? calendar.get(Calendar.MONTH) : (int) ((Periods.dayStart(time) - start) / Periods.DAY)]++;
                }
            }
            JSONArray result = new JSONArray();
            for (int count : counts) {
                result.add(new JSONObject().fluentPut("times", String.valueOf(count)));
            }
            return result;
        });

        // Finished clock-ins since startDate, newest first, with the alarms raised meanwhile.
        server.route("manager/statistics/api/getDKList", request -> {
            JSONObject driver = request.driverById();
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject clockin : store.clockinsOf(driver.getString("jsyid"), Periods.parseStart(request.param("startDate")))) {
                JSONObject record = new JSONObject();
                record.put("cphm", clockin.getString("cphm"));
                record.put("sbdksj", clockin.getLongValue("sbdksj"));
                record.put("xbdksj", clockin.getLongValue("xbdksj"));
                record.put("bjcs", String.valueOf(alarmsWhile(store, driver, clockin)));
                records.add(record);
            }
            JSONObject page = UserApi.page(records, request.intParam("page", 1), request.intParam("limit", 20));
            JSONObject result = new JSONObject();
            result.put("total", records.size());
            result.put("pages", page.get("totalPage"));
            result.put("records", page.get("list"));
            return result;
        });

        server.route("manager/statistics/api/getDKReport", request -> {
            JSONObject driver = request.driverById();
            int count = 0;
            int alarms = 0;
            int minutes = 0;
            for (JSONObject clockin : store.clockinsOf(driver.getString("jsyid"), Periods.parseStart(request.param("startDate")))) {
                count++;
                alarms += alarmsWhile(store, driver, clockin);
                minutes += minutes(clockin);
            }
            JSONObject result = new JSONObject();
            result.put("dkzcs", String.valueOf(count));
            result.put("bjcs", String.valueOf(alarms));
            result.put("dkzsj", minutes);
            return result;
        });
    }

    static int minutes(JSONObject clockin) {
        return (int) ((clockin.getLongValue("xbdksj") - clockin.getLongValue("sbdksj")) / 60000);
    }

    private static int alarmsWhile(Store store, JSONObject driver, JSONObject clockin) {
        int count = 0;
        for (JSONObject alarm : store.alarmsOf(driver.getString("jsyid"))) {
            long time = alarm.getLongValue("sendtime");
            count += clockin.getString("cphm").equals(alarm.getString("cphm"))
                    && time >= clockin.getLongValue("sbdksj") && time <= clockin.getLongValue("xbdksj") ? 1 : 0;
        }
        return count;
    }
}
