/*
 * Declares account, message, device, feedback, password, sign-in and certification HTTP calls as a
 * Retrofit interface, and Retrofit generates its implementation. Each method returns an RxJava
 * Flowable that emits the parsed reply. Relative paths resolve against the Retrofit base URL, and
 * paths that start with "/" replace that URL's path. The two open-platform calls use absolute URLs
 * with fixed JSON headers and a timeStamp header. Most account calls send openid twice, in the
 * path and as a query or form value, along with accesstoken, and overloads on one path differ only
 * in whether messageIds or form fields are sent.
 */
package com.dorrelix.mine.retrofit;

import com.dorrelix.mine.bean.FollowBean;
import com.dorrelix.mine.bean.HoTQuestionResponse;
import com.dorrelix.mine.bean.MsgBean;
import com.dorrelix.mine.bean.NoticeBean;
import com.dorrelix.mine.bean.UpdateBean;
import com.dorrelix.mine.bean.VideologBean;
import com.dorrelix.mine.retrofit.response.DeviceResponse;
import com.midezo.adddevice.rxretrofit.response.OauthTokenResponse;
import com.dorrelix.mine.retrofit.response.OnlineServiceResponse;
import com.dorrelix.mine.retrofit.response.RealNameAuthResponse;
import com.dorrelix.mine.retrofit.response.RelatedDevicesResponse;
import com.dorrelix.mine.retrofit.response.SignListResponse;
import com.dorrelix.mine.retrofit.response.SignResponse;
import com.dorrelix.mine.retrofit.response.SmsCheckCodeResponse;
import com.dorrelix.mine.retrofit.response.VersionNumberResponse;
import com.dorrelix.mine.retrofit.response.VersionResponse;
import com.lk.baselibrary.base.BaseResponse;

import io.reactivex.Flowable;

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
 * 消息中心的网络接口
 */
public interface MineNetApi {
    /**
     * 获取消息
     *
     * @param openid      openid
     * @param openId      openid
     * @param accesstoken accesstoken
     * @param num         数量
     * @param query       新旧,passive主动
     * @return
     */
    @GET("getway/accounts/{openid}/message")
    Flowable<MsgBean> getMsg(@Path("openid") String openid,
                             @Query("openid") String openId,
                             @Query("accesstoken") String accesstoken,
                             @Query("num") int num,
                             @Query("query") String query);

    /**
     * 获取消息未读数量
     *
     * @param openid
     * @param type   交流，粉丝，通知，
     * @return
     */
    @GET("getway/accounts/{openid}/notificationCount")
    Flowable<BaseResponse> getMsgUnreadCount(@Path("openid") String openid,
                                             @Query("type") String type);

    /**
     * 公告信息
     *
     * @param openid
     * @param openId
     * @param accesstoken
     * @param num
     * @param query
     * @return
     */
    @GET("getway/accounts/{openid}/notification")
    Flowable<NoticeBean> getNotifMsg(@Path("openid") String openid,
                                     @Query("openid") String openId,
                                     @Query("accesstoken") String accesstoken,
                                     @Query("num") int num,
                                     @Query("query") String query);

    /**
     * 粉丝信息
     *
     * @param openid
     * @param openId
     * @param accesstoken
     * @param num
     * @param query
     * @return
     */
    @GET("getway/accounts/{openid}/attention")
    Flowable<FollowBean> getFollowMsg(@Path("openid") String openid,
                                      @Query("openid") String openId,
                                      @Query("accesstoken") String accesstoken,
                                      @Query("num") int num,
                                      @Query("query") String query);

    /**
     * 删除粉丝信息
     *
     * @param openid
     * @param openId
     * @param accesstoken
     * @param messageId
     * @return
     */
    @DELETE("getway/accounts/{openid}/attention")
    Flowable<BaseResponse> deleteFollowMsg(@Path("openid") String openid,
                                           @Query("openid") String openId,
                                           @Query("accesstoken") String accesstoken,
                                           @Query("messageIds") String messageId);

    /**
     * 删除全部粉丝信息
     *
     * @param openid
     * @param openId
     * @param accesstoken
     * @return
     */
    @DELETE("getway/accounts/{openid}/attention")
    Flowable<BaseResponse> deleteFollowMsg(@Path("openid") String openid,
                                           @Query("openid") String openId,
                                           @Query("accesstoken") String accesstoken);

    /**
     * 删除消息信息
     *
     * @param openid
     * @param openId
     * @param accesstoken
     * @param messageId
     * @return
     */
    @DELETE("getway/accounts/{openid}/message")
    Flowable<BaseResponse> deleteMessage(@Path("openid") String openid,
                                         @Query("openid") String openId,
                                         @Query("accesstoken") String accesstoken,
                                         @Query("messageIds") String messageId);

