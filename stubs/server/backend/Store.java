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
