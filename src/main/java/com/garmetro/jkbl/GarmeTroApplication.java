/*
 * Application startup. initApp sets up the app-wide services in a fixed order: system properties
 * when they are missing, crash reporting, statistics, the HTTP client, the database upgrade, the
 * Weibo SDK and the download manager. After that it starts the vivo ad helper, but only for the
 * vivo channel. initCrashReport and initHttp read AppState's channel, version and package name,
 * and UserSession's values, at the moment they run. So those values must already be set by the
 * earlier steps or before initApp.
 */
package com.garmetro.jkbl;

import com.aspsine.multithreaddownload.DownloadConfiguration;
import com.aspsine.multithreaddownload.DownloadManager;
import com.baidu.mobstat.StatService;
import com.garmetro.adfactory.BaseAdUtils;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.http.ApiService;
import com.garmetro.jkbl.http.interceptor.HeaderInterceptor;
import com.garmetro.jkbl.http.interceptor.ServerRedirectInterceptor;
import com.garmetro.jkbl.util.AppConfigLoader;
import com.garmetro.mylibrary.BaseApplication;
import com.garmetro.mylibrary.utils.AppUtils;
import com.garmetro.mylibrary.tools.IoUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.network.NetApi;
import com.garmetro.mylibrary.network.RetrofitClient;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.util.Logger;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

public class GarmeTroApplication extends BaseApplication {

    @Override
    public void initApp() {
        // Set first, so logging is already off while the later steps run.
        Logger.enabled = false;
        AppUtils.init(this);
        // Loaded only when AppState.systemProperties is empty, so a value that is already present
        // is kept.
        if (StringUtils.isEmpty(AppState.systemProperties)) {
            AppConfigLoader.loadSystemProperties(getApplicationContext());
        }
        initCrashReport();
        initStatistics();
        initHttp();

        checkVersionUpgrade();

        installWeiboSdk();

        initLogger();

        // 判断是否是VIVO渠道
        if("dev.vivo.com.cn".equalsIgnoreCase(AppState.channel)){
            // 4 selects com.garmetro.vivoad.AdUtils in BaseAdUtils.getAdClass. Calling
            // equalsIgnoreCase on the literal tolerates a null channel.
            BaseAdUtils.init(this, "YOUR_VIVO_AD_APP_ID",4);
        }
    }

    @Override
    public void onExit() {

    }

    /**
     * Despite its name, this configures the multi-thread DownloadManager.
     */
    private void initLogger() {

        DownloadConfiguration config = new DownloadConfiguration();
        config.setMaxThreadNum(5);
        config.setThreadNum(3);
        // Both thread settings must be on the config before init, which receives it.
        DownloadManager.getInstance().init(getApplicationContext(), config);
    }

    private void initCrashReport() {
        // false tells Bugly this is not a development device.
        CrashReport.setIsDevelopmentDevice(getApplicationContext(), false);

        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(getApplicationContext());

        userStrategy.setAppChannel(AppState.channel);
        // The version is reported as name plus code in parentheses, for example "2.1(21)".
        userStrategy.setAppVersion(AppState.versionName + "(" + AppState.versionCode + ")");
        userStrategy.setAppPackageName(AppState.packageName);

        // The third argument, false, is Bugly's debug flag and is turned off here.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, userStrategy);
    }

    private void initStatistics() {
        StatService.setDebugOn(false);
    }

    private void initHttp() {
        // From here on, the library's get, post and download calls go through GarmeTroHttpCallback
        // to SignedApi.
        NetApi.service = new GarmeTroHttpCallback(this);
        // The HTTP stack's own agent; HeaderInterceptor builds every request's User-Agent on it.
        AppState.USER_AGENT = StringUtils.toStr(System.getProperty("http.agent"));

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Garmetro-Appinfo-SQH", StringUtils.toStr(UserSession.getSqhString()));
        headers.put("Garmetro-Appinfo-SQHKEY", StringUtils.toStr(UserSession.getSqhKey()));
        headers.put("referer", "http://" + AppState.packageName + "/");
        RetrofitClient.Builder<ApiService> clientBuilder = new RetrofitClient.Builder<>();
        // Debug mode is off.
        clientBuilder
                .setHeaders(headers)
                .setDebug(false)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new ServerRedirectInterceptor());
        // -Djkbl.server=http://host:port sends every request to that server, the original host
        // kept as the first path segment (BOS uploads and GIF prefetch too); unset, as written.
        ServerRedirectInterceptor.server = System.getProperty("jkbl.server");
        // Every builder setting above, and the server property, are in place before the client is
        // built.
        clientBuilder.build2(this, ApiService.class);
    }

    /**
     * Runs upgrade steps once per new version code. On a fresh install both stored codes default
     * to -1, so with current 21 initDatabases runs, and if it succeeds both keys become 21. If
     * db_version already equals 21, that step is skipped and success stays true.
     */
    private void checkVersionUpgrade() {
        boolean success = true;
        int lastVC = PreferencesHelper.getIntWithDefault(getApplicationContext(), "last_version_code", -1);
        int currentVC = AppUtils.getVersionCode(getApplicationContext());
        if (lastVC < currentVC) {
            // 安装新版本后第一次启动，进行软件更新或升级时的必要操作
            // 1，检查数据库需要更新
            int dbVC = PreferencesHelper.getIntWithDefault(getApplicationContext(), "db_version", -1);
            if (dbVC < currentVC) {
                success = SQLiteManager.getInstance().initDatabases();
                if (success) {
                    PreferencesHelper.putInt(getApplicationContext(), "db_version", currentVC);
                }
            }

            // 检查全部处理完成，再更新版本号。如果stepX处理失败，则下次启动，仍会进行stepX处理
            if (success) {
                PreferencesHelper.putInt(getApplicationContext(), "last_version_code", currentVC);
            }
        }
    }

    private void installWeiboSdk() {
        // Registers the Weibo app key, the redirect URL and the requested OAuth scopes with the
        // SDK.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }
}
