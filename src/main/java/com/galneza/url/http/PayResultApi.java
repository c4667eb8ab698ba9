package com.galneza.url.http;

import com.galneza.url.model.OrderResult;
import com.galneza.url.reactive.response.RxResponse;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

public interface PayResultApi {

    @FormUrlEncoded
    @POST
    Observable<RxResponse<OrderResult>> submitPayResult(@Url String url, @Field("appid") String appId, @Field("platform") String platform,
                                                        @Field("sign") String sign, @Field("type") String type, @Field("encrypt") String encrypt,
                                                        @Field("version") String version, @Field("paysdkpayid") String paysdkpayid, @Field("token") String token);

    @FormUrlEncoded
    @POST
    Observable<RxResponse<OrderResult>> submitCharge(@Url String url, @FieldMap Map<String, String> fields);
}
