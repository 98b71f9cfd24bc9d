/*
 * Declares the Retrofit endpoints that the chat module calls, returned as RxJava 2 Flowables, so
 * the Retrofit instance needs an RxJava 2 call adapter. Group chat lives under
 * chatGroups/{groupid} and one-to-one chat under single/{imei}. Each has four calls: send text as
 * a JSON body, send a file as multipart, page through history, and delete. Two account calls post
 * a report and fetch a video-call account. Each call passes the caller's openid and accesstoken
 * itself, in the body, parts, query or form fields, rather than through a shared header.
 */
package com.lk.chatlibrary.retrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.chatlibrary.bean.body.SendTextBody;
import com.lk.chatlibrary.bean.response.GetChatResponse;
import com.lk.chatlibrary.bean.response.SendMessageResponse;
import com.lk.chatlibrary.bean.response.VideoCallResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatNetApi {
    /**
     * The text body is serialized by whatever converter the Retrofit instance registers, and the
     * same path serves history reads and deletes under other verbs.
     */
    @POST("chatGroups/{groupid}/message")
    Flowable<SendMessageResponse> SendText(@Path("groupid") String groupid, @Body SendTextBody body);

    /**
     * Each text field is sent as its own named part, while the file part has no name here, so it
     * keeps the name and filename set when the MultipartBody.Part was built.
     */
    @Multipart
    @POST("chatGroups/{groupid}/message")
    Flowable<SendMessageResponse> SendAudioPic(@Path("groupid") String groupid,
                                               @Part("openid") RequestBody id,
                                               @Part("accesstoken") RequestBody accesstoken,
                                               @Part("type") RequestBody melodyid,
                                               @Part("duration") RequestBody duration,
                                               @Part MultipartBody.Part body);

    /**
     * Sort, page and num are sent as plain integers, and Retrofit leaves out a null query string
     * instead of sending an empty value.
     */
    @GET("chatGroups/{groupid}/message")
    Flowable<GetChatResponse> GetChatHistory(
            @Path("groupid") String groupid,
            @Query("openid") String openid,
            @Query("accesstoken") String accesstoken,
            @Query("sort") int sort,
            @Query("page") int page,
            @Query("num") int num,
            @Query("query") String query);

    /**
     * Group deletes name a message id plus a float time, which Retrofit turns into text with
     * String.valueOf, so for example 1.5f is sent as "1.5".
     */
    @DELETE("chatGroups/{groupid}/message")
    Flowable<BaseResponse> deleteMsg(@Path("groupid") String groupid, @Query("openid") String openid, @Query("accesstoken") String accesstoken, @Query("deletemsgid") String deletemsgid, @Query("deletetime") float deletetime);


    /**
     * Mirrors the group text send, but the path is keyed by imei rather than a group id.
     */
    @POST("single/{imei}/message")
    Flowable<SendMessageResponse> singleSendText(@Path("imei") String imei, @Body SendTextBody body);

    @Multipart
    @POST("single/{imei}/message")
    Flowable<SendMessageResponse> singleSendAudioPic(@Path("imei") String imei,
                                                     @Part("openid") RequestBody id,
                                                     @Part("accesstoken") RequestBody accesstoken,
                                                     @Part("type") RequestBody melodyid,
                                                     @Part("duration") RequestBody duration,
                                                     @Part MultipartBody.Part body);

    /**
     * Takes the same paging parameters as the group history, keyed by imei.
     */
    @GET("single/{imei}/message")
    Flowable<GetChatResponse> singleGetChatHistory(
            @Path("imei") String imei,
            @Query("openid") String openid,
            @Query("accesstoken") String accesstoken,
            @Query("sort") int sort,
            @Query("page") int page,
            @Query("num") int num,
            @Query("query") String query);

    /**
     * Unlike the group delete, this call sends no message id or time, only the credentials.
     */
    @DELETE("single/{imei}/message")
    Flowable<BaseResponse> singleDeleteMsg(@Path("imei") String imei, @Query("openid") String openid, @Query("accesstoken") String accesstoken);

    /**
     * The form fields are URL-encoded into the body, and Retrofit skips a field whose value is
     * null.
     */
    @FormUrlEncoded
    @POST("accounts/{openid}/report2")
    Flowable<BaseResponse> postReport(@Path("openid") String openId, @Field("content") String content,
                                      @Field("reportID") String reportID, @Field("accesstoken") String accesstoken);

    /**
     * callType is a boxed Integer, so passing null drops it from the query string.
     */
    @GET("accounts/{imei}/video")
    Flowable<VideoCallResponse> getJuPhoonVideoCallAccount(@Path("imei") String imei,
                                                    @Query("accesstoken") String accesstoken,
                                                    @Query("openid") String openId,
                                                    @Query("uuid") String uuid, @Query("callType")Integer callType);
}
