package com.garmetro.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.garmetro.mylibrary.exception.CrashHandler;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.storage.PreferencesHelper;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bundled-file copy and check, the one preference store, and the crash handler chain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageRulesTest {

    @Test
    public void rawResourceCopiesWholeAndItsMd5Matches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File target = new File(app.getCacheDir(), "databases/copy_of_system");
        FileUtils.copyRawResourceToFile(app, target.getPath(), R.raw.system);
        assertEquals(FileUtils.getRawResourceSize(app, R.raw.system), target.length());
        String md5 = FileUtils.getFileMd5(target);
        assertNotNull(md5);
        assertEquals(FileUtils.getStreamMd5(app.getResources().openRawResource(R.raw.system)), md5);
    }

    @Test
    public void formerHelperSpellingsShareOneStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Written where the licence tab changes and where an exercise result is reset, read where
        // the tab is restored and the next exercise starts.
        PreferencesHelper.putInt(app, "main_license_item", 2);
        PreferencesHelper.putString(app, "error_baseIds", "");
        PreferencesHelper.putInt(app, "done_count", 0);
        assertEquals(2, PreferencesHelper.getIntWithDefault(app, "main_license_item", 0));
        assertEquals("", PreferencesHelper.getString(app, "error_baseIds"));
        assertEquals(0, PreferencesHelper.getIntWithDefault(app, "done_count", -1));
        assertEquals(2, PreferencesHelper.getPreferences(app).getInt("main_license_item", 0));
    }

    @Test
    public void crashHandlerPassesTheErrorOn() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> seen = new AtomicReference<>();
        try {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.set(e));
            CrashHandler handler = new CrashHandler(RuntimeEnvironment.getApplication());
            RuntimeException error = new RuntimeException("boom");
            handler.uncaughtException(Thread.currentThread(), error);
            assertSame(error, seen.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }
}
