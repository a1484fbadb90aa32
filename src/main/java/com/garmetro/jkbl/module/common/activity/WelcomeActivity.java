package com.garmetro.jkbl.module.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.garmetro.jkbl.bean.AppControlBean;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.http.SignedApi;
import com.garmetro.jkbl.module.main.activity.MainActivity;
import com.garmetro.jkbl.util.StorageUtil;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 启动页：记下屏幕尺寸和缓存目录，取回应用控制信息（线上版本号，MainActivity 的版本检查用），
 * 然后带着启动 intent 的数据打开 MainActivity 并关闭自己。
 */
public class WelcomeActivity extends Activity {

    private boolean mainOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppState.screenWidth = metrics.widthPixels;
        AppState.screenHeight = metrics.heightPixels;
        AppState.valueS = Math.max(metrics.widthPixels, metrics.heightPixels);

        AppState.cacheDir = getCacheDir().getAbsolutePath() + File.separator;
        AppState.imageCachePath = AppState.cacheDir + "image" + File.separator;
        AppState.fileCachePath = AppState.cacheDir + "file" + File.separator;
        new File(AppState.imageCachePath).mkdirs();
        new File(AppState.fileCachePath).mkdirs();
        // The share image lives under the data folder: StorageUtil.getDataPath + shareImageDir.
        AppState.shareImageDir = File.separator + "share";
        String dataPath = StorageUtil.getDataPath(this);
        AppState.shareImageRoot = (dataPath != null ? dataPath : getFilesDir().getAbsolutePath()) + AppState.shareImageDir;
        new File(AppState.shareImageRoot).mkdirs();
        AppState.resourceBaseUrl = "file://" + AppState.shareImageRoot;
        AppState.appCode = "jkbl";

        SignedApi.postSigned("http://api.drivingapp.example/app_control.php", new LinkedHashMap<String, String>(), false,
                new ResponseCallback<JsonObject>() {
                    @Override
                    public void onNext(JsonObject json) {
                        AppState.appControl = new Gson().fromJson(json, AppControlBean.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        openMain();
                    }

                    @Override
                    public void onCompleted() {
                        openMain();
                    }
                });
    }

    private void openMain() {
        if (mainOpened || isFinishing()) {
            return;
        }
        mainOpened = true;
        Intent intent = new Intent(this, MainActivity.class);
        intent.setData(getIntent().getData());
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
