/*
 * Backend replacement (see BackendServer): clocking in and out of a vehicle.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

class PunchApi {

    static void register(BackendServer server) {
        Store store = server.store;

        // Success while the driver is off duty; 501 with the plate and name while clocked in.
        server.route("manager/tjsydkxx/api/jsydkcx", request -> {
            JSONObject driver = request.driver();
            JSONObject open = store.openClockin(driver.getString("jsyid"));
            if (open != null) {
                throw new ApiError(501, "您已上班打卡", new JSONObject()
                        .fluentPut("cphm", open.getString("cphm")).fluentPut("jsyxm", driver.getString("jsyxm")));
            }
            return new JSONObject();
        });

        // Checks the vehicle before a clock-in; a 501 is a warning the driver may override.
        server.route("manager/tjsydkxx/api/cldkcx", request -> {
            JSONObject driver = request.driver();
            String plate = request.required("vehiclenum");
            synchronized (store) {
                JSONObject vehicle = Store.find(store.vehicles, "carNum", plate);
                if (vehicle == null) {
                    throw new ApiError(501, "车辆" + plate + "未在平台登记");
                }
                if (!vehicle.getJSONArray("drivers").contains(driver.getString("jsyid"))) {
                    throw new ApiError(501, "车辆" + plate + "不是您的绑定车辆");
                }
                for (JSONObject clockin : store.clockins) {
                    if (plate.equals(clockin.getString("cphm")) && clockin.get("xbdksj") == null) {
                        throw new ApiError(501, "车辆" + plate + "已被其他驾驶员打卡");
                    }
                }
            }
            return new JSONObject();
        });

        server.route("manager/tjsydkxx/api/jsysbdk", request -> {
            JSONObject driver = request.driver();
            synchronized (store) {
                if (store.openClockin(driver.getString("jsyid")) != null) {
                    throw new ApiError(400, "您已上班打卡");
                }
                JSONObject clockin = new JSONObject();
                clockin.put("jsyid", driver.getString("jsyid"));
                clockin.put("cphm", request.required("vehiclenum"));
                clockin.put("sbdksj", System.currentTimeMillis());
                clockin.put("dkjd", request.param("dkjd"));
                clockin.put("dkwd", request.param("dkwd"));
                clockin.put("sbid", request.param("sbid"));
                store.clockins.add(clockin);
            }
            return new JSONObject();
        });

        server.route("manager/tjsydkxx/api/jsyxbdk", request -> {
            JSONObject driver = request.driver();
            synchronized (store) {
                JSONObject open = store.openClockin(driver.getString("jsyid"));
                if (open == null || !open.getString("cphm").equals(request.param("vehiclenum"))) {
                    throw new ApiError(400, "当前没有该车辆的上班打卡");
                }
                open.put("xbdksj", System.currentTimeMillis());
            }
            return new JSONObject();
        });
    }
}
