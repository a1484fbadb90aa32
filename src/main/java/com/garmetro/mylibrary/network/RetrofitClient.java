/*
 * Builds one process-wide Retrofit service over a shared OkHttp client, configured through the
 * nested Builder. build2 creates the instance once and sets up OkHttp with optional body logging
 * and the given interceptors. It then creates the typed service with a lenient Gson converter and
 * the RxJava call adapter, stores the headers, and can install a Picasso singleton using the same
 * client. getInstance must be called only after build2, because it throws instead of creating the
 * client.
 */
package com.garmetro.mylibrary.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient<T> {
    /**
     * volatile so the instance written by build2 is visible to other threads.
     */
    private static volatile RetrofitClient instance = null;
    private OkHttpClient okHttpClient;
    private T service;
    /**
     * Replaced wholesale by build2 when the builder carries headers.
     */
    private final Map<String, String> headers = new HashMap<>();

    private RetrofitClient() {
    }

    private void initRetrofit(Context applicationContext, Class<T> clazz, boolean isDebug,
                              List<Interceptor> netInterceptors, List<Interceptor> interceptors,
                              String baseUrl) {

        // The OkHttp client must exist before Retrofit is built, since it is passed to the
        // builder.
        initOkHttp(isDebug, netInterceptors, interceptors);

        // Lenient Gson accepts JSON that strict parsing would reject.
        Gson gson = new GsonBuilder().setLenient().create();

        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(clazz);
    }

    private void initOkHttp(boolean isDebug, List<Interceptor> netInterceptors, List<Interceptor> interceptors) {
        // The client is built only once per instance, so later calls keep the first configuration.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

            // Debug mode logs full request and response bodies.
            if (isDebug) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(loggingInterceptor);
            }

            // Network interceptors see each network request, while application interceptors run
            // once per call; the logging interceptor is added first among the application
            // interceptors.
            if (netInterceptors != null && netInterceptors.size() > 0) {
                for (Interceptor interceptor : netInterceptors) {
                    builder.addNetworkInterceptor(interceptor);
                }
            }
            if (interceptors != null && interceptors.size() > 0) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            // Disables OkHttp's HTTP response cache; responses are cached on disk by NetCache and
            // ImageCache instead.
            builder.cache(null);

            // Connect, read and write timeouts are each 10 seconds.
            builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
            builder.readTimeout(10000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
            okHttpClient = builder.build();
        }
    }

    /**
     * Must run after initOkHttp so the downloader receives a built client; Picasso rejects a
     * second singleton if one is already set.
     */
    private void initPicasso(Context applicationContext) {
        Picasso.setSingletonInstance(new Picasso.Builder(applicationContext)
                .downloader(new OkHttpImageDownloader(okHttpClient))
                .build());
    }

    /**
     * Never creates the client: it throws NullPointerException until build2 has run.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    throw new NullPointerException();
                }
            }
        }
        return instance;
    }

    public T getService() {
        return service;
    }

    /**
     * Collects the options for build2; only headers, debug and application interceptors are
     * settable, so baseUrl, networkInterceptors and usePicasso keep their initial values.
     */
    public static final class Builder<T> {
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Interceptor> networkInterceptors = new ArrayList<>();
        private String baseUrl = "http://api.host.example/";
        private boolean debug = false;
        private Map<String, String> headers;
        private boolean usePicasso = false;

        public Builder<T> setHeaders(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder<T> setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder<T> addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Returns any existing instance unchanged, ignoring this builder's settings; otherwise it
         * builds with the application context.
         */
        public RetrofitClient<T> build2(Context applicationContext, Class<T> clazz) {
            if (instance != null) {
                synchronized (RetrofitClient.class) {
                    if (instance != null) {
                        return instance;
                    }
                }
            }
            instance = new RetrofitClient<>();
            instance.initRetrofit(applicationContext.getApplicationContext(),
                    clazz,
                    debug, networkInterceptors, interceptors, baseUrl);

            // The builder's headers replace any existing ones.
            if (headers != null) {
                instance.headers.clear();
                instance.headers.putAll(headers);
            }

            if (usePicasso) {
                instance.initPicasso(applicationContext.getApplicationContext());
            }
            return instance;
        }
    }
}
