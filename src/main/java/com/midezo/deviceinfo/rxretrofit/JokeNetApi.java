/*
 * Declares the HTTP contract between the app and its device backend: Retrofit turns each abstract
 * method into a request whose verb, path, headers and body come from the annotations, and returns
 * it as an RxJava Flowable that performs the call when subscribed and emits the parsed response
 * type. Most calls name the user by openid and accesstoken and the device by imei, sent as path,
 * query, form or multipart values depending on the endpoint. Paths are built under a "getway"
 * prefix, an "/API" prefix, a numeric vendor segment, or the fixed segment 20000. Two calls go to
 * an absolute host and carry credentials in headers, and loadAudio takes a complete URL instead of
 * a path. No state is held here; callers supply every value on each call.
 */
package com.midezo.deviceinfo.rxretrofit;

import com.midezo.deviceinfo.bean.AddDevicesResponse;
import com.midezo.deviceinfo.bean.DevicesData;
import com.midezo.deviceinfo.bean.DevicesValue;
import com.midezo.deviceinfo.bean.DevicesValueResponse;
import com.midezo.deviceinfo.bean.GpsSwitchResponse;
import com.midezo.deviceinfo.bean.MicPacerResponse;
import com.midezo.deviceinfo.bean.MobBordResponse;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.RelatedDeviceResponseBean;
import com.midezo.deviceinfo.bean.SetpListResponse;
import com.midezo.deviceinfo.bean.StudentInfoResponse;
import com.midezo.deviceinfo.bean.TimeShutResponse;
import com.midezo.deviceinfo.bean.TrafficResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.bean.WiFiResponse;
import com.midezo.deviceinfo.bean.WxNotifyResponse;
import com.midezo.adddevice.rxretrofit.response.AddSosResponse;
import com.midezo.deviceinfo.rxretrofit.response.AddVoiceRemindResponse;
import com.midezo.deviceinfo.rxretrofit.response.AlterContactResponse;
import com.midezo.deviceinfo.rxretrofit.response.AppListResponse;
import com.midezo.adddevice.rxretrofit.response.DeviceResponse;
import com.midezo.deviceinfo.rxretrofit.response.FamilyContactResponse;
import com.midezo.deviceinfo.rxretrofit.response.HealthCodeResponse;
import com.midezo.deviceinfo.rxretrofit.response.HesuanCodeResponse;
import com.midezo.deviceinfo.rxretrofit.response.InvitedCodeResponse;
import com.midezo.deviceinfo.rxretrofit.response.MissCallResponse;
import com.midezo.deviceinfo.rxretrofit.response.MonitorRespones;
import com.midezo.deviceinfo.rxretrofit.response.NoDisturbListResponse;
import com.midezo.deviceinfo.rxretrofit.response.NoDisturbResponse;
import com.midezo.deviceinfo.rxretrofit.response.OauthTokenResponse;
import com.midezo.deviceinfo.rxretrofit.response.PhotoResponse;
import com.midezo.deviceinfo.rxretrofit.response.QueryContactResponse;
import com.midezo.adddevice.rxretrofit.response.RegistResponse;
import com.midezo.adddevice.rxretrofit.response.RelatedDeviceResponse;
import com.midezo.deviceinfo.rxretrofit.response.ScheduleResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsCheckCodeResponse;
import com.midezo.deviceinfo.rxretrofit.response.SmsResponse;
import com.midezo.deviceinfo.rxretrofit.response.SosListResponse;
import com.midezo.deviceinfo.rxretrofit.response.StoryDataResponse;
import com.midezo.deviceinfo.rxretrofit.response.StorySwitchResponse;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.midezo.deviceinfo.rxretrofit.response.VoiceRemindResponse;
import com.midezo.deviceinfo.rxretrofit.response.WhiteContactResponse;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.BloodOxygenResponse;
import com.lk.baselibrary.bean.BloodPressureResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.bean.TempOrHeartResponse;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;

import io.reactivex.Flowable;

import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Several methods share one endpoint and differ only in what they send, so the server must tell
 * them apart by which fields arrive; for example the POST to "{vendor}/devices/{imei}/operation"
 * is used by monitorDevice, setVolumeGrade, resetWatch, takePhoto, findDevice, setLocationMode,
 * setShutDownRemoteDevice, setLockingDevice, setDialSwitch and setRejectStrangerCall, each adding
 * only its own op field. Paths that begin with "/" resolve from the host root and drop any path
 * part of the Retrofit base URL, while paths without it are appended to the base URL, so adding or
 * removing a leading slash changes where a request goes.
 */
public interface JokeNetApi {

    /**
     * 获取短信验证码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://open.paperang.com/api/ucloud/sms/zwsend")
    Flowable<SmsCheckCodeResponse> getSmsCheckCode(@Header("timeStamp") int timeStamp,
                                                   @Header("appID") String appID,
                                                   @Header("appKey") String appKey,
                                                   @Header("accessToken") String accessToken,
                                                   @Body RequestBody body);

    /**
     * 绑定添加设备
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}/related-device")
    Flowable<BaseResponse>
    addRelatedDevice(@Path("openid") String openid,
                     @Field("accesstoken") String accesstoken,
                     @Field("imei") String imei);

    /**
     * 获取oauth token
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("https://open.paperang.com/api/oauth/token")
    Flowable<OauthTokenResponse>
    getOauthToken(@Header("timeStamp") int timeStamp,
                  @Body RequestBody body);

    /**
     * 亲情号码修改
     */
    @FormUrlEncoded
    @PATCH("/API/devices/family")
    Flowable<BaseResponse>
    editFamilyContact(
            @Field("openid") String openid,
            @Field("accesstoken") String accesstoken,
            @Field("imei") String imei,
            @Field("number") String number,
            @Field("name") String name,
            @Field("type") String type,
            @Field("id") String id,
            @Field("phone") String phone);

    /**
     * 声控闹钟添加
     */
    @Multipart
    @POST("{vendor}/devices/{imei}/voiceAlarm")
    Flowable<AddVoiceRemindResponse>
    addVoiceRemind(@Path("vendor") int vendor, @Path("imei") String imei, @Part("openid") RequestBody openid,
                   @Part("accesstoken") RequestBody accesstoken, @Part("text") RequestBody text,
                   @Part("week") RequestBody week, @Part("time") RequestBody time, @Part("status") RequestBody status);

    @Multipart
    @PATCH("{vendor}/devices/{imei}/voiceAlarm")
    Flowable<AddVoiceRemindResponse>
    alterVoiceRemind(@Path("vendor") int vendor, @Path("imei") String imei,
                     @Part("openid") RequestBody openid, @Part("accesstoken") RequestBody accesstoken,
                     @Part("id") RequestBody id, @Part MultipartBody.Part img, @Part("duration") RequestBody duration,
                     @Part("text") RequestBody text, @Part("week") RequestBody week, @Part("time") RequestBody time);

