/*
 * Builds and keeps a single process-wide Retrofit service. Builder.build creates an OkHttp client
 * with optional body logging, the caller's interceptors and 10-second timeouts, wraps it in
 * Retrofit with lenient Gson and the RxJava call adapter, and creates the service from the given
 * interface. The instance lives in a static field: getInstance throws NullPointerException until
 * build has run, and later build calls return the first instance, ignoring their own settings.
 * Headers given to the builder are copied into the map that getHeader returns, and Picasso's
 * global singleton can be set to download through the same client.
 */
package com.garmetro.mylibrary.http;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.garmetro.mylibrary.network.OkHttpImageDownloader;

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

public class HttpLoader<T> {

    private static final String TAG = HttpLoader.class.getSimpleName();

    /**
     * head请求头集合
     **/
    private final Map<String, String> mHeader = new HashMap<>();
    /**
     * Null until Builder.build first runs; every later build returns this same object.
     */
    private static volatile HttpLoader mLoader = null;
    private T mHttpService;
    private OkHttpClient mOkHttpClient;

    private HttpLoader() {
    }

    /**
     * The client must exist before Retrofit is built on it; Retrofit rejects a base URL that does
     * not end in "/" by throwing IllegalArgumentException.
     */
    private void init(Context context, final Class<T> httpService, boolean httpLogSwitch,
                      List<Interceptor> networkInterceptors, List<Interceptor> interceptors, String baseUrl) {
        initOkHttp(httpLogSwitch, networkInterceptors, interceptors);
        // Lenient parsing accepts slightly malformed JSON, such as unquoted names, instead of
        // failing the conversion.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        mHttpService = retrofit.create(httpService);
    }

    private void initOkHttp(boolean httpLogSwitch, List<Interceptor> networkInterceptors, List<Interceptor>
            interceptors) {
        // Builds only when this loader has no client yet.
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            // BODY level logs headers and full bodies of every request and response; the logger is
            // added ahead of the caller's application interceptors.
            if (httpLogSwitch) {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(httpLoggingInterceptor);
            }

            // Network interceptors see each request as sent on the wire, redirects included, while
            // the application interceptors below run once per call.
            if (networkInterceptors != null && networkInterceptors.size() > 0) {
                for (Interceptor intercept : networkInterceptors) {
                    builder.addNetworkInterceptor(intercept);
                }
            }

            if (interceptors != null && interceptors.size() > 0) {
                for (Interceptor intercept : interceptors) {
                    builder.addInterceptor(intercept);
                }
            }

            // No HTTP disk cache is used, and connect, read and write each time out after 10000
            // ms.
            builder.cache(null);
            builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
            builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);

            mOkHttpClient = builder.build();
        }
    }

    /**
     * Picasso.setSingletonInstance throws IllegalStateException once a singleton exists, so this
     * has to run before any other code obtains the global Picasso.
     */
    private void initPicasso(Context context) {
        com.squareup.picasso.Picasso picasso = new com.squareup.picasso.Picasso.Builder
                (context).downloader(new OkHttpImageDownloader(mOkHttpClient)).build();
        com.squareup.picasso.Picasso.setSingletonInstance(picasso);
    }

    /**
     * Throws rather than returning null, so any caller reaching here before build fails at once.
     */
    public synchronized static HttpLoader getInstance() {
        if (mLoader == null) {
            synchronized (HttpLoader.class) {
                if (mLoader == null) {
                    throw new NullPointerException();
                }
            }
        }
        return mLoader;
    }

    public T getService() {
        return mHttpService;
    }

    public Map<String, String> getHeader() {
        return mHeader;
    }

    public static final class Builder<T> {
        /**
         * Used whenever setBaseUrl is not called.
         */
        private String baseUrl = "http://api.service.example/";
        private Map<String, String> mHeader;
        private boolean httpLogSwitch = false;
        private final List<Interceptor> networkInterceptors = new ArrayList<Interceptor>();
        private final List<Interceptor> interceptors = new ArrayList<Interceptor>();
        private boolean isInitPicasso = false;

        /**
         * The map is held by reference until build copies its entries.
         */
        public Builder<T> setHeader(HashMap<String, String> header) {
            this.mHeader = header;
            return this;
        }

        /**
         * 设置是否显示HTTP请求的详细日志
         *
         * @param httpLogSwitch
         */
        public Builder<T> setHttpLogSwitch(boolean httpLogSwitch) {
            this.httpLogSwitch = httpLogSwitch;
            return this;
        }

        /**
         * 设置BaseUrl
         *
         * @param baseUrl
         */
        public Builder<T> setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * 设置是否初始化Picasso框架
         *
         * @param isInitPicasso
         */
        public Builder<T> setIsInitPicasso(boolean isInitPicasso) {
            this.isInitPicasso = isInitPicasso;
            return this;
        }

        /**
         * 添加OkHttpClient.Builder中的网络拦截器
         *
         * @param netWorkInterceptor 实现Interceptor
         */
        public Builder<T> addNetworkInterceptor(Interceptor netWorkInterceptor) {
            this.networkInterceptors.add(netWorkInterceptor);
            return this;
        }

        /**
         * 添加OkHttpClient.Builder中的拦截器
         *
         * @param interceptor 实现Interceptor
         */
        public Builder<T> addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        /**
         * If a loader already exists it is returned untouched, so only the first build's base URL,
         * interceptors and service class take effect; the application context is passed on so no
         * shorter-lived context is retained.
         */
        public HttpLoader<T> build(Context context, Class<T> httpService) {
            if (mLoader != null) {
                synchronized (HttpLoader.class) {
                    if (mLoader != null) {
                        return mLoader;
                    }
                }
            }
            mLoader = new HttpLoader<T>();

            mLoader.init(context.getApplicationContext(), httpService, httpLogSwitch, this.networkInterceptors,
                    this.interceptors, this.baseUrl);

            // Replaces the contents rather than the map, so references already obtained from
            // getHeader see the new entries.
            if (mHeader != null) {
                mLoader.mHeader.clear();
                mLoader.mHeader.putAll(mHeader);
            }

            if (isInitPicasso) {
                mLoader.initPicasso(context.getApplicationContext());
            }

            return mLoader;
        }
    }
}
