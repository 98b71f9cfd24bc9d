/*
 * Retrofit declarations for push-token registration and for video-call signing and configuration;
 * each call returns an RxJava Flowable that emits the parsed response body once subscribed.
 */
package com.lk.baselibrary.retrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.bean.VideoSignResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BaseNetApi {

    /**
     * openid fills the path segment, while token and type are sent as form fields.
     */
    @FormUrlEncoded
    @POST("getway/androidtoken/{openid}")
    Flowable<BaseResponse> regPushToken(@Path("openid") String openid, @Field("token") String token, @Field("type") String type);

    @FormUrlEncoded
    @POST("AnyChatSign/json/getSign")
    Flowable<VideoSignResponse> getSign(@Field("struserid") String struserid, @Field("appid") String appid, @Field("userid") int userid);


    /**
     * imei goes in the path; Retrofit leaves a null query argument such as callType out of the
     * URL.
     */
    @GET("getway/accounts/{imei}/video")
    Flowable<VideoConfigResponse> getVideoConfig(@Path("imei")String imei,@Query("accesstoken")String accessToken,
                                                 @Query("openid")String openId, @Query("uuid")String uuid,
                                                 @Query("callType")Integer callType, @Query("type")String type);
}