    /**
     * Sends only openid, accesstoken, id and status, so this PATCH carries no text, week, time or
     * audio parts and leaves the request to change the status of the alarm whose id is given. It
     * has six arguments, which keeps it distinct from the ten-argument and eight-argument
     * overloads at compile time. All values are RequestBody objects, so the caller builds each one
     * with a media type; the multipart converter passes them through as given.
     */
    @Multipart
    @PATCH("{vendor}/devices/{imei}/voiceAlarm")
    Flowable<AddVoiceRemindResponse>
    alterVoiceRemind(@Path("vendor") int vendor, @Path("imei") String imei, @Part("openid") RequestBody openid,
                     @Part("accesstoken") RequestBody accesstoken, @Part("id") RequestBody id,
                     @Part("status") RequestBody status);

    /**
     * Updates an alarm's text, week and time without any audio file or status part; compared with
     * the overload that takes img, this one has no MultipartBody.Part argument, so it can be
     * called when no new recording exists. With eight arguments it differs from the six-argument
     * status overload by count, so passing arguments in the wrong order between week and time
     * compiles silently because both are RequestBody.
     */
    @Multipart
    @PATCH("{vendor}/devices/{imei}/voiceAlarm")
    Flowable<AddVoiceRemindResponse>
    alterVoiceRemind(@Path("vendor") int vendor, @Path("imei") String imei,
                     @Part("openid") RequestBody openid,
                     @Part("accesstoken") RequestBody accesstoken,
                     @Part("id") RequestBody id, @Part("text") RequestBody text,
                     @Part("week") RequestBody week, @Part("time") RequestBody time);

    @DELETE("{vendor}/devices/{imei}/voiceAlarm")
    Flowable<BaseResponse>
    deleteVoiceRemind(@Path("vendor") int vendor, @Path("imei") String imei,
                      @Query("openid") String openid,
                      @Query("accesstoken") String accesstoken,
                      @Query("id") String id);

    /**
     * Reads the alarm list for one device with a GET on the same path that addVoiceRemind posts to
     * and alterVoiceRemind patches, so vendor and imei select the resource and openid and
     * accesstoken only authenticate. The result is parsed into VoiceRemindResponse, which is a
     * different type from the AddVoiceRemindResponse returned by the add and alter calls on this
     * path.
     */
    @GET("{vendor}/devices/{imei}/voiceAlarm")
    Flowable<VoiceRemindResponse>
    queryVoiceRemindList(@Path("vendor") int vendor, @Path("imei") String imei, @Query("openid") String openid,
                         @Query("accesstoken") String accesstoken);

    /**
     * 添加设备联系人
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/contact")
    Flowable<BaseResponse>
    addDeviceContact(
            @Path("imei") String imei,
            @Field("openid") String openid,
            @Field("accesstoken") String accesstoken,
            @Field("name") String name,
            @Field("phone") String phone);

    /**
     * Same endpoint and fields as the five-argument addDeviceContact, plus relationship_image_id;
     * because the extra argument is a primitive int it can never be null, so this overload always
     * sends the field, for example id 0 becomes the form value "0". Callers that must omit the
     * field use the five-argument overload instead. Java chooses between the two purely by the
     * number of arguments.
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/contact")
    Flowable<BaseResponse>
    addDeviceContact(
            @Path("imei") String imei,
            @Field("openid") String openid,
            @Field("accesstoken") String accesstoken,
            @Field("name") String name,
            @Field("phone") String phone, @Field("relationship_image_id") int id);

    /**
     * Adds many contacts in one POST to the mancontact_class path; the whole batch travels as the
     * single form field contact_arry, so the caller must already have encoded the list into one
     * string before calling. Form encoding URL-escapes that string in the body.
     * deleteAllWhiteContact removes contacts in bulk through a DELETE on this same path, passing
     * their ids in the ContactIds query parameter.
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/mancontact_class")
    Flowable<BaseResponse>
    addDeviceContacts(@Path("imei") String imei, @Field("openid") String openid,
                      @Field("accesstoken") String accesstoken, @Field("contact_arry") String arr);

    /**
     * 获取亲情号码列表
     */
    @GET("/API/devices/family")
    Flowable<FamilyContactResponse>
    queryFamilyContact(@Query("imei") String imei,
                       @Query("openid") String openid,
                       @Query("type") String type,
                       @Query("accesstoken") String accesstoken);

    /**
     * 添加亲情号码
     */
    @FormUrlEncoded
    @POST("/API/devices/family")
    Flowable<BaseResponse>
    addFamilyContact(@Field("openid") String openid,
                     @Field("accesstoken") String accesstoken,
                     @Field("imei") String imei,
                     @Field("number") String number,
                     @Field("name") String name,
                     @Field("type") String type,
                     @Field("phone") String phone);

    /**
     * 修改设备联系人
     */
    @Multipart
    @PATCH("getway/devices/{imei}/contact")
    Flowable<AlterContactResponse>
    alterDeviceContact(@Path("imei") String imei, @Part("openid") RequestBody openid,
                       @Part("accesstoken") RequestBody accesstoken, @Part("id") RequestBody id,
                       @Part("phone") RequestBody phone, @Part("name") RequestBody name,
                       @Part("type") RequestBody type, @Part("relationship_image_id") RequestBody relId,
                       @Part("transfer") RequestBody tRequestBody);

    /**
     * Six-argument alterDeviceContact overload that changes only the contact type and its image;
     * no phone, name, relationship_image_id or transfer part is sent. The unnamed
     * MultipartBody.Part must carry its own form-data name. All four alterDeviceContact overloads
     * PATCH the same path and return AlterContactResponse, so only the argument list decides which
     * parts reach the server.
     */
    @Multipart
    @PATCH("getway/devices/{imei}/contact")
    Flowable<AlterContactResponse>
    alterDeviceContact(@Path("imei") String imei, @Part("openid") RequestBody openid,
                       @Part("accesstoken") RequestBody accesstoken, @Part("id") RequestBody id,
                       @Part("type") RequestBody type, @Part MultipartBody.Part img);

    /**
     * This overload and the next one both take eight arguments and differ only in the last: a
     * MultipartBody.Part image here, a RequestBody relationship_image_id there. A call that passes
     * the literal null as the last argument matches both and fails to compile as ambiguous, so
     * such a call must cast null to the intended type. A typed null reference resolves fine and
     * Retrofit then drops that part from the request.
     */
    @Multipart
    @PATCH("getway/devices/{imei}/contact")
    Flowable<AlterContactResponse>
    alterDeviceContact(@Path("imei") String imei, @Part("openid") RequestBody openid,
                       @Part("accesstoken") RequestBody accesstoken, @Part("id") RequestBody id,
                       @Part("phone") RequestBody phone, @Part("name") RequestBody name,
                       @Part("type") RequestBody type, @Part MultipartBody.Part img);

