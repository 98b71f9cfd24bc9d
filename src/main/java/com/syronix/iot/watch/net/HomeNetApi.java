/*
 * Declares the Retrofit endpoints used for accounts, bound watches, chat groups, banners, health
 * readings and device commands, each returning a Flowable that performs the HTTP call when
 * subscribed. Most paths are relative and resolve against the base URL of the Retrofit instance.
 * The two header-based SMS and token methods give absolute URLs, which Retrofit uses as given.
 * Calls usually identify the user by an openid and accesstoken pair, sent as query values on GETs
 * and as form fields on form-encoded POSTs.
 */
package com.syronix.iot.watch.net;

import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.midezo.adddevice.rxretrofit.response.RelatedDeviceResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.rxretrofit.response.MessageCountResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.AllChatInfoResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.bean.TempOrHeartResponse;
import com.lk.chatlibrary.bean.response.VersionResponse;
import com.syronix.iot.watch.bean.ChatgroupMembersResponse;
import com.syronix.iot.watch.bean.DeviceResponse;
import com.syronix.iot.watch.bean.GetGroupIdResponse;
import com.syronix.iot.watch.bean.SlideShowResponse;
import com.syronix.iot.watch.bean.SmsCountResponse;

import hugo.weaving.DebugLog;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Five command methods share the form POST to the vendor/devices/imei/operation path and differ
 * only in which form field carries the int value. The int vendor fills the path as its decimal
 * text, so vendor 3 and imei 12345 give 3/devices/12345/operation.
 */
public interface HomeNetApi {

    /**
     * The openid fills the path segment and is URL-encoded by Retrofit, while the access token
     * travels as a query parameter.
     */
    @GET("getway/accounts/{openid}")
    @DebugLog
    Flowable<UserInfoResponse> getUserInfo(@Path("openid") String openid,
                                               @Query("accesstoken") String accesstoken);

    /**
     * FormUrlEncoded sends the four arguments as a form body, so each must be a Field, and a null
     * value is left out of that body.
     */
    @FormUrlEncoded
    @POST("getway/version")
    @DebugLog
    Flowable<VersionResponse> postVersion(@Field("openid") String openid,
                                          @Field("version") String version,
                                          @Field("uuid") String uuid,
                                          @Field("channel") String channel);

    /**
     * The watch is addressed by its imei in the path, and the credentials are sent as query
     * values.
     */
    @GET("getway/devices/{imei}/smsUnreadCount")
    Flowable<SmsCountResponse> getUnreadSmsCount(@Path("imei") String imei,
                                                 @Query("accesstoken") String accesstoken,
                                                 @Query("openid") String openid);

    /**
     * 获取设备消息
     */
    @GET("20000/devices/{imei}")
    @DebugLog
    Flowable<DeviceMsgResponse> queryDeviceMsg(@Path("imei") String imei,
                                               @Query("openid") String openid,
                                               @Query("accesstoken") String accesstoken);


    /**
     * Unlike its neighbours, this call sends no access token: only the openid in the path and a
     * type query value passed through unchanged.
     */
    @GET("getway/accounts/{openid}/notificationCount")
    @DebugLog
    Flowable<MessageCountResponse> getMsgUnreadCount(@Path("openid") String openid,
                                                    @Query("type") String type);


    /**
     * 查找设备
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse> findDevice(@Path("vendor") int vendor,
                                      @Path("imei") String imei,
                                      @Field("openid") String openid,
                                      @Field("accesstoken") String accesstoken,
                                      @Field("opFind") int opFind);

    /**
     * 强制重启手表
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse> resetWatch(@Path("vendor") int vendor,
                                      @Path("imei") String imei,
                                      @Field("openid") String openid,
                                      @Field("accesstoken") String accesstoken,
                                      @Field("opReset") int opReset);

    /**
     * 关闭手表视频功能
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse> setDialSwitch(@Path("vendor") int vendor,
                                      @Path("imei") String imei,
                                      @Field("openid") String openid,
                                      @Field("accesstoken") String accesstoken,
                                      @Field("opCallPhone") int opFind);

    /**
     * 短信在线验证码接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://open.paperang.com/api/ucloud/sms/zwsend")
    Flowable<SmsCheckCodeResponse> getSmsCheckCode(@Header("timeStamp") int timeStamp,
                                                   @Header("appID") String appID,
                                                   @Header("appKey") String appKey,
                                                   @Header("accessToken") String accessToken,
                                                   @Body RequestBody body);


    /**
     * 获取API接口的 AccessToken
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://open.paperang.com/api/oauth/token")
    Flowable<OauthTokenResponse> getOauthToken(@Header("timeStamp") int timeStamp,
                                               @Body RequestBody body);
    /**
     * 修改手表勿扰模式
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse> setRejectStrangerCall(@Path("vendor") int vendor,
                                                 @Path("imei") String imei,
                                                 @Field("openid") String openid,
                                                 @Field("accesstoken") String accesstoken,
                                                 @Field("opRejectStrangeCall") int opRejectStrangeCall);

    /**
     * Here the openid appears only in the path, whereas getDevices below sends it both in the path
     * and as a query value.
     */
    @GET("getway/accounts/{openid}/related-chat-group")
    @DebugLog
    Flowable<GetGroupIdResponse> getGroupid(@Path("openid") String openid,
                                            @Query("accesstoken") String accesstoken);


