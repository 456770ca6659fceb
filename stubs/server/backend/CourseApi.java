/*
 * Backend replacement (see BackendServer): courses, learning progress, quizzes, faces and orders.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

class CourseApi {
    private static final String VIDEO_HOST = "http://video.example/DSFAppUpload/";

    static void register(BackendServer server) {
        Store store = server.store;

        // This year's learning minutes: the lengths of the sections whose videos were watched.
        server.route("manager/tkcxx/api/getXF", request -> {
            String jsyid = request.driver().getString("jsyid");
            long since = Periods.yearStart(System.currentTimeMillis());
            int minutes = 0;
            synchronized (store) {
                for (JSONObject record : store.progress) {
                    if (jsyid.equals(record.getString("jsyid")) && "sp".equals(record.getString("jdlx")) && record.getLongValue("time") >= since) {
                        minutes += section(store.course(record.getString("kcid")), record.getString("xjh")).getIntValue("xjsc");
                    }
                }
            }
            return minutes;
        });

        server.route("manager/tggkjxx/api/getKcxxList", request -> {
            request.driver();
            return UserApi.page(store.courseware, request.intParam("page", 1), request.intParam("limit", 5)).get("list");
        });

        server.route("manager/tkcxx/api/getKcxxList_v2", request -> courses(store, request, false));
        server.route("manager/tkcxx/api/getKcxxList_ygm", request -> courses(store, request, true));

        server.route("manager/tkcxx/api/queryProgress", request -> {
            String jsyid = request.driver().getString("jsyid");
            List<JSONObject> records = new ArrayList<>();
            synchronized (store) {
                for (JSONObject record : store.progress) {
                    if (jsyid.equals(record.getString("jsyid"))) {
                        JSONObject row = AlarmApi.pick(record, "xjh", "jdlx");
                        row.put("jdsj", Periods.format(record.getLongValue("time"), "yyyy-MM-dd HH:mm"));
                        row.put("xjmc", section(store.course(record.getString("kcid")), record.getString("xjh")).getString("xjmc"));
                        row.put("time", record.getLongValue("time"));
                        records.add(row);
                    }
                }
            }
            records.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
            return UserApi.page(records, request.intParam("page", 1), request.intParam("limit", 10)).get("list");
        });

        // A course with its sections and, per section, whether its video (sp) and quiz (kc) are done.
        server.route("manager/tkcxx/api/getKc", request -> {
            String jsyid = request.driver().getString("jsyid");
            JSONObject course = store.course(request.required("kcid"));
            JSONArray sections = new JSONArray();
            JSONArray all = course.getJSONArray("sections");
            for (int i = 0; i < all.size(); i++) {
                JSONObject section = AlarmApi.pick(all.getJSONObject(i), "xjid", "xjmc", "zjr", "xjsc", "xj");
                String xjh = String.valueOf(i + 1);
                section.put("http_xj", VIDEO_HOST + section.getString("xj"));
                section.put("sp", store.progress(jsyid, course.getString("kcid"), xjh, "sp") != null);
                section.put("kc", store.progress(jsyid, course.getString("kcid"), xjh, "kc") != null);
                sections.add(section);
            }
            return new JSONObject().fluentPut("kcxx", AlarmApi.pick(course, "kcid", "kcmc", "kcjs", "kcjg")).fluentPut("xjlist", sections);
        });

        server.route("manager/tkcxx/api/updateProgress", request -> {
            record(store, request, null);
            return "进度已更新";
        });

        server.route("manager/ttkxx/api/tklist", request ->
                section(store.course(request.required("kcid")), request.required("sjbh")).getJSONArray("questions"));

        server.route("manager/txxjd/api/saveScore", request -> {
            record(store, request, request.required("xjScore"));
            return new JSONObject();
        });

        server.route("manager/tjsyxx/api/isExist", request -> {
            request.driver();
            return new JSONObject().fluentPut("resultFlag", face(store, request.required("driverId")) != null);
        });

        // Keeps the uploaded photo as the driver's face; code 1 when the photo was not uploaded.
        server.route("manager/tjsyxx/api/submitFace", request -> {
            request.driver();
            String faceUrl = request.required("faceUrl");
            if (store.file(faceUrl) == null) {
                return new JSONObject().fluentPut("code", 1);
            }
            synchronized (store) {
                JSONObject face = face(store, request.required("driverId"));
                if (face == null) {
                    store.faces.add(new JSONObject().fluentPut("jsyid", request.required("driverId")).fluentPut("faceUrl", faceUrl));
                } else {
                    face.put("faceUrl", faceUrl);
                }
            }
            return new JSONObject().fluentPut("code", 0);
        });

        // Compares the photo with the registered face: code 0 when they look alike.
        server.route("manager/tjsyxx/api/compareFace", request -> {
            request.driver();
            JSONObject face = face(store, request.required("driverId"));
            byte[] photo = store.file(request.required("faceUrl"));
            if (face == null || photo == null) {
                return new JSONObject().fluentPut("code", 2);
            }
            long distance = Long.bitCount(averageHash(BackendServer.served(store, face.getString("faceUrl"))) ^ averageHash(photo));
            return new JSONObject().fluentPut("code", distance <= 10 ? 0 : 1);
        });

        server.route("manager/tddxx/api/cjdd_weixin", request -> {
            JSONObject order = newOrder(store, request);
            JSONObject pay = new JSONObject();
            pay.put("appid", "YOUR_WECHAT_APP_ID");
            pay.put("partnerid", "1900000109");
            pay.put("prepayid", "wx" + order.getString("ddid"));
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the upper-case hex of Java's hash code of the fields put so far, and the
            // prepay id is made from the order id. WeChat Pay issues the prepay id itself and
            // signs these app-payment fields with MD5 or HMAC-SHA256 over the sorted key=value
            // pairs and the merchant key.
            pay.put("sign", Integer.toHexString(pay.toJSONString().hashCode()).toUpperCase());
            return pay;
        });

        server.route("manager/tddxx/api/cjdd_alipay", request -> {
            JSONObject order = newOrder(store, request);
            // Alipay's app order string also carries method, charset, sign_type, timestamp and
            // version, with the trade number, amount and subject inside a biz_content JSON, all
            // URL-encoded and signed with RSA. This one has only four plain fields and no
            // signature.
            return new JSONObject().fluentPut("orderString", "app_id=2021000000000000&out_trade_no=" + order.getString("ddid")
                    + "&total_amount=" + order.getDoubleValue("ddje") + "&subject=" + order.getString("kcmc"));
        });

        server.route("manager/tddxx/api/listByJsyid", request -> {
            String jsyid = request.driver().getString("jsyid");
            List<JSONObject> orders = new ArrayList<>();
            synchronized (store) {
                for (JSONObject order : store.orders) {
                    if (jsyid.equals(order.getString("jsyid"))) {
                        orders.add(order);
                    }
                }
            }
            return new JSONObject().fluentPut("list", orders);
        });
    }

    /**
     * A page of all courses, or of the driver's (paid, or free and studied), with sfgm per course.
     */
    private static JSONObject courses(Store store, BackendServer.Request request, boolean mine) {
        String jsyid = request.driver().getString("jsyid");
        List<JSONObject> list = new ArrayList<>();
        synchronized (store) {
            for (JSONObject course : store.courses) {
                boolean bought = store.bought(jsyid, course);
                boolean studied = false;
                for (JSONObject record : store.progress) {
                    studied |= jsyid.equals(record.getString("jsyid")) && course.getString("kcid").equals(record.getString("kcid"));
                }
                if (!mine || bought && (course.getDoubleValue("kcjg") > 0 || studied)) {
                    JSONObject item = AlarmApi.pick(course, "kcid", "kcmc", "kcjs", "kcjg", "kssj", "jssj");
                    item.put("sfgm", bought);
                    list.add(item);
                }
            }
        }
        JSONObject page = UserApi.page(list, request.intParam("page", 1), request.intParam("limit", 10));
        page.remove("totalPage");
        return page;
    }

    /**
     * The 1-based section of a course.
     */
    private static JSONObject section(JSONObject course, String xjh) {
        JSONArray sections = course.getJSONArray("sections");
        int index = Integer.parseInt(xjh) - 1;
        if (index < 0 || index >= sections.size()) {
            throw new ApiError(400, "课节不存在");
        }
        return sections.getJSONObject(index);
    }

    /**
     * Records a watched video (jdlx sp) or a quiz score (jdlx kc) of one section, once.
     */
    private static void record(Store store, BackendServer.Request request, String score) {
        String jsyid = request.driver().getString("jsyid");
        String kcid = request.required("kcid");
        String xjh = request.required("xjh");
        String jdlx = request.required("jdlx");
        section(store.course(kcid), xjh);
        synchronized (store) {
            JSONObject record = store.progress(jsyid, kcid, xjh, jdlx);
            if (record == null) {
                record = new JSONObject().fluentPut("jsyid", jsyid).fluentPut("kcid", kcid).fluentPut("xjh", xjh).fluentPut("jdlx", jdlx);
                store.progress.add(record);
            }
            record.put("time", System.currentTimeMillis());
            if (score != null) {
                record.put("score", Integer.parseInt(score));
            }
        }
    }

    private static JSONObject face(Store store, String jsyid) {
        synchronized (store) {
            return Store.find(store.faces, "jsyid", jsyid);
        }
    }

    /**
     * 64 bits: the pixels of the image scaled to 8x8 that are brighter than their average.
     */
    private static long averageHash(byte[] bytes) throws IOException {
        BufferedImage source = ImageIO.read(new ByteArrayInputStream(bytes));
        BufferedImage small = new BufferedImage(8, 8, BufferedImage.TYPE_BYTE_GRAY);
        small.getGraphics().drawImage(source, 0, 0, 8, 8, null);
        int[] pixels = small.getRaster().getPixels(0, 0, 8, 8, new int[64]);
        long sum = 0;
        for (int pixel : pixels) {
            sum += pixel;
        }
        long hash = 0;
        for (int i = 0; i < 64; i++) {
            hash |= (pixels[i] * 64L > sum ? 1L : 0L) << i;
        }
        return hash;
    }

    /**
     * An unpaid order of the course for the driver; a course already bought is refused.
     */
    private static JSONObject newOrder(Store store, BackendServer.Request request) {
        String jsyid = request.driver().getString("jsyid");
        JSONObject course = store.course(request.required("kcid"));
        synchronized (store) {
            if (store.bought(jsyid, course)) {
                throw new ApiError(400, "该课程已购买");
            }
            JSONObject order = new JSONObject();
            order.put("ddid", "DD" + Periods.format(System.currentTimeMillis(), "yyyyMMddHHmmss") + store.orders.size());
            order.put("jsyid", jsyid);
            order.put("kcid", course.getString("kcid"));
            order.put("kcmc", course.getString("kcmc"));
            order.put("ddje", course.getDoubleValue("kcjg"));
            order.put("ddlx", "APP");
            order.put("ddzt", "未支付");
            order.put("cjsj", Periods.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            store.orders.add(order);
            return order;
        }
    }
}