    /**
     * Sends phone, name, type and relationship_image_id as named parts with no image file, so the
     * contact's picture is chosen by id rather than by upload. Unlike the nine-argument overload
     * it has no transfer part. relationship_image_id is a RequestBody here, whereas
     * addDeviceContact sends the same field as an int form value.
     */
    @Multipart
    @PATCH("getway/devices/{imei}/contact")
    Flowable<AlterContactResponse>
    alterDeviceContact(@Path("imei") String imei, @Part("openid") RequestBody openid,
                       @Part("accesstoken") RequestBody accesstoken, @Part("id") RequestBody id,
                       @Part("phone") RequestBody phone, @Part("name") RequestBody name,
                       @Part("type") RequestBody type, @Part("relationship_image_id") RequestBody relId);

    /**
     * 删除设备联系人
     */
    @DELETE("getway/devices/{imei}/contact")
    Flowable<BaseResponse>
    deleteWhiteContact(@Path("imei") String imei,
                       @Query("openid") String openid,
                       @Query("accesstoken") String accesstoken,
                       @Query("id") String id);

    /**
     * 删除hht白名单联系人
     */
    @DELETE("getway/devices/{imei}/hhtWhiteList")
    Flowable<BaseResponse>
    deleteHHTWhiteContact(@Path("imei") String imei,
                          @Query("accesstoken") String accesstoken,
                          @Query("id") String id, @Query("name") String name,
                          @Query("phone") String phone);

    /**
     * 亲情号码移除
     */
    @DELETE("/API/devices/family")
    Flowable<BaseResponse>
    deleteHomeWhiteContact(@Query("imei") String imei,
                           @Query("openid") String openid,
                           @Query("type") String type,
                           @Query("accesstoken") String accesstoken,
                           @Query("id") String id);

    /**
     * 修改设备信息
     */
    @Multipart
    @PATCH("getway/devices/{imei}")
    Flowable<DevicesValue> modifyDevicesValue(
            @Path("imei") String imei,
            @PartMap Map<String, RequestBody> req,
            @Part MultipartBody.Part img);

    /**
     * Every updateAccounts overload PATCHes the account named by openid in the path and sends
     * accesstoken as its own part. Each map entry becomes a multipart part named by its key;
     * Retrofit throws IllegalArgumentException if the map itself, a key or a value is null, so
     * absent fields must be left out of the map rather than mapped to null. A map that also holds
     * an "accesstoken" key makes the request carry two parts with that name.
     */
    @Multipart
    @PATCH("getway/accounts/{openid}")
    Flowable<AlterContactResponse>
    updateAccounts(@Path("openid") String openid,
                   @Part("accesstoken") RequestBody accesstoken,
                   @PartMap Map<String, RequestBody> req);

    /**
     * Same as the map-only overload with an extra unnamed MultipartBody.Part, so any set of
     * account fields and an uploaded file can go in one request. The file part must carry its own
     * form-data name, and the same null rules apply to the map; a null img is skipped while the
     * map parts are still sent.
     */
    @Multipart
    @PATCH("getway/accounts/{openid}")
    Flowable<AlterContactResponse>
    updateAccounts(@Path("openid") String openid,
                   @Part("accesstoken") RequestBody accesstoken,
                   @PartMap Map<String, RequestBody> req, @Part MultipartBody.Part img);

    /**
     * Fixed-field variant that sends only the name part and a file, for callers that do not build
     * a map. It has four arguments, as does the map-based overload without a file, but the third
     * argument types differ (RequestBody here, Map there), so the compiler can tell them apart
     * even when the same call site passes values of either kind.
     */
    @Multipart
    @PATCH("getway/accounts/{openid}")
    Flowable<AlterContactResponse>
    updateAccounts(@Path("openid") String openid,
                   @Part("accesstoken") RequestBody accesstoken,
                   @Part("name") RequestBody name, @Part MultipartBody.Part img);

    /**
     * The only updateAccounts overload that returns BaseResponse instead of AlterContactResponse;
     * Java resolves overloads by argument list alone, so the return type changes only how the
     * reply body is parsed, not which method a call binds to. It sends accesstoken and one unnamed
     * file part and nothing else.
     */
    @Multipart
    @PATCH("getway/accounts/{openid}")
    Flowable<BaseResponse>
    updateAccounts(@Path("openid") String openid,
                   @Part("accesstoken") RequestBody accesstoken,
                   @Part MultipartBody.Part img);

    /**
     * Sends name and phone as named parts with no file. updateAccounts2 below has exactly the same
     * parameters and differs only in returning BaseResponse; Java does not allow two methods that
     * differ only in return type, so that variant cannot be another updateAccounts overload and
     * carries its own name. Choosing between the two decides which response class the same PATCH
     * reply is parsed into.
     */
    @Multipart
    @PATCH("getway/accounts/{openid}")
    Flowable<AlterContactResponse>
    updateAccounts(@Path("openid") String openid,
                   @Part("accesstoken") RequestBody accesstoken,
                   @Part("name") RequestBody name, @Part("phone") RequestBody phone);

    /**
     * Identical request to the name-and-phone updateAccounts overload, but the reply is parsed as
     * BaseResponse rather than AlterContactResponse, so callers that only need the common response
     * fields can use it. Each RequestBody is passed through unchanged, so its media type is
     * whatever the caller built it with.
     */
    @Multipart
    @PATCH("getway/accounts/{openid}")
    Flowable<BaseResponse>
    updateAccounts2(@Path("openid") String openid,
                    @Part("accesstoken") RequestBody accesstoken,
                    @Part("name") RequestBody name, @Part("phone") RequestBody phone);


    /**
     * Adds a device to the account with a multipart POST to the related-device path, where
     * addRelatedDevice posts form fields to the same path; this one takes its fields from the map
     * plus one unnamed file part and parses the reply as AddDevicesResponse. The same map rules
     * apply: each key is a part name and null entries make Retrofit throw before any request is
     * sent.
     */
    @Multipart
    @POST("getway/accounts/{openid}/related-device")
    Flowable<AddDevicesResponse>
    addDevicesValue(@Path("openid") String openid,
                    @PartMap Map<String, RequestBody> req,
                    @Part MultipartBody.Part img);

    /*
     * 修改守护名称及设置头像
     */
    @Multipart
    @PATCH("getway/devices/{imei}")
    Flowable<DeviceResponse>
    altertDeviceMsg(@Path("imei") String Imei,
                    @Part("openid") String openId,
                    @Part("accesstoken") String accesstoken,
                    @Part MultipartBody.Part img);

    /**
     * openid and accesstoken are declared as String parts, so Retrofit turns them into request
     * bodies with the converter factory this Retrofit instance was built with, while name and
     * phone are RequestBody objects that are sent exactly as the caller built them. Java picks
     * this overload over the image-only one by argument count, five against four.
     */
    @Multipart
    @PATCH("getway/devices/{imei}")
    Flowable<DeviceResponse>
    altertDeviceMsg(@Path("imei") String Imei,
                    @Part("openid") String openId,
                    @Part("accesstoken") String accesstoken,
                    @Part("name") RequestBody name,
                    @Part("phone") RequestBody phone);

