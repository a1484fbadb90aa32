/*
 * Declares the Retrofit endpoints used by the HTTP layer: a multipart avatar upload, a raw GET,
 * and form POSTs and query GETs. The POSTs and GETs each come in a signed variant carrying a
 * Secinfo header and a plain variant without it. Every endpoint but the upload takes its full
 * address through @Url, which overrides the base URL.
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

public interface ApiService {
    @Multipart
    @POST("http://auth.sample-service.example/api/upavatar")
    Call<JsonObject> uploadAvatar(@Header("Garmetro-Secinfo") String secinfo, @Part("SQH") RequestBody sqh, @Part MultipartBody.Part image);

    @GET()
    Observable<ResponseBody> fetchRaw(@Url String url);

    @FormUrlEncoded()
    @POST()
    Observable<JsonObject> postSigned(@Header("Garmetro-Secinfo") String secinfo, @Url String url, @FieldMap LinkedHashMap<String, String> param);

    @FormUrlEncoded()
    @POST()
    Observable<JsonObject> postPlain(@Url String url, @FieldMap LinkedHashMap<String, String> param);

    @GET()
    Observable<JsonObject> getSigned(@Header("Garmetro-Secinfo") String secinfo, @Url String url, @QueryMap LinkedHashMap<String, String> param);

    @GET()
    Observable<JsonObject> getPlain(@Url String url, @QueryMap LinkedHashMap<String, String> param);
}
