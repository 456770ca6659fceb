/*
 * Backend replacement (see BackendServer): alarm lists, their traces and media, and messages.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class AlarmApi {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(BackendServer server) {
        Store store = server.store;

        // Classic list: the driver's alarms received before sendTime, newest first, 20 at most.
        server.route("manager/statistics/api/getBJList/mtable", request -> {
            long before = Periods.parseStart(request.required("sendTime"));
            int limit = request.intParam("limit", 20);
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject alarm : filtered(store, request, "type")) {
                if (alarm.getLongValue("alarmreceivertime") < before && result.size() < limit) {
                    result.add(pick(alarm, "alarmid", "cphm", "carid", "sendtime", "alarmreceivertime", "alarmcontent", "isread", "location"));
                }
            }
            return result;
        });

        // Media list: the same alarms by page number.
        server.route("manager/statistics/api/getBJList/mtable/version5", request -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject alarm : filtered(store, request, "appAlarmType")) {
                JSONObject item = pick(alarm, "location", "speed", "alarmLever", "primaryType");
                item.put("platformAlarmId", alarm.getString("alarmid"));
                item.put("vehicleNum", alarm.getString("cphm"));
                item.put("carId", alarm.getString("carid"));
                item.put("warnTime", alarm.getLongValue("sendtime"));
                item.put("appAlarmType", alarm.getString("type"));
                item.put("appAlarmContent", alarm.getString("alarmcontent"));
                result.add(item);
            }
            return UserApi.page(result, request.intParam("pageNum", 1), request.intParam("pageSize", 20)).get("list");
        });

        server.route("manager/statistics/api/getBJTypes/perms/version5", request -> {
            request.driverById();
            JSONArray result = new JSONArray();
            for (JSONObject type : store.alarmTypes) {
                result.add(new JSONObject().fluentPut("dimAlarmTypeEntity", type));
            }
            return result;
        });

        server.route("manager/statistics/api/getCars/binging", request -> {
            JSONArray result = new JSONArray();
            for (JSONObject vehicle : store.vehiclesOf(request.driverById().getString("jsyid"))) {
                result.add(pick(vehicle, "id", "carNum"));
            }
            return result;
        });

        server.route("manager/alarmreceiver/api/updateBJRead", request -> {
            alarm(store, request.required("alarm_id")).put("isread", "1");
            return new JSONObject();
        });

        // Up to twenty trace points of the vehicle around the alarm at that time; no envelope.
        server.route("manager/statistics/api/getTwentyPoints", request -> {
            JSONArray points = new JSONArray();
            synchronized (store) {
                for (JSONObject alarm : store.alarms) {
                    if (alarm.getString("cphm").equals(request.param("vehicleNum")) && alarm.get("points") != null
                            && Periods.format(alarm.getLongValue("sendtime"), TIME).equals(request.param("alarmTime"))) {
                        JSONArray trace = alarm.getJSONArray("points");
                        int from = Math.max(0, trace.size() / 2 - 10);
                        for (Object point : trace.subList(from, Math.min(trace.size(), from + 20))) {
                            JSONArray p = (JSONArray) point;
                            points.add(new JSONObject().fluentPut("latitude", p.get(0)).fluentPut("longitude", p.get(1)).fluentPut("velocity", p.get(2)));
                        }
                    }
                }
            }
            return new BackendServer.Raw(new JSONObject().fluentPut("pointList", points));
        });

        server.route("manager/statistics/api/getBJList/mtable/version5/attachment", request -> {
            JSONArray attachment = alarm(store, request.required("platformAlarmId")).getJSONArray("attachment");
            return new JSONObject().fluentPut("attachment", attachment == null ? new JSONArray() : attachment);
        });

        // Messages: the driver's received alarms, newest first, with their read state.
        server.route("manager/alarmreceiver/api/getBJList", request -> {
            List<JSONObject> messages = new ArrayList<>();
            for (JSONObject alarm : store.alarmsOf(request.driver().getString("jsyid"))) {
                JSONObject message = pick(alarm, "alarmid", "alarmcontent", "sendtime", "alarmreceivertime", "isread", "cphm", "location", "carid");
                message.put("beginchinposition", alarm.getString("location"));
                messages.add(message);
            }
            return UserApi.page(messages, request.intParam("page", 1), request.intParam("limit", 20));
        });

        server.route("manager/alarmreceiver/api/deleteBJ", request -> {
            for (JSONObject alarm : store.alarmsOf(request.driver().getString("jsyid"))) {
                alarm.put("deleted", true);
            }
            return new JSONObject();
        });
    }

    /**
     * The driver's alarms of the chosen vehicle (carid) and type, when set.
     */
    private static List<JSONObject> filtered(Store store, BackendServer.Request request, String typeKey) {
        String carId = request.param("carid");
        String type = request.param(typeKey);
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject alarm : store.alarmsOf(request.driverById().getString("jsyid"))) {
            if ((carId == null || carId.equals(alarm.getString("carid"))) && (type == null || type.equals(alarm.getString("type")))) {
                result.add(alarm);
            }
        }
        return result;
    }

    private static JSONObject alarm(Store store, String alarmId) {
        synchronized (store) {
            JSONObject alarm = Store.find(store.alarms, "alarmid", alarmId);
            if (alarm == null) {
                throw new ApiError(400, "报警不存在");
            }
            return alarm;
        }
    }

    static JSONObject pick(JSONObject source, String... keys) {
        JSONObject result = new JSONObject();
        for (String key : keys) {
            result.put(key, source.get(key));
        }
        return result;
    }
}
