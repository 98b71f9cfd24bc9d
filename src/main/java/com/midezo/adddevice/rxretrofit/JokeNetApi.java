/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Flowable of a typed
 * response. Most paths are relative under getway or a vendor segment, so they resolve against the
 * Retrofit base URL. A few use absolute URLs, which Retrofit sends to those hosts instead: an
 * OAuth token and user-info service, an SMS service, and a store service. Account calls mostly
 * pass openid and accesstoken as query, form or path values. Device calls put the imei, and
 * sometimes an int vendor, into the path. Several methods share one path and differ only in verb,
 * overload or the fields they send, so the method chosen decides the request's shape.
 */
package com.midezo.adddevice.rxretrofit;

import com.midezo.adddevice.activity.import_address.CountryBean;
import com.midezo.adddevice.rxretrofit.response.AddSosResponse;
import com.midezo.adddevice.rxretrofit.response.ContactResponse;
import com.midezo.adddevice.rxretrofit.response.DeviceResponse;
import com.midezo.adddevice.rxretrofit.response.GroupIdResponse;
import com.midezo.adddevice.rxretrofit.response.MyWatchFacesResponse;
import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.midezo.adddevice.rxretrofit.response.PreparePayResponse;
import com.midezo.adddevice.rxretrofit.response.RegistResponse;
import com.midezo.adddevice.rxretrofit.response.RelatedDeviceResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.midezo.adddevice.rxretrofit.response.SosListResponse;
import com.midezo.adddevice.rxretrofit.response.VersionResponse;
import com.midezo.adddevice.rxretrofit.response.WXLoginResponse;
import com.midezo.adddevice.rxretrofit.response.WatchFacesResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.WxUserinfoResponse;

import hugo.weaving.DebugLog;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网络接口
 */

public interface JokeNetApi {

    //    ----------------以下为手环网络接口----------------------
    /**
     * 查询设备联系人接口
     *
     * @param openid
     * @return
     */
    @GET("getway/devices/{imei}/contact")
    @DebugLog
    Flowable<ContactResponse> queryDeviceContact(@Path("imei") String imei, @Query("openid") String openid, @Query("accesstoken") String accesstoken);

//注意区分下面这两个接口  两个接口区别很大

    @GET("getway/devices/{imei}")
    Flowable<DeviceResponse> queryDeviceMsg(@Path("imei") String imei);

    /**
     * Same GET path as the one-argument overload, but this version adds openid as a query
     * parameter; the other sends no query at all.
     */
    @GET("getway/devices/{imei}")
    @DebugLog
    Flowable<DeviceResponse> queryDeviceMsg(@Path("imei") String imei, @Query("openid") String openid);

    /**
     * 获取设备sos列表接口
     *
     * @return
     */
    @GET("{vendor}/devices/{imei}/sos")
    @DebugLog
    Flowable<SosListResponse> querySosNumber(
            @Path("imei") String imei,
            @Path("vendor") int vendor);

    /**
     * 修改设备头像
     *
     * @return
     */
    @PATCH("getway/devices/{imei}")
    @DebugLog
    @Multipart
    Flowable<BaseResponse> altertDeviceAvator(@Path("imei") String imei, @Part MultipartBody.Part avatar);

    /**
     * 修改设备信息
     *
     * @return
     */
    @PATCH("getway/devices/{imei}")
    @DebugLog
    @Multipart
    Flowable<BaseResponse> altertDeviceMsg(@Path("imei") String imei, @Part("name") okhttp3.RequestBody name, @Part("phone") okhttp3.RequestBody phone);

    /**
     * 修改sos号码
     *
     * @param vendor
     * @param imei
     * @param id
     * @return
     */
    @PATCH("{vendor}/devices/{imei}/sos")
    @DebugLog
    Flowable<BaseResponse> alterSosNumber(@Path("vendor") int vendor, @Path("imei") String imei, @Query("accesstoken") String accesstoken, @Query("ids") List<String> id, @Query("phone") List<String> phone);

