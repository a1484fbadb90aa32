/*
 * Plain data holder for app configuration: the outer object only wraps a DataBean under data, and
 * DataBean carries the values plus four nested types for structured entries. No method validates
 * or converts anything; setters store the given reference and getters return it. Most values,
 * including ones named like times or flags, are kept as strings, so any parsing falls to the
 * caller. Every reference field is null until set.
 */
package com.garmetro.jkbl.bean;

import java.util.List;

/**
 * 配置信息对应的bean类
 */

public class AppConfigBean {

    /**
     * Null until setData runs, so a chained getData().getX() needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean; earlier values are not merged in.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds every configuration value in flat fields; only verchkTipCycle is primitive, so it
     * reads 0 rather than null when never set.
     */
    public static class DataBean {

        /**
         * Typed DBVBean, whose own string field is also named DBV; getDBV here returns the bean,
         * and getDBV on the bean returns the string.
         */
        private DBVBean DBV;
        private String userSql;
        private String examSql;
        private String examImg;
        private int verchkTipCycle;
        private String viewAd;
        /**
         * Public, unlike its neighbours, so direct access and getTkl/setTkl reach the same list
         * reference.
         */
        public List<TklBean> tkl;
        private String openScreenAd;
        private OpenScreenImgBean openScreenImg;
        /**
         * Kept as text, as is openScreen_canClick; a caller needing a number or boolean must parse
         * it and handle null or malformed values itself.
         */
        private String openScreenTime;
        private String openScreen_canClick;
        private String examBannerAD;
        private String examBannerFloat;
        private String sidebarBannerAD;
        private SidebarBannerADSelfBean sidebarBannerADSelf;
        private String sqInfoStreamAD;
        private String examChatRoom;
        private String userEditionDt;
        private String jiaxiaoMyCoachOpen;
        private String appTester;
        private String appDeveloper;
        private String appDebug;
        private String appDebugSend;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in the bean;
         * null when never set.
         */
        public List<Integer> getExamBannerTimes() {
            return examBannerTimes;
        }

        public void setExamBannerTimes(List<Integer> examBannerTimes) {
            this.examBannerTimes = examBannerTimes;
        }

        /**
         * Element type is Integer, so entries can be null, and unboxing such an entry into an int
         * would throw.
         */
        private List<Integer> examBannerTimes;

        public DBVBean getDBV() {
            return DBV;
        }

        public void setDBV(DBVBean DBV) {
            this.DBV = DBV;
        }

        public List<TklBean> getTkl() {
            return tkl;
        }

        public void setTkl(List<TklBean> tkl) {
            this.tkl = tkl;
        }

        public String getUserSql() {
            return userSql;
        }

        public void setUserSql(String userSql) {
            this.userSql = userSql;
        }

        public String getExamImg() {
            return examImg;
        }

        public void setExamImg(String examImg) {
            this.examImg = examImg;
        }

        public String getExamSql() {
            return examSql;
        }

        public void setExamSql(String examSql) {
            this.examSql = examSql;
        }

        /**
         * Reads 0 when the value was never set; nothing here checks its range.
         */
        public int getVerchkTipCycle() {
            return verchkTipCycle;
        }

        public void setVerchkTipCycle(int verchkTipCycle) {
            this.verchkTipCycle = verchkTipCycle;
        }

        public String getViewAd() {
            return viewAd;
        }

        public void setViewAd(String viewAd) {
            this.viewAd = viewAd;
        }

        public String getOpenScreenAd() {
            return openScreenAd;
        }

        public void setOpenScreenAd(String openScreenAd) {
            this.openScreenAd = openScreenAd;
        }

        public OpenScreenImgBean getOpenScreenImg() {
            return openScreenImg;
        }

        /**
         * Stores the given reference as is; passing null clears the entry.
         */
        public void setOpenScreenImg(OpenScreenImgBean openScreenImg) {
            this.openScreenImg = openScreenImg;
        }

        public String getOpenScreenTime() {
            return openScreenTime;
        }