    /**
     * 删除全部消息信息
     *
     * @param openid
     * @param openId
     * @param accesstoken
     * @return
     */
    @DELETE("getway/accounts/{openid}/message")
    Flowable<BaseResponse> deleteMessage(@Path("openid") String openid,
                                         @Query("openid") String openId,
                                         @Query("accesstoken") String accesstoken);

    /**
     * 删除通知信息
     *
     * @param openid
     * @param openId
     * @param accesstoken
     * @param messageId
     * @return
     */
    @DELETE("getway/accounts/{openid}/notification")
    Flowable<BaseResponse> deleteNotifMsg(@Path("openid") String openid,
                                          @Query("openid") String openId,
                                          @Query("accesstoken") String accesstoken,
                                          @Query("messageIds") String messageId);

    /**
     * 删除全部通知信息
     *
     * @param openid
     * @param openId
     * @param accesstoken
     * @return
     */
    @DELETE("getway/accounts/{openid}/notification")
    Flowable<BaseResponse> deleteNotifMsg(@Path("openid") String openid,
                                          @Query("openid") String openId,
                                          @Query("accesstoken") String accesstoken);


    /**
     * 更新消息
     *
     * @param openid
     * @param id
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}/notificationCount")
    Flowable<BaseResponse> updateMsgRead(@Path("openid") String openid,
                                         @Field("id") String id,
                                         @Field("type") String type);

    /**
     * 粉丝操作
     *
     * @param openid
     * @param openId
     * @param accesstoken
     * @param token
     * @param follownameId
     * @param agree
     * @return
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}/attention")
    Flowable<BaseResponse> attention(@Path("openid") String openid,
                                     @Field("openid") String openId,
                                     @Field("accesstoken") String accesstoken,
                                     @Field("imei") String token,
                                     @Field("id") String follownameId,
                                     @Field("agree") int agree);

    @FormUrlEncoded
    @POST("getway/feedback")
    Flowable<BaseResponse> feedback(@Field("content") String openid,
                                    @Field("email") String openId,
                                    @Field("openid") String accesstoken,
                                    @Field("accesstoken") String token);


    /**
     * 获取设备邀请码
     *
     * @param vendor
     * @param openid
     * @param accesstoken
     * @param imei
     * @return
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/authcode")
    Flowable<BaseResponse> getInvitedCode(@Path("vendor") int vendor,
                                          @Field("openid") String openid,
                                          @Field("accesstoken") String accesstoken,
                                          @Path("imei") String imei);

    @POST("{vendor}/devices/{imei}/authcode")
    Flowable<BaseResponse> getInvitedCode(@Path("vendor") int vendor,
                                          @Path("imei") String imei);

    /**
     * 修改密码
     *
     * @param openid      openid
     * @param openId      openid
     * @param accesstoken accesstoken
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @return
     */
    @FormUrlEncoded
    @PATCH("getway/accounts/{openid}")
    Flowable<BaseResponse> changePassowrd(@Path("openid") String openid,
                                          @Field("openid") String openId,
                                          @Field("accesstoken") String accesstoken,
                                          @Field("password") String oldPassword,
                                          @Field("newPassword") String newPassword);

    /**
     * Form POST to getway/accounts/newResetPassword. It sends the same country_code, password and
     * phone keys as the four-argument resetPassword below, but without imei. countryCode is
     * written as decimal text, and password goes into the body exactly as passed. The reply is a
     * plain BaseResponse, so the subscriber sees only its code and message.
     */
    @FormUrlEncoded
    @POST("getway/accounts/newResetPassword")
    Flowable<BaseResponse> newResetPassword(@Field("country_code") int countryCode,
                                            @Field("password") String password,
                                            @Field("phone") String phone);

    /**
     * 更新
     */
    @GET("getway/update/android")
    Flowable<UpdateBean> update(@Query("package") String packages,
                                @Query("packageVersion") String packageVersion);

    /**
     * 注销
     *
     * @param openid
     * @param accesstoken
     * @param openId
     * @return
     */
    @DELETE("getway/accounts/{openid}/logout")
    Flowable<BaseResponse> logOut(@Path("openid") String openid, @Query("accesstoken") String accesstoken, @Query("openId") String openId);

    /**
     * 注销账号
     *
     * @param openid
     * @param accesstoken
     * @return
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}/deleteAccount")
    Flowable<BaseResponse> unregister(@Path("openid") String openid, @Field("accesstoken") String accesstoken);

    /**
     * 登录页面重置密码
     *
     * @param countryCode
     * @param imei
     * @param password
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("getway/accounts/resetPassword")
    Flowable<BaseResponse> resetPassword(@Field("country_code") int countryCode,
                                         @Field("imei") String imei,
                                         @Field("password") String password,
                                         @Field("phone") String phone);

    /**
     *
     * @param countryCode
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("getway/accounts/resetPassword")
    Flowable<BaseResponse> resetPassword(@Field("country_code") int countryCode,
                                         @Field("phone") String phone);


    /**
     * 实名认证上传照片
     *
     * @param openid
     * @param accessToken
     * @param realName
     * @param idCard
     * @param part1       身份证正面
     * @param part2       身份证反面
     * @return
     */
    @Multipart
    @POST("getway/certification/{openid}")
    Flowable<BaseResponse> realNameAuth(@Path("openid") String openid,
                                        @Part("accesstoken") RequestBody accessToken,
                                        @Part("realName") RequestBody realName,
                                        @Part("IDCard") RequestBody idCard,
                                        @Part MultipartBody.Part part1,
                                        @Part MultipartBody.Part part2);