    /**
     * Sends name, phone and a new image in a single PATCH to the device resource. This is one of
     * three altertDeviceMsg overloads, and it has six arguments against four and five for the
     * others. modifyDevicesValue PATCHes the same path with a map and a file but parses the reply
     * as DevicesValue instead of DeviceResponse.
     */
    @Multipart
    @PATCH("getway/devices/{imei}")
    Flowable<DeviceResponse> altertDeviceMsg(@Path("imei") String imei,
                                             @Part("openid") String openid,
                                             @Part("accesstoken") String accesstoken,
                                             @Part("name") RequestBody name,
                                             @Part("phone") RequestBody phone,
                                             @Part MultipartBody.Part img);

    /**
     * 申请绑定设备
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}/apply_bind")
    Flowable<BaseResponse>
    getDeviceManager(@Path("openid") String openid,
                     @Field("openid") String wxOpenid,
                     @Field("accesstoken") String accesstoken,
                     @Field("imei") String imei,
                     @Field("admin_openid") String admin_openid,
                     @Field("my_phone") String my_phone,
                     @Field("relationship") String relationship,
                     @Field("relationship_image_id") int relId);

    /**
     * 获取历史短信
     */
    @GET("getway/devices/{imei}/sms")
    Flowable<SmsResponse>
    getDeviceSms(@Path("imei") String imei,
                 @Query("num") String num,
                 @Query("page") String page,
                 @Query("accesstoken") String accesstoken,
                 @Query("openid") String openid);

    /**
     * 删除短信
     */
    @DELETE("getway/devices/{imei}/sms")
    Flowable<BaseResponse>
    delDeviceSms(@Path("imei") String imei,
                 @Query("accesstoken") String accesstoken,
                 @Query("id") String id,
                 @Query("openid") String openid);

    /**
     * 读取短信
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/sms")
    Flowable<BaseResponse>
    readSms(@Path("imei") String imei,
            @Field("accesstoken") String accesstoken,
            @Field("id") String id,
            @Field("openid") String openid);


    /**
     * 查询设备信息
     */
    @GET("20000/devices/{imei}")
    Flowable<DeviceMsgResponse>
    queryFlower(@Path("imei") String imei,
                @Query("openid") String openid,
                @Query("accesstoken") String accesstoken);

    /**
     * 保存健康码
     */
    @Multipart
    @POST("/getway/devices/healthCode/{imei}")
    Flowable<HealthCodeResponse>
    saveHealthCode(@Path("imei") String imei,
                   @Part("accesstoken") RequestBody accesstoken,
                   @Part MultipartBody.Part img);

    /**
     * 查询健康码
     */
    @GET("getway/devices/healthCode/{imei}")
    Flowable<HealthCodeResponse>
    queryHealthCode(@Path("imei") String imei,
                    @Query("accesstoken") String accesstoken);

    /**
     * 保存核酸码
     */
    @FormUrlEncoded
    @POST("/getway/devices/hsCode/{imei}")
    Flowable<BaseResponse>
    saveHsCode(@Path("imei") String imei,
               @Field("accesstoken") String accesstoken,
               @Field("content") String content);

    /**
     * 查询核酸码
     */
    @GET("getway/devices/hsCode/{imei}")
    Flowable<HesuanCodeResponse>
    queryHsCode(@Path("imei") String imei,
                @Query("accesstoken") String accesstoken);

    /**
     * 获取未接来电
     */
    @GET("getway/accounts/{openid}/missedCall")
    Flowable<MissCallResponse>
    getMissedCall(@Path("openid") String openid,
                  @Query("accesstoken") String accesstoken);

    /**
     * 查询通话是否已挂断
     */
    @GET("getway/accounts/{openid}/isHangUp")
    Flowable<MissCallResponse>
    getCallIsHungUp(@Path("openid") String openid,
                    @Query("videoid") String videoid,
                    @Query("accesstoken") String accesstoken);

    /**
     * 挂断视频通话
     */
    @DELETE("getway/accounts/{imei}/video")
    Flowable<BaseResponse>
    hungupVideoCall(@Path("imei") String imei,
                    @Query("openid") String openid,
                    @Query("accesstoken") String accesstoken,
                    @Query("type") int type,
                    @Query("video_id") String videoId);

    /**
     * 获取关联设备列表
     */
    @GET("getway/accounts/{openid}/related-device")
    Flowable<RelatedDeviceResponseBean>
    queryRelatedDevices(@Path("openid") String openid,
                        @Query("accesstoken") String accesstoken);

    /**
     * 获取账号信息
     */
    @GET("getway/accounts/{openid}")
    Flowable<UserInfoResponse>
    getUserInfo(@Path("openid") String openid,
                @Query("accesstoken") String accesstoken);

    /**
     * 删除账号
     */
    @DELETE("getway/accounts/{openid}")
    Flowable<BaseResponse>
    deleteAccounts(@Path("openid") String openid,
                   @Query("accesstoken") String accesstoken);

    /**
     * 退出登录
     */
    @DELETE("getway/accounts/{openid}/logout")
    Flowable<BaseResponse>
    logout(@Path("openid") String openid,
           @Query("accesstoken") String accesstoken,
           @Query("openId") String queryOpenId);

    /**
     * 获取设备信息
     */
    @GET("getway/devices/{imei}")
    Flowable<DeviceResponse>
    queryDeviceMsg(@Path("imei") String imei);

    /**
     * Shares the GET path with queryDeviceMsg, which sends no query at all; this variant adds
     * method and openid query parameters and parses the reply into DevicesData. Both are named
     * getDevicesValue with the related-device listing overload, but Java keeps them apart because
     * this one has three String arguments and the other has two. Any argument left null is dropped
     * from the query string, except imei, which must not be null because it fills the path.
     */
    @GET("getway/devices/{imei}")
    Flowable<DevicesData>
    getDevicesValue(@Path("imei") String imei,
                    @Query("method") String method,
                    @Query("openid") String openid);

    /**
     * 查询监听号码
     */
    @GET("getway/accounts/{openid}")
    Flowable<MonitorRespones>
    queryMonitorPhone(@Path("openid") String openid,
                      @Query("openid") String openiid_,
                      @Query("accesstoken") String accesstoken);

    /**
     * 设置应用管控
     */

    @FormUrlEncoded
    @POST("getway/app_manager/{imei}")
    Flowable<BaseResponse> controlApp(@Path("imei") String imei,
                                      @Field("status") String status, @Field("accesstoken") String accesstoken,
                                      @Field("useTime") String useTime, @Field("package") String packagename,
                                      @Field("id") String id);

