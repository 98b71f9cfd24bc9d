/*
 * Retrofit service declaring the location module's HTTP calls. Each method returns a Flowable that
 * performs the request when subscribed. @Path values are substituted into the relative URL, @Query
 * values are appended to it, and @Field values are sent as a form body for the methods marked
 * @FormUrlEncoded. Six of the nine methods take vendor as a path segment, and the other three use
 * the fixed segment 20000. Arguments are positional; queryLastLocus2 takes accesstoken before
 * openid, the reverse of the others, so swapping them compiles but sends wrong values.
 */
package com.dorrelix.location.retrofit;

import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.retrofit.response.AmountResponse;
import com.dorrelix.location.retrofit.response.LastLocationResponse;
import com.dorrelix.location.retrofit.response.LocusResponse;
import com.dorrelix.location.retrofit.response.RailsListResponse;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 定位模块的接口：轨迹、实时定位、最后位置、电子围栏、位置纠偏
 */
public interface LocationNetApi {

    /**
     * 轨迹点，query 为时间范围（QueryUtils.getTimeQuery）
     */
    @GET("{vendor}/devices/{imei}/locations")
    Flowable<LocusResponse> queryLocus(@Path("vendor") int vendor, @Path("imei") String imei,
                                       @Query("openid") String openid, @Query("num") int num,
                                       @Query("accesstoken") String accesstoken, @Query("query") String query);

    /**
     * 有轨迹的日期
     */
    @GET("{vendor}/devices/{imei}/locations/amount")
    Flowable<AmountResponse> queryLocusAmount(@Path("vendor") int vendor, @Path("imei") String imei,
                                              @Query("openid") String openid, @Query("accesstoken") String accesstoken);

    /**
     * 删除某天的轨迹，ids 为逗号分隔的轨迹记录id
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/locations/delete")
    Flowable<BaseResponse> deleteLocus(@Path("vendor") int vendor, @Path("imei") String imei,
                                       @Field("openid") String openid, @Field("accesstoken") String accesstoken,
                                       @Field("ids") String ids);

    /**
     * 让手表立即定位，位置由推送 deviceNowLocation 返回
     */
    @FormUrlEncoded
    @POST("{vendor}/devices/{imei}/location")
    Flowable<BaseResponse> queryCurrentLocus(@Path("vendor") int vendor, @Path("imei") String imei,
                                             @Field("openid") String openid, @Field("accesstoken") String accesstoken);

    /**
     * Uses the fixed segment 20000 instead of a vendor parameter, so the device's vendor plays no
     * part in this request.
     */
    @GET("20000/devices/{imei}/rails")
    Flowable<RailsListResponse> queryRails(@Path("imei") String imei, @Query("openid") String openid,
                                           @Query("accesstoken") String accesstoken);

    /**
     * query is passed through as a plain string; its format is entirely up to the caller.
     */
    @GET("{vendor}/devices/{imei}/operation")
    Flowable<BatteryResponse> queryBattery(@Path("vendor") int vendor, @Path("imei") String imei,
                                           @Query("openid") String openid, @Query("accesstoken") String accesstoken,
                                           @Query("query") String query);

    /**
     * Same path as queryCurrentLocus, but a GET with query parameters instead of a form POST, so
     * the two differ only by HTTP method and body.
     */
    @GET("{vendor}/devices/{imei}/location")
    Flowable<LastLocationResponse> queryLastLocus(@Path("vendor") int vendor, @Path("imei") String imei,
                                                  @Query("openid") String openid, @Query("accesstoken") String accesstoken);

    /**
     * 设备信息（含最后位置、电量、在线状态）
     */
    @GET("20000/devices/{imei}")
    Flowable<DeviceMsgResponse> queryLastLocus2(@Path("imei") String imei, @Query("accesstoken") String accesstoken,
                                                @Query("openid") String openid);

    /**
     * 位置纠偏，body 为 JSON {accesstoken, lon, lat, address, openid}
     */
    @POST("20000/devices/{imei}/locationRectify")
    Flowable<BaseResponse> locationRectify(@Path("imei") String imei, @Body RequestBody body);
}
