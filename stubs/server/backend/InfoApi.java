/*
 * Backend replacement (see BackendServer): the app version, news, accident reports and
 * certificates.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class InfoApi {

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("manager/system/api/version/0", request -> new JSONObject().fluentPut("version", store.version));

        server.route("manager/txwzx/api/queryXwzxList", request -> {
            request.driver();
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject item : store.news) {
                records.add(AlarmApi.pick(item, "id", "title", "publishTime", "imgUrlList"));
            }
            JSONObject page = UserApi.page(records, request.intParam("pageNum", 1), request.intParam("pageSize", 10));
            return new JSONObject().fluentPut("records", page.get("list")).fluentPut("total", records.size());
        });

        server.route("manager/txwzx/api/queryXwzxInfo", request -> {
            request.driver();
            JSONObject item = Store.find(store.news, "id", request.required("id"));
            if (item == null) {
                throw new ApiError(400, "资讯不存在");
            }
            return item.getString("content");
        });

        server.route("manager/tscsg/api/getphones", request -> {
            request.driver();
            return new JSONObject().fluentPut("phones", store.phones);
        });

        server.route("manager/tscsg/api/sgimage", request -> {
            if (request.fileBytes == null) {
                throw new ApiError(400, "没有上传文件");
            }
            return new JSONObject().fluentPut("path", store.upload(request.fileName, request.fileBytes));
        });

        // An accident report of the driver, kept with the time it was filed.
        server.route("manager/tscsg/api/sgsc", request -> {
            JSONObject driver = request.driver();
            JSONObject report = new JSONObject();
            report.put("id", store.newId("sg"));
            report.put("jsyid", driver.getString("jsyid"));
            for (String key : new String[]{"cphm", "sgdd", "sgms", "sgtp"}) {
                report.put(key, request.param(key));
            }
            report.put("time", System.currentTimeMillis());
            synchronized (store) {
                store.reports.add(report);
            }
            return new JSONObject().fluentPut("id", report.getString("id"));
        });

        // The driver's certificates, named and typed from the driver's record.
        server.route("manager/tjsyxx/api/credentials", request -> {
            JSONObject driver = request.driver();
            JSONArray result = new JSONArray();
            for (JSONObject card : store.credentials) {
                if (driver.getString("jsyid").equals(card.getString("jsyid"))) {
                    JSONObject item = (JSONObject) card.clone();
                    item.put("uname", driver.getString("jsyxm"));
                    item.put("idNumber", driver.getString("sfzh"));
                    item.put("company", driver.getString("qymc"));
                    item.put("carType", driver.getString("sshy"));
                    JSONObject carType = Store.find(store.carTypes, "code", driver.getString("sshy"));
                    item.put("carTypeName", carType == null ? "" : carType.getString("value"));
                    result.add(item);
                }
            }
            return result;
        });
    }
}