    /**
     * 获取应用管控列表
     */
    @GET("getway/app_manager/{imei}")
    Flowable<AppListResponse>
    getAppList(@Path("imei") String imei, @Query("accesstoken") String accesstoken);


    /**
     * 修改免打扰
     */
    @FormUrlEncoded
    @PATCH("/{vendor}/devices/{imei}/disturbBan")
    Flowable<BaseResponse>
    modifyNoDisturb(@Path("vendor") int vendor, @Path("imei") String imei,
                    @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                    @Field("id") String id, @Field("week") String week,
                    @Field("starttime") String starttime, @Field("endedtime") String endTime,
                    @Field("status") int status);

    /**
     * 添加免打扰
     */
    @FormUrlEncoded
    @POST("/{vendor}/devices/{imei}/disturbBan")
    Flowable<NoDisturbResponse>
    addNoDisturb(@Path("vendor") int vendor, @Path("imei") String imei,
                 @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                 @Field("week") String week, @Field("starttime") String starttime,
                 @Field("endedtime") String endTime, @Field("status") int status);

    /**
     * 删除免打扰
     */
    @DELETE("/{vendor}/devices/{imei}/disturbBan")
    Flowable<BaseResponse>
    deleteNoDisturb(@Path("vendor") int vendor, @Path("imei") String imei,
                    @Query("openid") String openid, @Query("accesstoken") String accesstoken,
                    @Query("id") String id);

