package com.garmetro.jkbl.http.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * While server is set (from the system property jkbl.server, read in
 * GarmeTroApplication.initHttp), sends every request to that server instead of its own host,
 * keeping the original host as the first path segment: http://h.example/p?q becomes
 * {server}/h.example/p?q. Unset, requests go out as written.
 */
public class ServerRedirectInterceptor implements Interceptor {
    /**
     * Base URL of the server, e.g. http://127.0.0.1:8089; null sends requests as written.
     */
    public static String server;

    public static String redirect(String url) {
        HttpUrl original = HttpUrl.parse(url);
        HttpUrl redirected = original == null ? null : redirect(original);
        return redirected == null ? url : redirected.toString();
    }

    static HttpUrl redirect(HttpUrl original) {
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        if (base == null) {
            return null;
        }
        HttpUrl.Builder builder = base.newBuilder().addPathSegment(original.host());
        for (String segment : original.encodedPathSegments()) {
            builder.addEncodedPathSegment(segment);
        }
        return builder.encodedQuery(original.encodedQuery()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl redirected = redirect(request.url());
        return chain.proceed(redirected == null ? request : request.newBuilder().url(redirected).build());
    }
}
