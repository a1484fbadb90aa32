package com.garmetro.jkbl.http.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to one server instead of its own host, keeping the original host as the
 * first path segment: http://h.example/p?q becomes {server}/h.example/p?q. Added by
 * GarmeTroApplication.initHttp only when the system property jkbl.server is set.
 */
public class ServerRedirectInterceptor implements Interceptor {
    private final HttpUrl server;

    public ServerRedirectInterceptor(String server) {
        this.server = HttpUrl.parse(server);
    }

    public String redirect(String url) {
        HttpUrl original = HttpUrl.parse(url);
        return original == null ? url : redirect(original).toString();
    }

    HttpUrl redirect(HttpUrl original) {
        HttpUrl.Builder builder = server.newBuilder().addPathSegment(original.host());
        for (String segment : original.encodedPathSegments()) {
            builder.addEncodedPathSegment(segment);
        }
        return builder.encodedQuery(original.encodedQuery()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
    }
}
