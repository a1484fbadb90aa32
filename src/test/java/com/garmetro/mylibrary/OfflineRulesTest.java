/*
 * Tests of the shared library's network and cache helpers with the device made to look offline,
 * under an application class whose hooks do nothing. Each test backdates a cache file past its age
 * limit, or starts a request, and collects whatever the callback hands back into a list. Paths in
 * AppConfig are static, so each test sets the ones it uses before calling in.
 */
package com.garmetro.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;

import com.garmetro.mylibrary.cache.ImageCache;
import com.garmetro.mylibrary.cache.NetCache;
import com.garmetro.mylibrary.cache.YBNetCacheMethod;
import com.garmetro.mylibrary.cache.YBNetCacheOperation;
import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.exception.NetException;
import com.garmetro.mylibrary.image.BitmapCompressor;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.network.NetApi;
import com.garmetro.mylibrary.network.ResponseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import rx.Observable;

/** Without a network a request fails at once with NetException, and the net cache serves its stale text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfflineRulesTest.LibApp.class)
public class OfflineRulesTest {

    /**
     * Application the tests run under, set by the class's Config annotation; both hooks are left
     * empty.
     */
    public static class LibApp extends BaseApplication {
        @Override
        public void initApp() {
        }

        @Override
        public void onExit() {
        }
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineCacheServesStaleText() {
        goOffline();
        // Cache files are placed under this folder, so it is set before the cache file's path is
        // worked out.
        AppConfig.cachePath = RuntimeEnvironment.getApplication().getCacheDir() + "/netcache/";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("model", "km2");
        // The cache file's location comes from the key, the URL and the parameters together, so
        // the request below must pass the same three to find it.
        File file = NetCache.getCacheFile("skill_km2", "http://api.example/skills", params);
        FileUtils.writeStringToFile("{\"data\":[]}", file);
        // 3600000 ms backdates the file by one hour, well past the 300000 ms (5-minute) limit
        // passed below.
        assertTrue(file.setLastModified(System.currentTimeMillis() - 3600000L));
        final List<Object> answers = new ArrayList<>();
        // An hour-old file has expired for a 5-minute limit; offline, no request is made (NetApi
        // has no service here) and the stale text is handed over.
        NetCache.request("skill_km2", YBNetCacheMethod.YBNetCacheMethodGet, "http://api.example/skills", params,
                false, 300000L, YBNetCacheOperation.YBNetCacheFetchData, answers::add);
        // The callback ran before request returned, exactly once, with the file's text unchanged.
        assertEquals(1, answers.size());
        assertEquals("{\"data\":[]}", answers.get(0));
    }

    @Test
    public void offlineImageCacheServesTheStaleFile() throws Exception {
        goOffline();
        AppConfig.imagePath = RuntimeEnvironment.getApplication().getCacheDir() + "/jkbl/image/";
        String url = "http://img.example/share_image.png";
        // The image cache names a file by the MD5 of its URL, so the file is written where a
        // lookup of this URL finds it.
        File cached = new File(AppConfig.imagePath, HashUtils.md5(url));
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 8 × 86400000 ms is eight days, past the 604800000 ms (seven-day) limit passed to
        // loadImage.
        assertTrue(cached.setLastModified(System.currentTimeMillis() - 8 * 86400000L));
        final List<Object> answers = new ArrayList<>();
        // A week-old file has expired; offline, the share image is still taken from it.
        ImageCache.loadImage(url, 604800000L, answers::add);
        // Polls for up to 100 × 20 ms = 2 s, running the main looper each time so that a result
        // posted back to it is delivered.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, answers.size());
        // The answer is the path of the stale file itself.
        assertEquals(cached.getAbsolutePath(), answers.get(0));
    }

    @Test
    public void feedbackPictureIsScaledAndCachedOffline() throws Exception {
        goOffline();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        AppConfig.filePath = dir + "/jkbl/";
        File source = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // The 2000×1000 source has a 2:1 ratio.
            Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String cached = BitmapCompressor.cacheScaledImage(source.getPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cached, bounds);
        // Scaled to 960×480, which keeps the 2:1 ratio: 2000 × 0.48 = 960 and 1000 × 0.48 = 480.
        assertEquals(960, bounds.outWidth);
        assertEquals(480, bounds.outHeight);
    }

    @Test
    public void offlineRequestFailsWithNetException() {
        goOffline();
        final List<Object> events = new ArrayList<>();
        // An array so the lambda can record whether the source was ever subscribed to.
        final boolean[] subscribed = {false};
        Observable<String> request = Observable.create(s -> {
            subscribed[0] = true;
            s.onNext("{}");
        });
        NetApi.subscribe2(request, new ResponseCallback<String>() {
            @Override
            public void onCompleted() {
                events.add("completed");
            }

            @Override
            public void onError(Throwable e) {
                events.add(e);
            }

            @Override
            public void onNext(String value) {
                events.add(value);
            }
        });
        // Exactly one event arrives, and it is a NetException passed to onError; neither onNext
        // nor onCompleted runs.
        assertTrue(events.size() == 1 && events.get(0) instanceof NetException);
        // The observable was never subscribed, so no request was made.
        assertTrue(!subscribed[0]);
    }
}
