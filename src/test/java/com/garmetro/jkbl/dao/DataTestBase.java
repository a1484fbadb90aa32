package com.garmetro.jkbl.dao;

import android.app.Application;
import android.os.Environment;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.util.AppConfigLoader;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A device with storage to spare, the database names read from raw system as the start reads
 * them, and no database manager left over from an earlier test's application.
 */
public abstract class DataTestBase {

    protected Application app;
    protected SQLiteManager manager;

    @Before
    public void setUpDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        AppConfigLoader.loadSystemProperties(app);
        AppState.lastSqh = 0;
        DaoManager.clearBaseSession();
        DaoManager.clearUserSession();
        Field instance = SQLiteManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = SQLiteManager.getInstance();
    }
}
