/*
 * Holds application control data, of which only the online version string inside the nested data
 * object is read.
 */
package com.garmetro.jkbl.bean;

/**
 * 应用控制信息
 */
public class AppControlBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String onlineVersion;

        public String getOnlineVersion() {
            return onlineVersion;
        }
    }
}