    //    资料库模块
    @GET("getway/accounts/{openid}/related-device")
    Flowable<RelatedDevicesResponse> queryRelatedDevices(@Path("openid") String openid,
                                                         @Query("accesstoken") String accesstoken);


//    作业帮模块

    /**
     * 获取问题列表
     */
    @GET("getway/categorys_and_titles")
    Flowable<HoTQuestionResponse> getQuestions(@Query("openid") String openid,
                                               @Query("accesstoken") String accesstoken);

    /**
     * 获取某个分类的问题列表
     */
    @GET("getway/titles/{categoryid}")
    Flowable<HoTQuestionResponse> getAllNqByCategoryId(@Path("categoryid") String openid,
                                                       @Query("openid") String id,
                                                       @Query("accesstoken") String accesstoken);

    /**
     * 获取客服地址
     */
    @GET("getway/syroNix/customerServiceUrl")
    Flowable<OnlineServiceResponse> queryOnlineService();

    //    公共模块

    //获取绑定的设备
    @GET("getway/devices/{imei}")
    Flowable<DeviceResponse> queryDeviceMsg(@Path("imei") String imei);


    //上报版本
    @FormUrlEncoded
    @POST("getway/version")
    Flowable<VersionResponse> postVersion(@Field("openid") String openid, @Field("version") String version, @Field("uuid") String uuid, @Field("channel") String channel);


    //----------------删除视频通话记录----------------//
    @DELETE("/getway/accounts/{openid}/videoCall")
    Flowable<VideologBean> deleteVideolog(@Path("openid") String openid,
                                          @Query("accesstoken") String accesstoken);

    //----------------删除选中的视频通话记录----------------//
    @DELETE("/getway/accounts/{openid}/videoCall")
    Flowable<VideologBean> deleteVideolog(@Path("openid") String openid,
                                          @Query("accesstoken") String accesstoken,
                                          @Query("messageIds") String messageIds);

    //----------------获取视频通话记录----------------//
    @GET("/getway/accounts/{openid}/videoCall")
    Flowable<VideologBean> getVideolog(@Path("openid") String openid,
                                       @Query("accesstoken") String accesstoken,
                                       @Query("page") int pageSize);

//----------------开放平台----------------//

    /**
     * 开放平台获取token
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("https://open.paperang.com/api/oauth/token")
    Flowable<OauthTokenResponse> getOauthToken(@Header("timeStamp") int timeStamp,
                                               @Body RequestBody body);

    /**
     * 短信验证码发送接口
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("https://open.paperang.com/api/ucloud/sms/zwsend")
    Flowable<SmsCheckCodeResponse> getSmsCheckCode(@Header("timeStamp") int timeStamp,
                                                   @Header("appID") String appID,
                                                   @Header("appKey") String appKey,
                                                   @Header("accessToken") String accessToken,
                                                   @Body RequestBody body);

    /**
     * Form POST to API/accounts/sign. The path starts with API instead of getway but is still
     * relative, so it goes to the same base URL as the other calls. The reply is SignResponse,
     * which adds lastSignNumber, total, keepSignDays and date to BaseResponse. Through
     * RxSubscriber, code 0 reaches onNormal. Code 99999 only writes an error log about a repeated
     * sign and shows no toast, unlike other nonzero codes.
     */
    @FormUrlEncoded
    @POST("API/accounts/sign")
    Flowable<SignResponse> sign(@Field("openid") String openid,
                                @Field("accesstoken") String accesstoken);

    /**
     * GET on the same API/accounts/sign path, with openid, month and accesstoken as query
     * parameters. month is sent as the given string, with no format checked here. Retrofit drops
     * any query parameter whose value is null, so a null month sends no month key at all.
     */
    @GET("API/accounts/sign")
    Flowable<SignListResponse> querySign(@Query("openid") String openid,
                                         @Query("month") String month,
                                         @Query("accesstoken") String accesstoken);

    /**
     * Parameterless GET that sends no openid or accesstoken, resolved against the base URL like
     * the sign calls; the reply maps to VersionNumberResponse.
     */
    @GET("API/devices/appVersion")
    Flowable<VersionNumberResponse> getVersionNumber();

    /**
     * 实名认证信息
     *
     * @param openid
     * @param accesstoken
     * @return
     */
    @GET("getway/certification/{openid}")
    Flowable<RealNameAuthResponse> realNameAuth(@Path("openid") String openid,
                                                @Query("accesstoken") String accesstoken);
}
