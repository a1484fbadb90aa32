/*
 * Lazily builds a single BosClient and shares it across the app, configured from the public static
 * key, endpoint and bucket fields. Those fields are read only when the client is first built, so
 * changing them afterwards has no effect on the cached client.
 */
package com.garmetro.jkbl.utils;

import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;

public class BosClientFactory {
    public static String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    public static String SECRET_ACCESS_KEY = "YOUR_SECRET_ACCESS_KEY";
    public static String ENDPOINT_BOS = "https://bj.bcebos.com";
    public static String BUCKET_NAME = "cysq";

    private static BosClient client = null;

    /**
     * Synchronized so that concurrent first calls cannot build two clients. Connect and socket
     * timeouts are both 1800000 ms, and the pool allows at most 15 connections.
     */
    public static synchronized BosClient getBosClient() {
        if (client == null) {
            BosClientConfiguration bosClientConfiguration = new BosClientConfiguration();
            // 设置密钥信息
            bosClientConfiguration.setCredentials(new DefaultBceCredentials(ACCESS_KEY_ID, SECRET_ACCESS_KEY));
            // 设置BOSURL
            bosClientConfiguration.setEndpoint(ENDPOINT_BOS);
            // 设置超时，单位毫秒，30分钟
            bosClientConfiguration.setConnectionTimeoutInMillis(1800000);
            bosClientConfiguration.setSocketTimeoutInMillis(1800000);
            bosClientConfiguration.setMaxConnections(15);
            client = new BosClient(bosClientConfiguration);
            return client;
        } else {
            return client;
        }
    }

}
