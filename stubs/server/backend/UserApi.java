/*
 * Backend replacement (see BackendServer): drivers, login and registration.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class UserApi {
    private static final String[] PROFILE = {"qyid", "qymc", "sfzh", "jsyxm", "qysheng", "qyshi", "qyxian", "sshy"};

    static void register(BackendServer server) {
        Store store = server.store;

        // A driver's ID and phone get a login code; a phone is bound on the first code.
        server.route("sys/user/api/isRegister", request -> {
            String phone = request.required("sjh");
            synchronized (store) {
                JSONObject driver = registered(store, request.required("sfzh"));
                if (driver.getString("sjhm") == null || driver.getString("sjhm").isEmpty()) {
                    driver.put("sjhm", phone);
                }
                checkPhone(driver, phone);
                store.sendSmsCode(phone);
            }
            return "验证码已发送";
        });

        server.route("sys/user/api/login", request -> {
            String phone = request.required("sjh");
            synchronized (store) {
                JSONObject driver = registered(store, request.required("sfzh"));
                checkPhone(driver, phone);
                if (!store.useSmsCode(phone, request.param("xym"))) {
                    throw new ApiError(400, "验证码错误");
                }
                driver.put("pushId", request.param("pushId"));
                JSONObject user = (JSONObject) driver.clone();
                user.put("deviceToken", store.loginToken(driver));
                return user;
            }
        });

        server.route("sys/user/api/getUser", request -> request.driver());

        server.route("sys/user/api/loginOut", request -> {
            request.driver();
            store.logout(request.param("token"));
            return "退出成功";
        });

        server.route("sys/user/api/register", request -> {
            synchronized (store) {
                String idNumber = request.required("sfzh");
                if (Store.find(store.drivers, "sfzh", idNumber) != null) {
                    throw new ApiError(400, "该身份证号已注册");
                }
                request.required("jsyxm");
                JSONObject driver = new JSONObject();
                driver.put("jsyid", store.newId("d"));
                driver.put("userid", store.newId("u"));
                for (String key : PROFILE) {
                    driver.put(key, request.param(key));
                }
                for (String key : new String[] {"sjhm", "xb", "zgzs", "jszs"}) {
                    driver.put(key, request.param(key));
                }
                store.drivers.add(driver);
            }
            return "注册成功";
        });

        server.route("sys/user/api/updateUserInfo", request -> {
            synchronized (store) {
                JSONObject driver = request.driverById();
                JSONObject other = Store.find(store.drivers, "sfzh", request.required("sfzh"));
                if (other != null && other != driver) {
                    throw new ApiError(400, "该身份证号已注册");
                }
                for (String key : PROFILE) {
                    driver.put(key, request.param(key));
                }
            }
            return "修改成功";
        });

        // Companies whose name holds the search text, a page at a time.
        server.route("sys/user/api/entlist", request -> {
            String name = request.param("qymc") == null ? "" : request.param("qymc");
            List<JSONObject> matches = new ArrayList<>();
            for (JSONObject company : store.companies) {
                if (company.getString("name").contains(name)) {
                    matches.add(company);
                }
            }
            return page(matches, request.intParam("page", 1), request.intParam("limit", 20));
        });

        server.route("diyu/api/getDiyu", request -> store.areas);
        server.route("manager/tjsyxx/api/getSshy", request -> store.carTypes);

        server.route("manager/tjsyxx/api/uploadfile", request -> {
            if (request.fileBytes == null) {
                throw new ApiError(400, "没有上传文件");
            }
            return store.upload(request.fileName, request.fileBytes);
        });
    }

    private static JSONObject registered(Store store, String idNumber) {
        JSONObject driver = Store.find(store.drivers, "sfzh", idNumber);
        if (driver == null) {
            throw new ApiError(502, "该用户尚未注册");
        }
        return driver;
    }

    private static void checkPhone(JSONObject driver, String phone) {
        if (!phone.equals(driver.getString("sjhm"))) {
            throw new ApiError(400, "手机号与注册信息不符");
        }
    }

    /**
     * One page of items as {list, totalCount, totalPage}.
     */
    static JSONObject page(List<?> items, int page, int limit) {
        JSONObject result = new JSONObject();
        int from = Math.min(items.size(), Math.max(0, (page - 1) * limit));
        result.put("list", new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit))));
        result.put("totalCount", items.size());
        result.put("totalPage", (items.size() + limit - 1) / limit);
        return result;
    }
}