    /**
     * The path openid and the query openid are separate parameters, so callers pass the same id
     * twice, as NetWorkStatusReceiver does.
     */
    @GET("getway/accounts/{openid}/related-device")
    @DebugLog
    Flowable<DeviceResponse> getDevices(@Path("openid") String openid,
                                        @Query("openid") String queryOpenid,
                                        @Query("accesstoken") String accesstoken);


    /**
     * The group id fills the path, and the caller's openid and token go in the query string.
     */
    @GET("getway/chatGroups/{groupid}")
    @DebugLog
    Flowable<ChatgroupMembersResponse> getChatMembers(@Path("groupid") String groupId,
                                                      @Query("openid") String openId,
                                                      @Query("accesstoken") String accesstoken);


    /**
     * Has no path parameter, so the user is identified only through the two query values.
     */
    @GET("getway/chatGroups/message")
    Flowable<AllChatInfoResponse> getAllChatInfo(@Query("openid") String openid,
                                                 @Query("accesstoken") String accesstoken);


    /**
     * Shares its path with submitBannerCount. This GET reads the slideshow entries, while that
     * form POST reports a single entry by its id.
     */
    @GET("getway/slideshow")
    @DebugLog
    Flowable<SlideShowResponse> requestBannerAds(@Query("openid") String openid,
                                                 @Query("accesstoken") String accesstoken);

    /**
     * Posts the id of one slideshow entry together with the caller's credentials as a form body.
     */
    @FormUrlEncoded
    @POST("getway/slideshow")
    @DebugLog
    Flowable<BaseResponse> submitBannerCount(@Field("openid") String openid,
                                             @Field("accesstoken") String accesstoken,
                                             @Field("id") String id);

    /**
     * Another command on the shared operation path; the value travels in the opPowerOff form
     * field.
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse> setShutDownRemoteDevice(@Path("vendor") int vendor, @Path("imei") String imei, @Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("opPowerOff") int opPowerOff);

    /**
     * The Java parameter name differs from what is sent: the int goes out in the form field named
     * switch, under a gps_switch path keyed by imei.
     */
    @FormUrlEncoded
    @POST("getway/gps_switch/{imei}")
    Flowable<BaseResponse> setGpsSwitch(@Path("imei") String imei,
                                        @Field("openid") String openid,
                                        @Field("accesstoken") String accesstoken,
                                        @Field("switch") int rejectStrangerCall);


    /**
     * Has no body parameters. The openid fills the path and is repeated, with the token and phone
     * number, in the query string.
     */
    @POST("getway/accounts/{openid}/apply_bind_phone")
    @DebugLog
    Flowable<BaseResponse> bindThreeLoginPhone(@Path("openid") String openid,
                                               @Query("openid") String queryOpenId,
                                               @Query("accesstoken") String accesstoken,
                                               @Query("phone") String phone);

    /**
     * Ad settings are fetched per account, with the openid in the path and the token in the query.
     */
    @GET("getway/accounts/ads/{openid}")
    @DebugLog
    Flowable<AdConfigResponse> getAdConfig(@Path("openid") String openid,
                                           @Query("accesstoken") String accesstoken);

    /**
     * callType is a boxed Integer. Passing null makes Retrofit leave that query parameter out
     * entirely, while a number is sent as its decimal text.
     */
    @GET("getway/accounts/{imei}/video")
    Flowable<VideoCallResponse> getJuPhoonVideoCallAccount(@Path("imei") String imei,
                                                           @Query("accesstoken") String accesstoken,
                                                           @Query("openid") String openid,
                                                           @Query("uuid") String uuid,
                                                           @Query("callType") Integer callType);

    /**
     * The same path also accepts the form POST in cmdGetHeartOrTemperature. This GET variant sends
     * cmd as a query value and carries no frequency.
     */
    @GET("getway/heart_temperature/{imei}")
    @DebugLog
    Flowable<TempOrHeartResponse> getLastHeartOrTemperature(@Path("imei") String imei,
                                                            @Query("openid") String openid,
                                                            @Query("accesstoken") String accesstoken,
                                                            @Query("cmd") String cmd);

    /**
     * Form-encoded POST to the same heart_temperature path, adding the frequency field that the
     * GET variant lacks.
     */
    @FormUrlEncoded
    @POST("getway/heart_temperature/{imei}")
    @DebugLog
    Flowable<TempOrHeartResponse> cmdGetHeartOrTemperature(@Path("imei") String imei,
                                                            @Field("openid") String openid,
                                                            @Field("accesstoken") String accesstoken,
                                                            @Field("cmd") String cmd,
                                                            @Field("frequency") String frequency);

    /**
     * With no Body parameter, the DELETE carries every argument in the path and query string; the
     * imei names the related device to remove.
     */
    @DELETE("getway/accounts/{openid}/related-device")
    Flowable<BaseResponse> deleteRelatedDevice(@Path("openid") String openid,
                                               @Query("openid") String queryOpenId,
                                               @Query("accesstoken") String accesstoken,
                                               @Query("imei") String imei);

    /**
     * Same path and verb as getDevices, but without the query openid, and the reply is parsed into
     * RelatedDeviceResponse instead of DeviceResponse.
     */
    @GET("getway/accounts/{openid}/related-device")
    @DebugLog
    Flowable<RelatedDeviceResponse> queryRelatedDevice(@Path("openid") String openid,
                                                       @Query("accesstoken") String accesstoken);

}