        public void setOpenScreenTime(String openScreenTime) {
            this.openScreenTime = openScreenTime;
        }

        public String getOpenScreen_canClick() {
            return openScreen_canClick;
        }

        public void setOpenScreen_canClick(String openScreen_canClick) {
            this.openScreen_canClick = openScreen_canClick;
        }

        public String getExamBannerAD() {
            return examBannerAD;
        }

        public void setExamBannerAD(String examBannerAD) {
            this.examBannerAD = examBannerAD;
        }

        public String getExamBannerFloat() {
            return examBannerFloat;
        }

        public void setExamBannerFloat(String examBannerFloat) {
            this.examBannerFloat = examBannerFloat;
        }

        public String getSidebarBannerAD() {
            return sidebarBannerAD;
        }

        public void setSidebarBannerAD(String sidebarBannerAD) {
            this.sidebarBannerAD = sidebarBannerAD;
        }

        public SidebarBannerADSelfBean getSidebarBannerADSelf() {
            return sidebarBannerADSelf;
        }

        public void setSidebarBannerADSelf(SidebarBannerADSelfBean sidebarBannerADSelf) {
            this.sidebarBannerADSelf = sidebarBannerADSelf;
        }

        public String getSqInfoStreamAD() {
            return sqInfoStreamAD;
        }

        public void setSqInfoStreamAD(String sqInfoStreamAD) {
            this.sqInfoStreamAD = sqInfoStreamAD;
        }

        public String getExamChatRoom() {
            return examChatRoom;
        }

        public void setExamChatRoom(String examChatRoom) {
            this.examChatRoom = examChatRoom;
        }

        public String getUserEditionDt() {
            return userEditionDt;
        }

        public void setUserEditionDt(String userEditionDt) {
            this.userEditionDt = userEditionDt;
        }

        public String getJiaxiaoMyCoachOpen() {
            return jiaxiaoMyCoachOpen;
        }

        public void setJiaxiaoMyCoachOpen(String jiaxiaoMyCoachOpen) {
            this.jiaxiaoMyCoachOpen = jiaxiaoMyCoachOpen;
        }

        public String getAppTester() {
            return appTester;
        }

        public void setAppTester(String appTester) {
            this.appTester = appTester;
        }

        public String getAppDeveloper() {
            return appDeveloper;
        }

        public void setAppDeveloper(String appDeveloper) {
            this.appDeveloper = appDeveloper;
        }

        public String getAppDebug() {
            return appDebug;
        }

        public void setAppDebug(String appDebug) {
            this.appDebug = appDebug;
        }

        public String getAppDebugSend() {
            return appDebugSend;
        }

        public void setAppDebugSend(String appDebugSend) {
            this.appDebugSend = appDebugSend;
        }

        /**
         * Three independent strings, with no link checked between them.
         */
        public static class DBVBean {
            private String DBV;
            private String tiku;

            private String info;

            public String getDBV() {
                return DBV;
            }

            public void setDBV(String DBV) {
                this.DBV = DBV;
            }

            public String getTiku() {
                return tiku;
            }

            public void setTiku(String tiku) {
                this.tiku = tiku;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }

        /**
         * Fields are public and also have accessors; btime, etime and cnt are all strings, and
         * nothing checks their order or format.
         */
        public static class TklBean {
            public String etime;
            public String btime;
            public String cnt;

            public String getEtime() {
                return etime;
            }

            public void setEtime(String etime) {
                this.etime = etime;
            }

            public String getBtime() {
                return btime;
            }

            public void setBtime(String btime) {
                this.btime = btime;
            }

            public String getCnt() {
                return cnt;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }
        }

        /**
         * A pic/url string pair; either may be null independently of the other.
         */
        public static class OpenScreenImgBean {
            private String pic;
            private String url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Same pic/url shape as OpenScreenImgBean but a distinct type, so one can't stand where
         * the other is declared.
         */
        public static class SidebarBannerADSelfBean {
            private String pic;
            private String url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
