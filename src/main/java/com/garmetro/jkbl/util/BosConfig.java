package com.garmetro.jkbl.util;

public class BosConfig {

    public static String accessKey = "YOUR_ACCESS_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";

    public static String endpoint = "https://bj.bcebos.com";
    public static String bucketName = "cysq";

    private static com.baidubce.services.bos.a client = null;

    /**
     * Built once and cached, so later changes to the key fields or endpoint do not reach an
     * existing client.
     */
    public static com.baidubce.services.bos.a getBosClient() {
        if (client != null) {
            return client;
        }
        com.baidubce.services.bos.b config = new com.baidubce.services.bos.b();
        config.a(new com.baidubce.a.d(accessKey, secretKey));
        config.a(endpoint);
        config.c(1800000);
        config.b(1800000);
        config.a(15);
        client = new com.baidubce.services.bos.a(config);
        return client;
    }
}
