package com.garmetro.jkbl.module.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.garmetro.jkbl.bean.AppControlBean;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.http.SignedApi;
import com.garmetro.jkbl.module.main.activity.MainActivity;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 启动页：记下屏幕尺寸，建好文件目录，请求应用控制信息（线上版本号，MainActivity 的版本检查用），
 * 然后带着启动 intent 的数据打开 MainActivity 并关闭自己。
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppState.screenWidth = metrics.widthPixels;
        AppState.screenHeight = metrics.heightPixels;
        // The folders named by raw system (set in initApp) are made here; the share image and the
        // cache size live in them.
        new File(AppState.imagePath).mkdirs();
        new File(AppState.cachePath).mkdirs();
        new File(AppState.filePath).mkdirs();

        // The app control (online version) answers while MainActivity runs; its delayed update
        // check reads it.
        SignedApi.postSigned("http://api.drivingapp.example/app_control.php", new LinkedHashMap<String, String>(), false,
                new ResponseCallback<JsonObject>() {
                    @Override
                    public void onNext(JsonObject json) {
                        AppState.appControl = new Gson().fromJson(json, AppControlBean.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

        Intent intent = new Intent(this, MainActivity.class);
        intent.setData(getIntent().getData());
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
