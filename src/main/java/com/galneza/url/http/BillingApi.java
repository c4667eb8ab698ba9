/*
 * Retrofit form POST endpoints for billing data, each returning an RxJava Observable of the server
 * envelope. Every method takes the full request URL at call time along with the same eight form
 * fields, so callers must compute the sign themselves before subscribing.
 */
package com.galneza.url.http;

import com.galneza.url.model.PayDetail;
import com.galneza.url.model.PayItem;
import com.galneza.url.model.PayStatus;
import com.galneza.url.reactive.response.RxResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

public interface BillingApi {

    @FormUrlEncoded
    @POST
    Observable<RxResponse<List<PayItem>>> getPayTypes(@Url String url, @Field("appid") String appId, @Field("platform") String platform,
                                                      @Field("sign") String sign, @Field("type") String type, @Field("encrypt") String encrypt,
                                                      @Field("version") String version, @Field("uid") String uid, @Field("token") String token);

    /**
     * Same fields as getPayTypes, with the data part parsed as a PayStatus.
     */
    @FormUrlEncoded
    @POST
    Observable<RxResponse<PayStatus>> getPayStatus(@Url String url, @Field("appid") String appId, @Field("platform") String platform,
                                                   @Field("sign") String sign, @Field("type") String type, @Field("encrypt") String encrypt,
                                                   @Field("version") String version, @Field("uid") String uid, @Field("token") String token);

    /**
     * Same fields again, with the data part parsed as a PayDetail.
     */
    @FormUrlEncoded
    @POST
    Observable<RxResponse<PayDetail>> getPayDetail(@Url String url, @Field("appid") String appId, @Field("platform") String platform,
                                                   @Field("sign") String sign, @Field("type") String type, @Field("encrypt") String encrypt,
                                                   @Field("version") String version, @Field("uid") String uid, @Field("token") String token);

    /**
     * The data part comes back as raw text, left for the caller to parse.
     */
    @FormUrlEncoded
    @POST
    Observable<RxResponse<String>> getBillingChannels(@Url String url, @Field("appid") String appId, @Field("platform") String platform,
                                                      @Field("sign") String sign, @Field("type") String type, @Field("encrypt") String encrypt,
                                                      @Field("version") String version, @Field("uid") String uid, @Field("token") String token);
}
