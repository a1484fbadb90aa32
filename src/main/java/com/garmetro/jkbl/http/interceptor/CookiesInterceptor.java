package com.garmetro.jkbl.http.Interceptor;

import android.text.TextUtils;

import com.garmetro.jkbl.common.UserInfoDefault;
import com.garmetro.jkbl.common.Variable;
import com.garmetro.jkbl.utils.GarmeTroUtils;
import com.garmetro.jkbl.utils.StringUtilsTemp;
import com.garmetro.mylibrary.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加请求头
 */
public class CookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String originalUA = original.header("OriginalUA");
        String USERAGENT = Variable.USER_AGENT;
        original.newBuilder()
                .header("User-Agent", USERAGENT)
                .header("Accept-Encoding", "gzip").build();
        Request request = null;
        String ua;
        // A request marked with OriginalUA "true" gets only the plain user agent and gzip, none of
        // the Garmetro headers.
        if (!StringUtils.isEmpty(originalUA) && TextUtils.equals("true", originalUA)) {
            request = original.newBuilder()
                    .header("User-Agent", USERAGENT)
                    .header("Accept-Encoding", "gzip")
                    .build();
        } else {
            ua = " com.garmetro.app/1.0 (Garmetro) RBBrowser/1.0.1 "
                    + Variable.PACKAGE_NAME + "/"
                    + Variable.APP_VERSION_NAME + "/"
                    + Variable.APP_VERSION_CODE;
            // The prefix check keeps "MozillaMobile/10.17" from being added twice. The result
            // reads "MozillaMobile/10.17 <USER_AGENT>  com.garmetro.app/1.0 (Garmetro) RBBrowser/1.0.1
            // <package>/<version name>/<version code>".
            if (!StringUtilsTemp.startsWith(USERAGENT, "MozillaMobile/10.17")) {
                USERAGENT = "MozillaMobile/10.17" + " " + USERAGENT + " " + ua;
            }
            // header() replaces an existing value while addHeader() appends, so Garmetro headers
            // already on the request are sent twice. OkHttp throws on null header values, hence
            // StringUtils.toStr.
            request = original.newBuilder()
                    .header("User-Agent", USERAGENT)
                    .header("Accept-Encoding", "gzip")
                    .addHeader("Garmetro-Appinfo", GarmeTroUtils.getAppInfo())
                    .addHeader("Garmetro-Appinfo-SQH", StringUtils.toStr(UserInfoDefault.getSQH()))
                    .addHeader("referer", "http://" + Variable.PACKAGE_NAME + "/")
                    .addHeader("Garmetro-Appinfo-SQHKEY", StringUtils.toStr(UserInfoDefault.getSQHKEY()))
                    .build();
        }
        return chain.proceed(request);
    }
}