    /**
     * 添加设备联系人
     *
     * @param imei
     * @param openid
     * @param accesstoken
     * @return
     */
    @POST("getway/devices/{imei}/contact")
    @FormUrlEncoded
    @DebugLog
    Flowable<BaseResponse> addDeviceContact(
            @Path("imei") String imei,
            @Field("openid") String openid,
            @Field("accesstoken") String accesstoken,
            @Field("name") String name,
            @Field("phone") String phone);

    /**
     * 添加手环
     *
     * @param openid
     * @param imei
     * @param name
     * @return
     */
    @POST("getway/accounts/{openid}/related-device")
    @FormUrlEncoded
    @DebugLog
    Flowable<DeviceResponse> addRelatedDevice(@Field("vendor") int vendor, @Path("openid") String openid, @Field("accesstoken") String accesstoken, @Field("authcode") String authcode, @Field("imei") String imei, @Field("name") String name, @Field("phone") String phone);

    /**
     * 添加SOS联系人
     *
     * @return
     */
    @POST("{vendor}/devices/{imei}/sos")
    @FormUrlEncoded
    @DebugLog
    Flowable<AddSosResponse> addSosNumber(@Path("imei") String imei, @Path("vendor") int vendor, @Field("openid") String openid, @Field("accesstoken") String accesstoken, @Field("phone") String phoneNum);

    /**
     * 注册
     *
     * @param phoneNumber
     * @param password
     * @return
     */
    @POST("getway/accounts/register")
    @FormUrlEncoded
    @DebugLog
    Flowable<RegistResponse> registAccounts(@Field("phone") String phoneNumber, @Field("password") String password, @Field("country_code") String country);

    /**
     * 手机号密码登录
     *
     * @param phoneNumber
     * @param password
     * @param countryCode
     * @return
     */
    @POST("getway/accounts/login")
    @FormUrlEncoded
    @DebugLog
    Flowable<RegistResponse> accountsLogin(@Field("phone") String phoneNumber, @Field("password") String password, @Field("mobile_type") String mobile_type, @Field("country_code") String countryCode);

    /**
     * 更新三方账号
     *
     * @param id
     * @param accesstoken
     * @param name
     * @param phone
     * @return
     */
    @Multipart
    @PATCH("getway/accounts/{openid}")
    @DebugLog
    Flowable<BaseResponse> updateAccounts(@Path("openid") String id,
                                          @Part("accesstoken") RequestBody accesstoken,
                                          @Part("name") RequestBody name,
                                          @Part("phone") RequestBody phone,
                                          @Part MultipartBody.Part file);

/**
 * 更新三方账号
 *
 * @param id
 * @param accesstoken
 * @param name
 * @param phone
 * @return
 */
@Multipart
@PATCH("getway/accounts/{openid}")
@DebugLog
Flowable<BaseResponse> updateAccounts(@Path("openid") String id,
                                      @Part("accesstoken") RequestBody accesstoken,
                                      @Part("name") RequestBody name,
                                      @Part("phone") RequestBody phone);

    /**
     * 三方登录
     *
     * @param id
     * @param token
     * @param imei
     * @param password
     * @return
     */
    @POST("getway/accounts")
    @FormUrlEncoded
    @DebugLog
    Flowable<UserInfoResponse> threeLogin(@Field("id") String id,
                                          @Field("token") String token,
                                          @Field("imei") String imei,
                                          @Field("password") String password,
                                          @Field("type") int type,
                                          @Field("name") String name,
                                          @Field("avator") String avatar,
                                          @Field("sex") String sex,
                                          @Field("mobile_type") String mobile_type);



    /**
     * 删除账号
     *
     * @param openid
     * @param accesstoken
     * @return
     */
    @DELETE("getway/accounts/{openid}")
    @DebugLog
    Flowable<BaseResponse> deleteAccounts(@Path("openid") String openid, @Query("accesstoken") String accesstoken);

