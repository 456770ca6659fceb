/*
 * Backend replacement (see BackendServer): the app version, news, messages, reports and
 * certificates.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

class InfoApi {

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("manager/system/api/version/0", request -> {
            JSONObject result = new JSONObject();
            result.put("version", store.version);
            return result;
        });
    }
}
