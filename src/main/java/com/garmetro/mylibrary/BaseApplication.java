/*
 * Serves as the app's Application base: onCreate stores itself in a static field, sets up the
 * Orhanobut logger using the tag from AppConfig, installs CrashHandler as the default handler for
 * uncaught exceptions, then calls the subclass's initApp. exitApp runs the subclass's onExit hook
 * before ending the process.
 */
package com.garmetro.mylibrary;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.orhanobut.logger.LogLevel;
import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.exception.CrashHandler;
import com.garmetro.mylibrary.util.Logger;

public abstract class BaseApplication extends MultiDexApplication {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("BaseApplication", "onCreate");
        // Assigned before initApp so subclass setup can already use getInstance; both getters
        // return null until onCreate has run.
        instance = this;
        initLogger();
        initApp();
    }

    public abstract void initApp();

    private void initLogger() {
        com.orhanobut.logger.Logger.init(AppConfig.logTag)
                .methodCount(2)
                .hideThreadInfo()
                .logLevel(LogLevel.FULL)
                .methodOffset(1);
        //捕获程序异常
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    public void handleError(Throwable e) {
    }

    public void exitApp() {
        Logger.debug("exit");
        onExit();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    public abstract void onExit();

    public static BaseApplication getInstance() {

        return instance;
    }

    public static BaseApplication getApplication() {
        return instance;
    }
}