    /**
     * 获取免打扰列表
     */
    @GET("/{vendor}/devices/{imei}/disturbBan")
    Flowable<NoDisturbListResponse>
    queryNoDisturbList(@Path("vendor") int vendor, @Path("imei") String imei,
                       @Query("openid") String openid, @Query("accesstoken") String accesstoken);

    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}")
    Flowable<BaseResponse>
    bindWx(@Path("openid") String openid,
           @Field("openid") String wxOpenid,
           @Field("accesstoken") String accesstoken,
           @Field("id") String id,
           @Field("name") String name,
           @Field("unionid") String unionid);


    /**
     * 解绑微信
     */
    @DELETE("getway/accounts/{openid}")
    Flowable<BaseResponse>
    unBindWx(@Path("openid") String openid,
             @Query("openid") String queryWxOpenid,
             @Query("accesstoken") String accesstoken);

    /**
     * 查询群组邀请码
     */
    @GET("getway/chatGroups/{groupid}/inviteToken")
    Flowable<InvitedCodeResponse>
    getInvitedCode(@Path("groupid") String groupid,
                   @Query("openid") String openid,
                   @Query("accesstoken") String accesstoken,
                   @Query("package") String packageStr,
                   @Query("packageVersion") String packageVersion,
                   @Query("channel") String channel);

    /**
     * 注册账号
     */
    @POST("getway/accounts")
    Flowable<RegistResponse>
    registAccounts();

    /**
     * 解散群组
     */
    @DELETE("getway/chatGroups/{groupid}")
    Flowable<BaseResponse>
    dissolveGroup(@Path("groupid") String groupid,
                  @Query("openid") String openid,
                  @Query("accesstoken") String accesstoken);

    /**
     * 剔除成员
     */
    @DELETE("getway/chatGroups/{groupid}/account/{member-openid}")
    Flowable<BaseResponse>
    deleteOthers(@Path("groupid") String groupid,
                 @Path("member-openid") String memberopenid,
                 @Query("openid") String openid,
                 @Query("accesstoken") String accesstoken);

    /**
     * 解绑手表
     */
    @DELETE("getway/accounts/{openid}/related-device")
    Flowable<BaseResponse>
    deleteRelatedDevice(@Path("openid") String openid,
                        @Query("accesstoken") String accesstoken,
                        @Query("imei") String imei);

    /**
     * Same DELETE as the three-argument deleteRelatedDevice, plus openid repeated as a query
     * parameter. All arguments are Strings, so only the count separates the overloads, and the
     * positions differ: here the second argument is the query openid and the third is the
     * accesstoken, whereas in the shorter overload the second is the accesstoken. Swapping them
     * compiles but sends the token under the wrong name.
     */
    @DELETE("getway/accounts/{openid}/related-device")
    Flowable<BaseResponse>
    deleteRelatedDevice(@Path("openid") String openid,
                        @Query("openid") String queryopenid,
                        @Query("accesstoken") String accesstoken,
                        @Query("imei") String imei);

    /**
     * 获取绑定设备信息列表
     */
    @GET("getway/accounts/{openid}/related-device")
    Flowable<RelatedDeviceResponse>
    queryRelatedDevice(@Path("openid") String openid,
                       @Query("accesstoken") String accesstoken);

    /**
     *  退出群组
     */
    @DELETE("getway/accounts/{openid}/related-chat-group")
    Flowable<BaseResponse> quickGroup(@Path("openid") String openid,
                                      @Query("accesstoken") String accesstoken,
                                      @Query("groupid") String groupid);

    /**
     * 删除故事
     */
    @DELETE("/API/devices/storyData")
    Flowable<BaseResponse>
    delStoryData(@Query("imei") String imei,
                 @Query("accesstoken") String accesstoken,
                 @Query("id") String id);

    /**
     * 获取故事列表
     */
    @GET("/API/devices/storyData")
    Flowable<StoryDataResponse>
    getStoryData(@Query("accesstoken") String accesstoken,
                 @Query("imei") String imei,
                 @Query("page") int page,
                 @Query("num") int num,
                 @Query("sort") int sort);

    /**
     * 获取故事开关状态
     */
    @GET("/API/devices/storySwitch")
    Flowable<StorySwitchResponse>
    getStorySwitch(@Query("accesstoken") String accesstoken,
                   @Query("imei") String imei);

    /**
     * 开启或关闭故事
     */
    @FormUrlEncoded
    @POST("/API/devices/storySwitch")
    Flowable<BaseResponse>
    setStorySwitch(@Field("accesstoken") String accesstoken,
                   @Field("imei") String imei,
                   @Field("status") String status);

    /**
     * 批量删除联系人
     */
    @DELETE("getway/devices/{imei}/mancontact_class")
    Flowable<BaseResponse>
    deleteAllWhiteContact(@Path("imei") String imei, @Query("openid") String openid,
                          @Query("accesstoken") String accesstoken, @Query("ContactIds") String ids);

    /**
     * 注销用户
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}/deleteAccount")
    Flowable<BaseResponse>
    unregister(@Path("openid") String openid, @Field("accesstoken") String accesstoken);

    /**
     * 获取云相册照片
     */
    @GET("{vendor}/devices/{imei}/photograph")
    Flowable<PhotoResponse>
    getPhotos(@Path("vendor") int vendor, @Path("imei") String imei,
              @Query("openid") String openid, @Query("accesstoken") String accesstoken,
              @Query("page") int page, @Query("num") int num, @Query("query") String query);

    /**
     * 删除云相册照片
     */
    @DELETE("{vendor}/devices/{imei}/photograph")
    Flowable<BaseResponse>
    deletePhotos(@Path("vendor") int vendor, @Path("imei") String imei,
                 @Query("openid") String openid, @Query("accesstoken") String accesstoken,
                 @Query("ids") String ids);

    /**
     * 获取监听号码
     */
    @GET("20000/devices/{imei}/operation")
    Flowable<MonitorRespones>
    getMonitorPhone(@Path("imei") String imei, @Query("openid") String openid,
                    @Query("accesstoken") String accesstoken);


    /**
     * 远程监听
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse>
    monitorDevice(@Path("vendor") int vendor, @Path("imei") String imei,
                  @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                  @Field("opMonitor") int opMonitor, @Field("opMonitorPhone") String opMonitorPhone);


    /**
     * 设置音量
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse>
    setVolumeGrade(@Path("vendor") int vendor, @Path("imei") String imei,
                   @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                   @Field("opSettingVolume") int volume);

    /**
     * 重置手表
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse>
    resetWatch(@Path("vendor") int vendor, @Path("imei") String imei,
               @Field("openid") String openid, @Field("accesstoken") String accesstoken,
               @Field("opReset") int opReset);

    /**
     * 拍照
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse>
    takePhoto(@Path("vendor") int vendor, @Path("imei") String imei,
              @Field("openid") String openid, @Field("accesstoken") String accesstoken,
              @Field("opPhoto") int opPhoto);

    /**
     * 查找设备
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse>
    findDevice(@Path("vendor") int vendor, @Path("imei") String imei,
               @Field("openid") String openid, @Field("accesstoken") String accesstoken,
               @Field("opFind") int opFind);

    /**
     * 设置定位模式
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse>
    setLocationMode(@Path("vendor") int vendor, @Path("imei") String imei,
                    @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                    @Field("opLocationMode") int opLocationMode);

    /**
     * 查询步数排行
     */
    @GET("{vendor}/devices/{imei}/step/ranking")
    Flowable<MobBordResponse>
    queryDateMocBorad(@Path("vendor") int vendor, @Path("imei") String imei,
                      @Query("openid") String openid, @Query("accesstoken") String accesstoken,
                      @Nullable @Query("day") String day);

    /**
     * Shares the step/ranking endpoint with the daily and monthly variants; which ranking is meant
     * depends only on whether the day, week or month parameter is present. week is a primitive
     * int, so it is always sent, for example 0 becomes "week=0", whereas queryDateMocBorad drops
     * its String day parameter from the URL when day is null.
     */
    @GET("{vendor}/devices/{imei}/step/ranking")
    Flowable<MobBordResponse>
    queryWeekMocBorad(@Path("vendor") int vendor, @Path("imei") String imei,
                      @Query("openid") String openid, @Query("accesstoken") String accesstoken,
                      @Nullable @Query("week") int week);

    /**
     * Monthly ranking on the same endpoint; because month is a primitive int it always appears in
     * the query string, even when 0, so the request always carries a month parameter. The three
     * ranking methods all parse the reply into MobBordResponse, so one result class serves all
     * three periods.
     */
    @GET("{vendor}/devices/{imei}/step/ranking")
    Flowable<MobBordResponse>
    queryMonthMocBorad(@Path("vendor") int vendor, @Path("imei") String imei,
                       @Query("openid") String openid, @Query("accesstoken") String accesstoken,
                       @Nullable @Query("month") int month);

    /**
     * 查询每日步数
     */
    @Deprecated
    @GET("{vendor}/devices/{imei}/step/daily")
    Flowable<MicPacerResponse>
    queryStep(@Path("vendor") int vendor, @Path("imei") String imei,
              @Query("openid") String openid, @Query("accesstoken") String accesstoken,
              @Query("date") String date, @Query("startDate") String stateDate);

    /**
     * Calls the same step/daily GET with the same parameters as the deprecated queryStep, but
     * parses the reply into SetpListResponse instead of MicPacerResponse, so only the response
     * mapping differs between the two. A null date or startDate is left out of the query string.
     * POSTs to the 20000 variant of this path are used by setUpTragetMicCount and setStepSwitch to
     * change step settings.
     */
    @GET("{vendor}/devices/{imei}/step/daily")
    Flowable<SetpListResponse>
    queryListStep(@Path("vendor") int vendor, @Path("imei") String imei,
                  @Query("openid") String openid, @Query("accesstoken") String accesstoken,
                  @Query("date") String date, @Query("startDate") String stateDate);

    /**
     * 查询设备运动步数
     */
    @GET("20000/devices/{imei}/step/daily")
    Flowable<MicPacerResponse>
    queryDeviceMicPacer(@Path("imei") String imei,
                        @Query("openid") String openid,
                        @Query("accesstoken") String accesstoken,
                        @Query("date") String date);

    /**
     * 设置目标步数
     */
    @FormUrlEncoded
    @POST("20000/devices/{imei}/step/daily")
    Flowable<BaseResponse>
    setUpTragetMicCount(@Path("imei") String imei,
                        @Field("openid") String openid,
                        @Field("accesstoken") String accesstoken,
                        @Field("target") int model);

    /**
     * 设置计步
     */
    @FormUrlEncoded
    @POST("20000/devices/{imei}/step/daily")
    Flowable<BaseResponse>
    setStepSwitch(@Path("imei") String imei,
                  @Field("openid") String openid,
                  @Field("accesstoken") String accesstoken,
                  @Field("cmd") String cmd, @Field("options") String options,
                  @Field("target") int target);

    /**
     * 获取白名单
     */
    @GET("getway/devices/{imei}/whiteList")
    Flowable<WhiteContactResponse>
    getWhiteContactList(@Path("imei") String imei,
                        @Query("openid") String openid,
                        @Query("accesstoken") String accesstoken);

    /**
     * 获取SOS号码
     */
    @GET("{vendor}/devices/{imei}/sos")
    Flowable<SosListResponse>
    querySosNumber(@Path("imei") String imei, @Path("vendor") int vendor,
                   @Query("openid") String openid, @Query("accesstoken") String accesstoken);

    /**
     * 添加SOS号码
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/sos")
    Flowable<AddSosResponse>
    addSosNumber(@Path("imei") String imei, @Path("vendor") int vendor,
                 @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                 @Field("phone") String phone);

    /**
     * 修改SOS号码
     */
    @FormUrlEncoded
    @PATCH("{vendor}/devices/{imei}/sos")
    Flowable<BaseResponse>
    alterSosNumber(@Path("vendor") int vendor, @Path("imei") String imei,
                   @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                   @Field("ids") String ids, @Field("phones") String phones);

    /**
     * 删除白名单联系人
     */
    @DELETE("getway/devices/{imei}/whiteList")
    Flowable<BaseResponse>
    deleteWhiteContact(@Path("imei") String imei,
                       @Query("accesstoken") String accesstoken,
                       @Query("id") String id, @Query("name") String name,
                       @Query("phone") String phone);

    /**
     * 删除SOS号码
     */
    @DELETE("{vendor}/devices/{imei}/sos")
    Flowable<BaseResponse>
    deleteSosNumber(@Path("imei") String imei, @Path("vendor") int vendor,
                    @Query("openid") String openid, @Query("accesstoken") String accesstoken,
                    @Query("id") String id);

    /**
     * 增加白名单联系人
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/whiteList")
    Flowable<BaseResponse>
    setWhiteContactList(@Path("imei") String imei,
                        @Query("openid") String openid,
                        @Field("accesstoken") String accesstoken,
                        @Field("name") String name,
                        @Field("phone") String phone);

    /**
     * 增加hht白名单联系人
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/hhtWhiteList")
    Flowable<BaseResponse>
    setHHTWhiteContactList(@Path("imei") String imei,
                           @Query("openid") String openid,
                           @Field("accesstoken") String accesstoken,
                           @Field("name") String name,
                           @Field("phone") String phone);

    /**
     * 查询设备联系人
     */
    @GET("getway/devices/{imei}/contact")
    Flowable<QueryContactResponse>
    queryDeviceContact(@Path("imei") String imei,
                       @Query("openid") String openid,
                       @Query("accesstoken") String accesstoken);

    /**
     * 远程关机
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse>
    setShutDownRemoteDevice(@Path("vendor") int vendor, @Path("imei") String imei,
                            @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                            @Field("opPowerOff") int opPowerOff);

    /**
     * 获取配对公众号接收消息开关状态
     */
    @GET("getway/accounts/{openid}/vipcn")
    Flowable<WxNotifyResponse>
    getWxPublicMessageEnable(@Path("openid") String openid,
                             @Query("openid") String queryOpenid,
                             @Query("accesstoken") String accesstoken);

    /**
     * 设置配对公众号接收消息开关状态
     */
    @FormUrlEncoded
    @POST("getway/accounts/{openid}/vipcn")
    Flowable<BaseResponse>
    setWxPublicMessageEnable(@Path("openid") String openid,
                             @Field("openid") String queryOpenid,
                             @Field("accesstoken") String accesstoken,
                             @Field("status") int status);

    /**
     * 查询设备信息
     */
    @GET("{vendor}/devices/{imei}")
    Flowable<JuHuoDeviceInfo>
    queryJuHuoDeviceInfo(@Path("vendor") int vendor,
                         @Path("imei") String imei,
                         @Query("openid") String openid,
                         @Query("accesstoken") String accesstoken);

    /**
     * 下载音频
     */
    @GET
    Flowable<ResponseBody>
    loadAudio(@Url String url);

    /**
     * 获取GPS开关状态
     */
    @GET("getway/gps_switch/{imei}")
    Flowable<GpsSwitchResponse>
    getGpgSwitch(@Path("imei") String imei,
                 @Query("openid") String openid,
                 @Query("accesstoken") String accesstoken);

    /**
     * 开启或关闭GPS
     */
    @FormUrlEncoded
    @POST("getway/gps_switch/{imei}")
    Flowable<BaseResponse> setGpsSwitch(@Path("imei") String imei,
                                        @Field("openid") String openid,
                                        @Field("accesstoken") String accesstoken,
                                        @Field("switch") int aSwitch);

    /**
     * 获取关联设备列表
     */
    @GET("getway/accounts/{openid}/related-device")
    Flowable<DevicesValueResponse> getDevicesValue(@Path("openid") String openid,
                                                   @Query("accesstoken") String accesstoken);

    /**
     * 删除历史流量
     */
    @DELETE("getway/inquire/{imei}")
    Flowable<TrafficResponse> deleteHistoryTraffices(@Path("imei") String imei,
                                                     @Query("openid") String openid,
                                                     @Query("accesstoken") String accesstoken);

    /**
     * 开启或关闭设置定时关机
     */
    @FormUrlEncoded
    @POST("getway/timing_switch/{imei}")
    Flowable<BaseResponse> updateTimeShutDownStatus(@Path("imei") String imei,
                                                    @Field("accesstoken") String accesstoken,
                                                    @Field("openid") String openid,
                                                    @Field("startTime") String startTime,
                                                    @Field("endTime") String endTime,
                                                    @Field("switch") int aSwitch);

    /**
     * 获取设置定时关机状态
     */
    @GET("getway/timing_switch/{imei}")
    Flowable<TimeShutResponse> getTimeShutDownStatus(@Path("imei") String imei,
                                                     @Query("accesstoken") String accesstoken,
                                                     @Query("openid") String openid);

    /**
     * 发送奖励
     */
    @FormUrlEncoded
    @POST("20000/devices/{imei}/operation")
    Flowable<BaseResponse> sendReward(@Path("imei") String imei,
                                      @Field("openid") String openid,
                                      @Field("accesstoken") String accesstoken,
                                      @Field("opFlower") int opFlower);

    /**
     * 查询流量
     */
    @FormUrlEncoded
    @POST("getway/inquire/{imei}")
    Flowable<BaseResponse> getTraffic(@Path("imei") String imei,
                                      @Field("openid") String openid,
                                      @Field("accesstoken") String accesstoken,
                                      @Field("type") int type);

    /**
     * 查询课程表
     */
    @GET("20000/devices/{imei}/schedule")
    Flowable<ScheduleResponse> getSchedule(@Path("imei") String imei,
                                           @Query("openid") String openid,
                                           @Query("accesstoken") String accesstoken);

    /**
     * 保存课程表
     */
    @FormUrlEncoded
    @POST("20000/devices/{imei}/schedule")
    Flowable<BaseResponse> saveSchedule(@Path("imei") String imei,
                                        @Query("openid") String openid,
                                        @Field("accesstoken") String accesstoken,
                                        @Field("timetable") String timetable,
                                        @Field("schedule") String schedule);

    /**
     * 保存学生信息
     */
    @FormUrlEncoded
    @POST("20000/devices/{imei}/studentInfo")
    Flowable<BaseResponse> saveStudentInfo(@Path("imei") String imei,
                                           @Query("openid") String openid,
                                           @Field("accesstoken") String accesstoken,
                                           @Field("schoolName") String schoolName,
                                           @Field("className") String className,
                                           @Field("sno") String sno,
                                           @Field("contactPhone") String contactPhone);

    /**
     * Reads back what saveStudentInfo writes to the same studentInfo path. Here accesstoken and
     * openid both travel in the query string, whereas saveStudentInfo puts openid in the query and
     * accesstoken with the student fields in the form body. The vendor segment is fixed at 20000
     * rather than passed in, so this call cannot target another vendor path.
     */
    @GET("20000/devices/{imei}/studentInfo")
    Flowable<StudentInfoResponse>
    getStudentInfo(@Path("imei") String imei,
                   @Query("accesstoken") String accesstoken,
                   @Query("openid") String openid);

    /**
     * 锁定设备
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse>
    setLockingDevice(@Path("vendor") int vendor, @Path("imei") String imei,
                     @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                     @Field("opLocking") int type);

    /**
     * 设置拨号开关
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse>
    setDialSwitch(@Path("vendor") int vendor, @Path("imei") String imei,
                  @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                  @Field("opCallPhone") int phone);

    /**
     * 拒绝陌生人来电
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/operation")
    Flowable<BaseResponse>
    setRejectStrangerCall(@Path("vendor") int vendor, @Path("imei") String imei,
                          @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                          @Field("opRejectStrangeCall") int phone);

    /**
     * 下发心率或体温测量指令
     */
    @FormUrlEncoded
    @POST("getway/heart_temperature/{imei}")
    Flowable<TempOrHeartResponse>
    cmdGetHeartOrTemperature(@Path("imei") String imei,
                             @Field("openid") String openid,
                             @Field("accesstoken") String accesstoken,
                             @Field("cmd") String cmd,
                             @Field("frequency") String frequency);

    /**
     * 获取最近的心率或体温
     */
    @GET("getway/heart_temperature/{imei}")
    Flowable<TempOrHeartResponse>
    getLastHeartOrTemperature(@Path("imei") String imei,
                              @Query("openid") String openid,
                              @Query("accesstoken") String accesstoken,
                              @Query("cmd") String cmd,
                              @Query("date") String date);

    /**
     * 设置心率或体温测量
     */
    @FormUrlEncoded
    @POST("getway/heart_temperature/{imei}")
    Flowable<BaseResponse>
    setGetHeartOrTemperature(@Path("imei") String imei,
                             @Field("openid") String openid,
                             @Field("accesstoken") String accesstoken,
                             @Field("cmd") String cmd,
                             @Field("switch") Integer aSwitch,
                             @Field("frequency") String frequency);

    /**
     * 查询血氧
     */
    @GET("getway/oxygen/{imei}")
    Flowable<BloodOxygenResponse>
    queryBloodOxygen(@Path("imei") String imei,
                     @Query("date") String date,
                     @Query("accesstoken") String accesstoken);

    /**
     * 查询血压
     */
    @GET("getway/blood/{imei}")
    Flowable<BloodPressureResponse>
    queryBloodPressure(@Path("imei") String imei,
                       @Query("date") String date,
                       @Query("accesstoken") String accesstoken);

    /**
     * 上报视频通话时长
     */
    @FormUrlEncoded
    @POST("getway/accounts/{imei}/video")
    Flowable<BaseResponse>
    pushVideoCallDuration(@Path("imei") String imei,
                          @Field("accesstoken") String accesstoken,
                          @Field("duration") int duration,
                          @Field("openid") String openid,
                          @Field("video_id") String videoid,
                          @Field("wait_duration") int waitTime);

    /**
     * 获取视频通话账号
     */
    @GET("getway/accounts/{imei}/video")
    Flowable<VideoCallResponse>
    getJuPhoonVideoCallAccount(@Path("imei") String imei,
                               @Query("accesstoken") String accesstoken,
                               @Query("openid") String openid,
                               @Query("uuid") String uuid,
                               @Query("callType") Integer callType);

    /**
     * 获取视频通话账号（br_video）
     */

    @GET("getway/accounts/{imei}/br_video")
    Flowable<VideoCallResponse>
    getBairuiVideoCallAccount(@Path("imei") String imei,
                              @Query("accesstoken") String accesstoken,
                              @Query("openid") String openid,
                              @Query("uuid") String uuid,
                              @Query("callType") Integer callType);

    /**
     * 获取视频续费信息
     */
    @GET("getway/accounts/{imei}/video_renew")
    Flowable<ReNewResponse>
    getReNewMessages(@Path("imei") String imei,
                     @Query("openid") String openid,
                     @Query("accesstoken") String accesstoken);

    /**
     * 更多操作
     */
    @POST("gengduo/{imei}/{groupid}/message")
    Flowable requestMoreOperations(@Path("openid") String openid,
                                   @Path("accesstoken") String accessToken,
                                   @Path("type") int type,
                                   @Path("content") RequestBody content,
                                   @Path("duration") float duration,
                                   @Path("opRejectStrangeCall") int opRejectStrangeCall,
                                   @Path("opMonitor") int opMonitor,
                                   @Path("phone") String phone,
                                   @Path("opSettingVolume") int opSettingVolume,
                                   @Path("opRequireLocation") int opRequireLocation,
                                   @Path("opLocationMode") int opLocationMode,
                                   @Path("opPowerOff") int opPowerOff,
                                   @Path("opPhoto") int opPhoto,
                                   @Path("opStep") int opStep,
                                   @Path("opReset") int opReset);

    /**
     * 查询视频通话成员
     */
    @GET("getway/devices/{imei}/video_user_list")
    Flowable<VideoFamilyResponse>
    getVideoFamilyList(@Path("imei") String imei,
                       @Query("openid") String openid,
                       @Query("accesstoken") String accesstoken);

    /**
     * 添加视频通话成员
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/video_user_list")
    Flowable<BaseResponse>
    addVideoFamilies(@Path("imei") String imei,
                     @Field("openid") String openid,
                     @Field("accesstoken") String accesstoken,
                     @Field("openids") String openids);

    /**
     * 删除视频通话成员
     */
    @DELETE("getway/devices/{imei}/video_user_list")
    Flowable<BaseResponse>
    deleteVideoFamilies(@Path("imei") String imei,
                        @Query("openid") String openid,
                        @Query("accesstoken") String accesstoken,
                        @Query("openids") String openids);

    /**
     * 获取手表WiFi
     */
    @GET("getway/devices/{imei}/wifi")
    Flowable<WiFiResponse> getWatchWifi(@Path("imei") String imei,
                                        @Query("accesstoken") String token,
                                        @Query("openid") String openId);

    /**
     * 获取历史流量
     */
    @GET("getway/inquire/{imei}")
    Flowable<TrafficResponse> getHistoryTraffices(@Path("imei") String imei,
                                                  @Query("openid") String openid,
                                                  @Query("accesstoken") String accesstoken);

    /**
     * 获取手表WiFi列表
     */
    @FormUrlEncoded
    @POST("20000/devices/{imei}/wifiList")
    Flowable<WiFiResponse> getWatchWifiList(@Path("imei") String imei,
                                            @Field("accesstoken") String token,
                                            @Field("openid") String openid);


    /**
     * 设置手表WiFi
     */
    @FormUrlEncoded
    @POST("getway/devices/{imei}/wifi")
    Flowable<BaseResponse> setWatchWifi(@Path("imei") String imei,
                                        @Field("accesstoken") String token,
                                        @Field("openid") String openid,
                                        @Field("name") String name,
                                        @Field("password") String password);

}