    /**
     * 查询绑定设备
     *
     * @param openid
     * @param accesstoken
     * @return
     */
    @GET("getway/accounts/{openid}/related-device")
    @DebugLog
    Flowable<RelatedDeviceResponse> queryRelatedDevice(@Path("openid") String openid, @Query("accesstoken") String accesstoken);


    /**
     * 解绑设备
     */
    @DELETE("getway/accounts/{openid}/related-device")
    @DebugLog
    Flowable<BaseResponse> deleteRelatedDevice(@Path("openid") String openid, @Query("accesstoken") String accesstoken, @Query("imei") String imei);

    /**
     * 检查版本
     */
    @POST("getway/version")
    @DebugLog
    @FormUrlEncoded
    Flowable<VersionResponse> postVersion(@Field("openid") String openid, @Field("version") String version,@Field("uuid") String uuid);

    /**
     * 查询管理员
     *
     * @param imei
     * @return
     *
     */
    @POST("getway/accounts/{openid}/after")
    @DebugLog
    @FormUrlEncoded
    Flowable<DeviceResponse> queryDeviceManager(@Path("openid") String openid, @Field("imei") String imei);



    /**
     * 获取用户信息
     */
    @GET("getway/accounts/{openid}")
    @DebugLog
    Flowable<UserInfoResponse> getUserInfo(@Path("openid") String openid, @Query("accesstoken") String accesstoken);

    /**
     * 获取国家列表
     */
    @GET("getway/accounts/country")
    @DebugLog
    Flowable<CountryBean> getCountry();

    /**
     * 获取二维码
     *
     * @param vendor
     * @param openid
     * @param accesstoken
     * @param imei
     * @return
     */
    @POST("{vendor}/devices/{imei}/authcode")
    @DebugLog
    @FormUrlEncoded
    Flowable<BaseResponse> getInvitedCode(@Path("vendor") int vendor,
                                          @Field("openid") String openid,
                                          @Field("accesstoken") String accesstoken,
                                          @Path("imei") String imei);

    /**
     * 获取管理员权限
     *
     * @param openid
     * @return
     */
    @POST("getway/accounts/{openid}/apply_bind")
    @DebugLog
    @FormUrlEncoded
    Flowable<BaseResponse> getDeviceManager(@Path("openid") String openid, @Field("openid") String openid2,
                                            @Field("accesstoken") String accesstoken,
                                            @Field("imei") String imei,
                                            @Field("admin_openid") String admin_openid);

    //删除联系人
    @DebugLog
    @DELETE("getway/devices/{imei}/contact")
    Flowable<BaseResponse> deleteDeviceContact(@Path("imei") String imei, @Query("openid") String openid, @Query("accesstoken") String accesstoken,
                                               @Query("phone") String phone);
    //修改联系人

    @DebugLog
    @PATCH("getway/devices/{imei}/contact")
    Flowable<BaseResponse> alterDeviceContact(@Path("imei") String imei, @Query("openid") String openid, @Query("accesstoken") String accesstoken,
                                              @Query("id") String id,
                                              @Query("phone") String phone,
                                              @Query("name") String name);



    //--------------------------第三方登录-----------------------------

    /**
     * 获取微信token
     *
     * @param secret
     * @param appid
     * @return
     */
    @DebugLog
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token?grant_type=authorization_code")
    Flowable<WXLoginResponse> getWechatToken(@Query("secret") String secret, @Query("appid") String appid, @Query("code") String code);

    /**
     * 获取微信用户信息
     */
    @DebugLog
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Flowable<WxUserinfoResponse> getWeChatUserInfo(@Query("access_token") String access_token, @Query("openId") String openId);

    /**
     * Posts to getway/accounts, the same endpoint used by threeLogin and the next two methods;
     * these requests differ only in the form fields sent and the int type value. Here the value
     * passed as phone is sent under the form name "name".
     */
    @DebugLog
    @POST("getway/accounts")
    @FormUrlEncoded
    Flowable<RegistResponse> registWxAccounts(@Field("id") String id, @Field("token") String token, @Field("type") int type, @Field("name") String phone, @Field("sex") String sex, @Field("avator") String avator, @Field("mobile_type") String mobile_type, @Field("unionid") String unionid);

