/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method names a path relative to
 * the client's base URL and returns an RxJava Observable, so the request is built from the
 * method's annotations and sent only when the Observable is subscribed. Nearly all responses are
 * wrapped in HttpResult, with a payload typed per endpoint: a fastjson JSONObject or JSONArray, a
 * plain value, or an entity class. Request data is passed mostly as a String map. @QueryMap
 * entries go into the URL query string even on POST methods, while @FieldMap entries are sent as a
 * form-encoded body. The generic methods take a full @Url and an Authorization header for
 * endpoints that have no dedicated method.
 */
package com.welsalio.anquanle.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.entity.AlarmCarsEntity;
import com.welsalio.anquanle.entity.AlarmEntitiy;
import com.welsalio.anquanle.entity.AlarmMediaEntity;
import com.welsalio.anquanle.entity.AlarmResultEntity;
import com.welsalio.anquanle.entity.AlarmTrendEntity;
import com.welsalio.anquanle.entity.AlarmType2Entity;
import com.welsalio.anquanle.entity.AlarmTypeEntity;
import com.welsalio.anquanle.entity.AttachmentEntity;
import com.welsalio.anquanle.entity.EnterpriseListEntity;
import com.welsalio.anquanle.entity.ListPageDataBean;
import com.welsalio.anquanle.entity.NewsBean;
import com.welsalio.anquanle.entity.OrderNewCallbackEntity;
import com.welsalio.anquanle.entity.SignHistorySumEntity;
import com.welsalio.anquanle.entity.SignSummaryEntity;
import com.welsalio.anquanle.entity.User;
import com.welsalio.anquanle.net.HttpResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 登录
     *
     * @param options
     * @return
     */
    @GET("sys/user/api/login")
    Observable<HttpResult<User>> login(@QueryMap Map<String, String> options);

    @GET("sys/user/api/getUser")
    Observable<HttpResult<User>> getUserInfo(@QueryMap Map<String, String> options);

    Observable<HttpResult<String>> unsgin(@QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST("manager/tjsydkxx/api/jsyxbdk")
    Observable<HttpResult<JSONObject>> unPunch(@FieldMap Map<String, String> options);

    /**
     * doPunch and unPunch differ only in path; the server's answer comes back as an untyped
     * JSONObject that the caller reads by key.
     */
    @FormUrlEncoded
    @POST("manager/tjsydkxx/api/jsysbdk")
    Observable<HttpResult<JSONObject>> doPunch(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("manager/tjsydkxx/api/cldkcx")
    Observable<HttpResult<JSONObject>> authPunch(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("manager/tjsydkxx/api/jsydkcx")
    Observable<HttpResult<JSONObject>> personAuthPunch(@FieldMap Map<String, String> options);

    /**
     * 企业列表
     *
     * @param options
     * @return
     */
    @POST("sys/user/api/entlist")
    Observable<HttpResult<EnterpriseListEntity>> entlist(@QueryMap Map<String, String> options);

    /**
     * 事故上报
     *
     * @param options
     * @return
     */
    @GET("manager/tscsg/api/sgsc")
    Observable<HttpResult<JSONObject>> getReport(@QueryMap Map<String, String> options);
    /*所属地域*/
    @GET("diyu/api/getDiyu")
    Observable<HttpResult<JSONArray>> getArea();

    /**
     * 文件上传
     *
     * @return
     */
    @Multipart
    @POST("manager/tjsyxx/api/uploadfile")
    Observable<HttpResult<String>> uploadFile(@Part MultipartBody.Part file);
    /**
     * 上传事故照片
     *
     * @return
     */
    @Multipart
    @POST("manager/tscsg/api/sgimage")
    Observable<HttpResult<JSONObject>> uploadAccidentFile(@Part MultipartBody.Part file);

    /**
     * 版本检查
     * @param options
     * @return
     */
    @GET("manager/system/api/version/0")
    Observable<HttpResult<JSONObject>> getVersion(@QueryMap Map<String, String> options);

    /**
     *检测是否注册
     * @param options
     * @return
     */
    @GET("sys/user/api/isRegister")
    Observable<HttpResult<String>> isRegister(@QueryMap Map<String, String> options);

    /**
     * 喜报数据
     * @param options
     * @return
     */
    @GET("manager/txwzx/api/queryXwzxList")
    Observable<HttpResult<ListPageDataBean<NewsBean>>> getNews(@QueryMap Map<String, String> options);

    /**
     * 新闻详情
     * @param options
     * @return
     */
    @GET("manager/txwzx/api/queryXwzxInfo")
    Observable<HttpResult<String>> getNewsDetail(@QueryMap Map<String, String> options);

    /**
     * 通用的GET请求，返回的是一个JSONObject
     *
     * @return
     */
    @GET
    Observable<HttpResult<JSONObject>> getCommonObjectService(@Url String url, @QueryMap Map<String, String> options);

    /**
     * 通用的GET请求，返回的是一个JSONArray
     *
     * @return
     */
    @GET
    Observable<HttpResult<JSONArray>> getCommonArrayService(@Url String url, @Header("Authorization") String auth, @QueryMap Map<String, String> options);

    /**
     * 通用的POST请求,请求体是Map，返回的是一个Object
     *
     * @return
     */
    @POST
    Observable<HttpResult<Object>> postBodyObjectService(@Url String url, @Header("Authorization") String auth, @Body Map<String, String> body);

    /**
     * 通用的PUT请求，请求体是Map，返回的是一个Object
     *
     * @return
     */
    @PUT
    Observable<HttpResult<Object>> putCommonObjectService(@Url String url, @Header("Authorization") String auth, @Body Map<String, String> body);

    //是否存在人脸
    @POST("manager/tjsyxx/api/isExist")
    Observable<HttpResult<JSONObject>> checkFaceExist(@QueryMap Map<String, String> options);

    /**
     * 提交人脸
     *
     * @param options
     * @return
     */
    @POST("manager/tjsyxx/api/submitFace")
    Observable<HttpResult<JSONObject>> registerFace(@QueryMap Map<String, String> options);

    /**
     * 比对人脸
     *
     * @param options
     * @return
     */
    @POST("manager/tjsyxx/api/compareFace")
    Observable<HttpResult<JSONObject>> compareFace(@QueryMap Map<String, String> options);

    /**
     * 获取打卡信息
     * @param options
     * @return
     */
    @GET("manager/statistics/api/getDKSCList")
    Observable<HttpResult<JSONArray>> getTimeofPunching(@QueryMap Map<String, String> options);

    /**
     * 报警
     * @param options
     * @return
     */
    @GET("manager/alarmreceiver/api/getBJList")
    Observable<HttpResult<JSONObject>> getBJList(@QueryMap Map<String, String> options);
    /**
     * Uses the same alarmreceiver prefix as getBJList and is also a GET with query parameters; the
     * response is a raw JSONObject rather than an entity.
     */
    @GET("manager/alarmreceiver/api/updateBJRead")
    Observable<HttpResult<JSONObject>> updateBJRead(@QueryMap Map<String, String> options);

    /**
     * 课程
     */
    @GET("manager/tkcxx/api/getKcxxList_v2")
    Observable<HttpResult<JSONObject>> getCourseList(@QueryMap Map<String, String> options);

    /**
     * Shares the getKcxxList prefix with getCourseList but targets the _ygm variant; both return a
     * raw JSONObject, so any list or paging structure is read by the caller.
     */
    @GET("manager/tkcxx/api/getKcxxList_ygm")
    Observable<HttpResult<JSONObject>> getMyCourseList(@QueryMap Map<String, String> options);

    //课程详情
    @GET("manager/tkcxx/api/getKc")
    Observable<HttpResult<JSONObject>> getCourseDetail(@QueryMap Map<String, String> params);

    //提交课程评分
    @POST("manager/txxjd/api/saveScore")
    Observable<HttpResult<JSONObject>> saveCourseScore(@QueryMap Map<String, String> params);

    //轮播图片
    @GET("manager/tggkjxx/api/getKcxxList")
    Observable<HttpResult<JSONArray>> getViewPageImg(@QueryMap Map<String, String> params);

    //获取学分
    @GET("manager/tkcxx/api/getXF")
    Observable<HttpResult<Object>> getLearCourse(@QueryMap Map<String, String> params);

    //修改课程进度
    @GET("manager/tkcxx/api/updateProgress")
    Observable<HttpResult<Object>> updateProgress(@QueryMap Map<String, String> params);

    //查询学习进度
    @GET("manager/tkcxx/api/queryProgress")
    Observable<HttpResult<JSONArray>> getLearningProgressList(@QueryMap Map<String, String> params);

    /**
     * 题库
     */

    @GET("manager/ttkxx/api/tklist")
    Observable<HttpResult<JSONArray>> getQuestionBank(@QueryMap Map<String, String> options);
    /**
     * The payload is typed as Object, so its runtime type depends on the converter the Retrofit
     * instance uses; callers must check or cast it rather than rely on an entity type.
     */
    @GET("manager/statistics/api/jsypjcx")
    Observable<HttpResult<Object>> getLevel(@QueryMap Map<String, String> options);

    /**
     * 修改个人信息
     * @return
     */
    @GET("sys/user/api/updateUserInfo")
    Observable<HttpResult<String>> updateUserInfo(@QueryMap Map<String, String> options);

    /**
     * 查询场景卡片信息
     * @return
     */
    @GET("manager/tkcxx/api/querySZPXCardInfo_v2")
    Observable<HttpResult<JSONObject>> querySZPXCardInfo(@QueryMap Map<String, String> options);
    /**
     * 获取场景下，考试完成进度
     * @return
     */
    @GET("manager/tkcxx/api/querySZPXProgress")
    Observable<HttpResult<Boolean>> querySZPXProgress(@QueryMap Map<String, String> options);

    /**
     * These vehicle statistics calls return a raw JSONObject inside HttpResult. find20Point, just
     * below, posts a JSON RequestBody to an absolute URL, which Retrofit uses as is instead of the
     * base URL. Like find20PointAi, it is emitted without the HttpResult wrapper.
     */
    @GET("manager/statistics/api/vehicleViolationAlarmStatistics")
    Observable<HttpResult<JSONObject>> getVehicleAlarmInfo(@QueryMap Map<String, String> options);
    //车辆月度报警统计
    @GET("manager/statistics/api/vehicleAlarmInMonth")
    Observable<HttpResult<JSONObject>> getMonthStatement(@QueryMap Map<String, String> options);
    //获取20个点
    @Headers("Content-Type: application/json")
    @POST("http://203.0.113.9:9255/find20Point.action")
    Observable<JSONObject> find20Point(@Body RequestBody jsonParams);
    //获取20个点（Ai）
    @GET("manager/statistics/api/getTwentyPoints")
    Observable<JSONObject> find20PointAi(@QueryMap Map<String, String> options);
    /*注册*/
    @GET("sys/user/api/register")
    Observable<HttpResult<String>> registe(@QueryMap Map<String, String> options);

    /**
     * 查询有报警的车辆
     * @return
     */
    @GET("manager/statistics/api/getCarsHasBJ")
    Observable<HttpResult<List<AlarmCarsEntity>>> alarmCars(@QueryMap Map<String, String> options);
    /**
     * Variant of alarmCars on the getCars/binging path; both deserialize straight into a list of
     * AlarmCarsEntity, so the caller gets typed objects instead of JSON.
     */
    @GET("manager/statistics/api/getCars/binging")
    Observable<HttpResult<List<AlarmCarsEntity>>> alarmCarsPerm(@QueryMap Map<String, String> options);
    /**
     * 获取报警摘要
     * @return
     */
    @GET("manager/statistics/api/getBJList")
    Observable<HttpResult<AlarmResultEntity>> alarmResult(@QueryMap Map<String, String> options);
    /**
     * 获取报警列表
     * @return
     */
    @GET("manager/statistics/api/getBJList/mtable")
    Observable<HttpResult<List<AlarmEntitiy>>> alarmList(@QueryMap Map<String, String> options);
    /**
     * 获取报警列表
     * @return
     */
    @GET("manager/statistics/api/getBJList/mtable/version5")
    Observable<HttpResult<List<AlarmMediaEntity>>> alarmMediaList(@QueryMap Map<String, String> options);
    /**
     * 获取报警附件
     * @return
     */
    @GET("manager/statistics/api/getBJList/mtable/version5/attachment")
    Observable<HttpResult<AttachmentEntity>> alarmAttachment(@QueryMap Map<String, String> options);
    /**
     * 报警类型
     * @return
     */
    @GET("manager/statistics/api/getBJTypes/perms/version5")
    Observable<HttpResult<List<AlarmType2Entity>>> alarmMediaTypesPerms(@QueryMap Map<String, String> options);
    /**
     * 报警类型
     * @return
     */
    @GET("manager/statistics/api/getBJTypes")
    Observable<HttpResult<List<AlarmTypeEntity>>> alarmTypes(@QueryMap Map<String, String> options);
    /**
     * 报警类型
     * @return
     */
    @GET("manager/statistics/api/getBJTypes/perms")
    Observable<HttpResult<List<AlarmType2Entity>>> alarmTypesPerms(@QueryMap Map<String, String> options);
    /**
     * 车辆所属行业
     * @return
     */
    @GET("manager/tjsyxx/api/getSshy")
    Observable<HttpResult<List<AlarmTypeEntity>>> carIndustryTypes();
    /**
     * 报警类型占比
     * @return
     */
    @GET("manager/statistics/api/bjlxzbtj")
    Observable<HttpResult<Map<String,Float>>> alarmPercent(@QueryMap Map<String, String> options);
    /**
     * 报警类型占比
     * @return
     */
    @GET("manager/statistics/api/bjlxzbtj/mttjbj")
    Observable<HttpResult<Map<String,Float>>> alarmPercent2(@QueryMap Map<String, String> options);
    /**
     * 报警趋势
     * @return
     */
    @GET("manager/statistics/api/getAlarmReport")
    Observable<HttpResult<List<AlarmTrendEntity>>> alarmTrendReport(@QueryMap Map<String, String> options);
    /**
     * 报警趋势
     * @return
     */
    @GET("manager/statistics/api/getAlarmReport/mttjbj")
    Observable<HttpResult<List<AlarmTrendEntity>>> alarmTrendReport2(@QueryMap Map<String, String> options);
    /**
     * 打卡统计
     * @return
     */
    @GET("manager/statistics/api/getDKReport")
    Observable<HttpResult<SignSummaryEntity>> signSummary(@QueryMap Map<String, String> options);

    /**
     * 打卡记录
     * @return
     */
    @GET("manager/statistics/api/getDKList")
    Observable<HttpResult<SignHistorySumEntity>> signHistory(@QueryMap Map<String, String> options);
    /**
     * Both order-creation calls send their options as URL query parameters on a POST with an empty
     * body. Each returns the created order's data as a JSONObject.
     */
    @POST("manager/tddxx/api/cjdd_alipay")
    Observable<HttpResult<JSONObject>> creatAlipayOrder(@QueryMap Map<String, String> options);
    /**
     * Same request style as creatAlipayOrder; only the path suffix differs.
     */
    @POST("manager/tddxx/api/cjdd_weixin")
    Observable<HttpResult<JSONObject>> generateWxOrder(@QueryMap Map<String, String> options);
    /**
     * Unlike the order-creation calls this is a GET, and the response maps straight to
     * OrderNewCallbackEntity.
     */
    @GET("manager/tddxx/api/listByJsyid")
    Observable<HttpResult<OrderNewCallbackEntity>> getMyOrder(@QueryMap Map<String, String> options);
    /**
     * Shares the tscsg path prefix with getReport and uploadAccidentFile; the result is an untyped
     * JSONObject.
     */
    @GET("manager/tscsg/api/getphones")
    Observable<HttpResult<JSONObject>> getReportPhoneNum(@QueryMap Map<String, String> options);
    /**
     * Deletion is issued as a GET on the alarmreceiver prefix, so its identifiers travel in the
     * query string, as with updateBJRead.
     */
    @GET("manager/alarmreceiver/api/deleteBJ")
    Observable<HttpResult<JSONObject>> deleteMessage(@QueryMap Map<String, String> options);

    /**
     * Only calls the server and returns a String payload. The token kept in shared preferences,
     * which MyClient.getToken reads, is not touched here, so clearing it is up to the caller.
     */
    @GET("sys/user/api/loginOut")
    Observable<HttpResult<String>> logout(@QueryMap Map<String, String> options);

}
