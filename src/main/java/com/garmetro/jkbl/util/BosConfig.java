/*
 * Holds the object-storage credentials, endpoint and bucket, and lazily builds one shared
 * BosClient from them under a class-level lock.
 */
package com.garmetro.jkbl.util;

import com.garmetro.jkbl.http.interceptor.ServerRedirectInterceptor;

public class BosConfig {

    public static String accessKey = "YOUR_ACCESS_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";

    public static String endpoint = "https://bj.bcebos.com";
    public static String bucketName = "cysq";

    private static com.baidubce.services.bos.BosClient client = null;

    public static synchronized com.baidubce.services.bos.BosClient getBosClient() {
        if (client != null) {
            return client;
        }
        // The client is built once, so changes to the static key or endpoint fields after the
        // first call have no effect. The endpoint passes through
        // ServerRedirectInterceptor.redirect first.
        com.baidubce.services.bos.BosClientConfiguration config = new com.baidubce.services.bos.BosClientConfiguration();
        config.setCredentials(new com.baidubce.auth.DefaultBceCredentials(accessKey, secretKey));
        config.setEndpoint(ServerRedirectInterceptor.redirect(endpoint));
        // Both timeouts are 1800000 ms, which is 30 minutes.
        config.setConnectionTimeoutInMillis(1800000);
        config.setSocketTimeoutInMillis(1800000);
        config.setMaxConnections(15);
        client = new com.baidubce.services.bos.BosClient(config);
        return client;
    }
}