    /**
     * Sends only imei, password, type and mobile_type to getway/accounts, with no id or token
     * fields.
     */
    @DebugLog
    @POST("getway/accounts")
    @FormUrlEncoded
    Flowable<RegistResponse> registImeiAccounts(@Field("imei") String imei, @Field("password") String password, @Field("type") int type, @Field("mobile_type") String mobile_type);

    /**
     * Java picks between the two registAccounts overloads by signature: (String, String, String)
     * posts to getway/accounts/register, while this (String, String, int, String) form posts id,
     * token, type and mobile_type to getway/accounts.
     */
    @DebugLog
    @POST("getway/accounts")
    @FormUrlEncoded
    Flowable<RegistResponse> registAccounts(@Field("id") String id, @Field("token") String token, @Field("type") int type, @Field("mobile_type") String mobile_type);

//-----------------------------短信验证--------------------------------

    /**
     * 获取授权令牌
     */
    @Headers({
            "Content-Type: application/json", "Accept: application/json"
    })
    @POST("https://open.paperang.com/api/oauth/token")
    Flowable<OauthTokenResponse> getOauthToken(@Header("timeStamp") int timeStamp, @Body RequestBody requestBody);

    /**
     * 发送验证码
     */
    @Headers({
            "Content-Type: application/json", "Accept: application/json"
    })
    @POST("https://open.paperang.com/api/ucloud/sms/zwsend")
    Flowable<SmsCheckCodeResponse> getSmsCheckCode(@Header("timeStamp") int timeStamp, @Header("appID") String appId, @Header("appKey") String appKey, @Header("accessToken") String accessToken, @Body RequestBody requestBody);

//----------------------商城---------------------

    /**
     * 查看产品列表
     */
    @Headers({
            "Content-Type: application/json", "Accept: application/json"
    })
    @POST("http://203.0.113.10:8700/product_dial/dial/pageList")
    Flowable<WatchFacesResponse> getWatchFaces(
            @Body RequestBody requestBody);

    /**
     * 查看我的产品列表
     */
    @Headers({
            "Content-Type: application/json", "Accept: application/json"
    })
    @POST("http://203.0.113.10:8700/order_detail/detail/pageList")
    Flowable<MyWatchFacesResponse> getMyWatchFaces(
            @Header("userId") String userId, @Body RequestBody requestBody);

    /**
     * 退货
     */
    @Headers({
            "Content-Type: application/json", "Accept: application/json"
    })
    @POST("http://203.0.113.10:8700/refund_dial/refund/refundRecord")
    Flowable<BaseResponse> refund(@Header("userId") String userId,
                              @Body RequestBody requestBody);

    /**
     * 发送商品(表盘)到设备
     */
    @FormUrlEncoded
    @POST("/API/downDial")
    Flowable<BaseResponse> sendWatchFaceToDevice(@Field("imei") String  imei,@Field("url") String  url,@Field("openid") String  openid,@Field("accesstoken") String  accessToken);


    /**
     * 提交订单
     */
    @Headers({
            "Content-Type: application/json", "Accept: application/json"
    })
    @POST("http://203.0.113.10:8700/order-master/pay/order/app")
    Flowable<PreparePayResponse> getPreparePay(@Body RequestBody requestBody);

    /**
     * 取消订单
     */
    @GET("http://203.0.113.10:8700/order-master/cancel/{orderId}")
    Flowable<BaseResponse> cancelOrder(@Path("orderId") String orderId);

    //加入群聊
    @POST("getway/accounts/{openid}/related-chat-group")
    @DebugLog
    @FormUrlEncoded
    Flowable<GroupIdResponse> joinGroup(@Path("openid") String openid, @Field("accesstoken") String accesstoken, @Field("groupid") String groupid, @Field("inviteToken") String inviteToken);

}
