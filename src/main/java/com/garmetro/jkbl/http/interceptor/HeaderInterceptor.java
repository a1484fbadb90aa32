/*
 * An OkHttp interceptor that rewrites the headers of each outgoing request before passing it on. A
 * request whose OriginalUA header is "true" gets only the default User-Agent and gzip
 * Accept-Encoding. Any other request gets an extended User-Agent plus device, session, key and
 * referer headers.
 */
package com.garmetro.jkbl.http.interceptor;

import android.text.TextUtils;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.jkbl.util.TextFormatUtil;
import com.garmetro.mylibrary.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String originalFlag = original.header("OriginalUA");
        String defaultUA = AppState.USER_AGENT;
        Request request = original.newBuilder().header("User-Agent", defaultUA)
                .header("Accept-Encoding", "gzip").build();
        //根据是否有自定义标识来允许修改请求header信息，如无标识则设定自定义headers

        if (!StringUtils.isEmpty(originalFlag) && TextUtils.equals("true", originalFlag)) {
            // This request is built from the original, so the OriginalUA marker stays on what is
            // forwarded.
            request = original.newBuilder().header("User-Agent", defaultUA)
                    .header("Accept-Encoding", "gzip").build();
        } else {
            String androidUA = " com.sample.app/1.0 (SampleCo) SampleBrowser/1.0.1 " + AppState.packageName + "/" + AppState.versionName + "/" + AppState.versionCode;
            String userAgent;


            // If the check passes, the default UA is sent unchanged; otherwise it gets a leading
            // token and the app suffix built above.
            userAgent = TextFormatUtil.isPrefixOf(defaultUA, "MozillaMobile/10.17") ? defaultUA : "MozillaMobile/10.17 " + defaultUA + " " + androidUA;
            // header() replaces any existing value, while addHeader appends alongside same-named
            // headers already on the request.
            request = original.newBuilder()
                    .header("User-Agent", userAgent)
                    .header("Accept-Encoding", "gzip")
                    .addHeader("Garmetro-Appinfo", LinkUtils.buildEncryptedDeviceInfo())
                    .addHeader("Garmetro-Appinfo-SQH", StringUtils.toStr(UserSession.getSqhString()))
                    .addHeader("referer", "http://" + AppState.packageName + "/")
                    .addHeader("Garmetro-Appinfo-SQHKEY", StringUtils.toStr(UserSession.getSqhKey()))
                    .build();
        }
        return chain.proceed(request);
    }
}
