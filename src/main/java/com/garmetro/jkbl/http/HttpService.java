/*
 * Retrofit interface whose endpoints take their full address at call time through @Url, except the
 * avatar upload, which has a fixed one. GET params go to the query string and POST params to a
 * form-encoded body. Overloads with a leading @Header String add the Secinfo header. Downloads
 * return the raw ResponseBody, and the upload returns a Call rather than an Observable.
 */
package com.garmetro.jkbl.http;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpService {
    @GET
    Observable<JsonObject> loadUrlWithGet(@Url String url,
                                          @QueryMap LinkedHashMap<String, String> params);

    /**
     * Retrofit writes each map entry as a form field in the request body.
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> loadUrlWithPost(@Url String url,
                                          @FieldMap LinkedHashMap<String, String> params);

    /**
     * These overloads add the Garmetro-Secinfo header, built by CommonHttpMgr.getGarmetroSecinfo.
     */
    @GET
    Observable<JsonObject> loadUrlWithGet(@Header("Garmetro-Secinfo") String garmetroSecinfo,@Url String url,
                                          @QueryMap LinkedHashMap<String, String> params);

    /**
     * Retrofit omits a header whose value is null, but sends an empty string as an empty header.
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> loadUrlWithPost(@Header("Garmetro-Secinfo") String garmetroSecinfo,@Url String url,
                                           @FieldMap LinkedHashMap<String, String> params);

    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    /**
     * 用户头像上传
     *
     * @param garmetroSecinfo 验证信息
     * @param sqh           token
     * @param file          文件
     * @return JSON
     */
    @Multipart
    @POST("http://auth.app-service.example/api/upavatar")
    Call<JsonObject> uploadUserPhoto(@Header("Garmetro-Secinfo") String garmetroSecinfo,
                                     @Part("SQH") RequestBody sqh,
                                     @Part MultipartBody.Part file);
}
