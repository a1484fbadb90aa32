package com.garmetro.jkbl.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.mylibrary.storage.FileUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bundled databases are installed where the open helpers open them, and a changed base is upgraded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class DatabaseInstallTest extends DataTestBase {

    @Test
    public void firstStartInstallsTheBundleAndAnOldBaseIsReplaced() throws Exception {
        File base = app.getDatabasePath(AppState.baseDbName);
        File user = app.getDatabasePath(AppState.userDbName);
        assertFalse(base.exists());

        assertTrue(manager.initDatabases());
        assertTrue(user.isFile());
        assertEquals(FileUtils.getStreamMd5(app.getResources().openRawResource(R.raw.jkbl_base)), FileUtils.getFileMd5(base));
        assertEquals(15, manager.countBaseExams(CarType.CAR, SubjectType.ONE));
        manager.updateLxCount("y0101", 1, 0);

        // a base left by an older version: replaced by the bundled one, the user's data kept
        DaoManager.clearBaseSession();
        assertTrue(base.delete());
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(base, null);
        old.execSQL("create table app_exam_base (BaseID text primary key, TikuID text)");
        old.execSQL("insert into app_exam_base values ('old01', 'kmy')");
        old.close();

        assertTrue(manager.initDatabases());
        assertFalse(new File(base.getParentFile(), "cache").exists());
        assertNull(manager.getExamBase("old01"));
        assertNotNull(manager.getExamBase("y0101"));
        assertEquals(1, manager.getLxCount("y0101").getRightCount());
    }
}
