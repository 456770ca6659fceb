/*
 * Backend replacement (see BackendServer): the server's in-memory state.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Everything the server knows, seeded from the data files. Times in the seed files are relative
 * (minutes or days before now) so that the current week, month and year always have data.
 */
public class Store {
    public final List<JSONObject> drivers;
    final List<JSONObject> companies;
    final JSONArray areas;
    final List<JSONObject> carTypes;
    public final JSONObject version;
    final List<JSONObject> alarmTypes;
    final List<JSONObject> vehicles;
    public final List<JSONObject> alarms;
    public final List<JSONObject> clockins;
    final List<JSONObject> courses;
    final List<JSONObject> courseware;
    public final List<JSONObject> progress;
    public final List<JSONObject> orders;
    public final List<JSONObject> faces;
    final List<JSONObject> news;
    final List<JSONObject> phones;
    public final List<JSONObject> credentials;
    public final List<JSONObject> reports = new ArrayList<>();
    /** token to driver id */
    final Map<String, String> tokens = new HashMap<>();
    /** phone to the login code last sent to it */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();

    Store(Path dataDir) throws IOException {
        drivers = list(dataDir, "drivers.json");
        companies = list(dataDir, "companies.json");
        areas = JSON.parseArray(read(dataDir, "areas.json"));
        carTypes = list(dataDir, "cartypes.json");
        version = JSON.parseObject(read(dataDir, "version.json"));
        alarmTypes = list(dataDir, "alarmtypes.json");
        vehicles = list(dataDir, "vehicles.json");
        alarms = list(dataDir, "alarms.json");
        clockins = list(dataDir, "clockins.json");
        courses = list(dataDir, "courses.json");
        courseware = list(dataDir, "courseware.json");
        progress = list(dataDir, "progress.json");
        orders = list(dataDir, "orders.json");
        faces = list(dataDir, "faces.json");
        news = list(dataDir, "news.json");
        phones = list(dataDir, "phones.json");
        credentials = list(dataDir, "credentials.json");
        long now = System.currentTimeMillis();
        for (JSONObject alarm : alarms) {
            long sendtime = (now - alarm.getLongValue("minutesAgo") * 60000L) / 1000 * 1000;
            alarm.put("sendtime", sendtime);
            alarm.put("alarmreceivertime", sendtime + 5000);
            alarm.put("cphm", find(vehicles, "id", alarm.getString("carid")).getString("carNum"));
            alarm.put("alarmcontent", find(alarmTypes, "appAlarmEnum", alarm.getString("type")).getString("alarmName"));
        }
        for (JSONObject clockin : clockins) {
            long start = Periods.dayStart(now - clockin.getLongValue("daysAgo") * Periods.DAY) + clockin.getLongValue("startHour") * 3600000L;
            clockin.put("sbdksj", start);
            clockin.put("xbdksj", start + clockin.getLongValue("minutes") * 60000L);
        }
        for (JSONObject record : progress) {
            record.put("time", now - record.getLongValue("daysAgo") * Periods.DAY);
        }
    }

    private static String read(Path dir, String name) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    static List<JSONObject> list(Path dir, String name) throws IOException {
        return new ArrayList<>(JSON.parseArray(read(dir, name), JSONObject.class));
    }

    static JSONObject find(List<JSONObject> items, String key, Object value) {
        for (JSONObject item : items) {
            if (value != null && value.toString().equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    public synchronized JSONObject driver(String jsyid) {
        JSONObject driver = find(drivers, "jsyid", jsyid);
        if (driver == null) {
            throw new ApiError(400, "驾驶员不存在");
        }
        return driver;
    }

    public synchronized JSONObject driverByToken(String token) {
        String jsyid = token == null ? null : tokens.get(token);
        if (jsyid == null) {
            throw new ApiError(500, "用户校验失败");
        }
        return driver(jsyid);
    }

    public synchronized String loginToken(JSONObject driver) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, driver.getString("jsyid"));
        return token;
    }

    synchronized void logout(String token) {
        tokens.remove(token);
    }

    /**
     * A six-digit code for the phone; the SMS gateway's stand-in prints it on the console.
     */
    synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码 " + code);
        return code;
    }

    /**
     * True once for the code last sent to the phone.
     */
    synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /**
     * The driver's alarms that are not deleted, newest first.
     */
    synchronized List<JSONObject> alarmsOf(String jsyid) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject alarm : alarms) {
            if (jsyid.equals(alarm.getString("jsyid")) && !alarm.getBooleanValue("deleted")) {
                result.add(alarm);
            }
        }
        result.sort((a, b) -> Long.compare(b.getLongValue("sendtime"), a.getLongValue("sendtime")));
        return result;
    }

    /**
     * Every alarm of the vehicle with this plate, deleted messages included.
     */
    synchronized List<JSONObject> alarmsOfVehicle(String plate) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject alarm : alarms) {
            if (plate.equals(alarm.getString("cphm"))) {
                result.add(alarm);
            }
        }
        return result;
    }

    synchronized List<JSONObject> vehiclesOf(String jsyid) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject vehicle : vehicles) {
            if (vehicle.getJSONArray("drivers").contains(jsyid)) {
                result.add(vehicle);
            }
        }
        return result;
    }

    /**
     * The driver's clock-in that has no clock-out yet, or null.
     */
    public synchronized JSONObject openClockin(String jsyid) {
        for (JSONObject clockin : clockins) {
            if (jsyid.equals(clockin.getString("jsyid")) && clockin.get("xbdksj") == null) {
                return clockin;
            }
        }
        return null;
    }

    /**
     * The driver's finished clock-ins since the time, newest first.
     */
    synchronized List<JSONObject> clockinsOf(String jsyid, long since) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject clockin : clockins) {
            if (jsyid.equals(clockin.getString("jsyid")) && clockin.get("xbdksj") != null && clockin.getLongValue("sbdksj") >= since) {
                result.add(clockin);
            }
        }
        result.sort((a, b) -> Long.compare(b.getLongValue("sbdksj"), a.getLongValue("sbdksj")));
        return result;
    }

    synchronized JSONObject course(String kcid) {
        JSONObject course = find(courses, "kcid", kcid);
        if (course == null) {
            throw new ApiError(400, "课程不存在");
        }
        return course;
    }

    /**
     * Free courses count as bought; others need a paid order.
     */
    synchronized boolean bought(String jsyid, JSONObject course) {
        if (course.getDoubleValue("kcjg") == 0) {
            return true;
        }
        for (JSONObject order : orders) {
            if (jsyid.equals(order.getString("jsyid")) && course.getString("kcid").equals(order.getString("kcid"))
                    && "已支付".equals(order.getString("ddzt"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The driver's progress record of one section's video (sp) or quiz (kc), or null.
     */
    public synchronized JSONObject progress(String jsyid, String kcid, String xjh, String jdlx) {
        for (JSONObject record : progress) {
            if (jsyid.equals(record.getString("jsyid")) && kcid.equals(record.getString("kcid"))
                    && xjh.equals(record.getString("xjh")) && jdlx.equals(record.getString("jdlx"))) {
                return record;
            }
        }
        return null;
    }

    synchronized String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Keeps an uploaded file and returns the path it is served under.
     */
    synchronized String upload(String fileName, byte[] bytes) {
        String ext = fileName != null && fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String path = "uploads/" + UUID.randomUUID().toString().replace("-", "") + ext;
        uploads.put(path, bytes);
        return path;
    }

    public synchronized byte[] file(String path) {
        return uploads.get(path);
    }
}
