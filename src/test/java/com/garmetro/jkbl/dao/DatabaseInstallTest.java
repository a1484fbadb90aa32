/*
 * Checks that the app's database install replaces a base file of an older version and keeps the
 * user's data. The test swaps in a hand-made base database, runs initDatabases again, and then
 * checks what can be found.
 */
package com.garmetro.jkbl.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.garmetro.jkbl.common.AppState;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After the app's start has installed the bundled databases, a base left by an older version is replaced and the user's data kept. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseInstallTest {

    @Test
    public void anOldBaseIsReplacedAndTheUserDataKept() throws Exception {
        SQLiteManager manager = SQLiteManager.getInstance();
        // Records user data for y0101 before the base file is swapped; the last assertion checks
        // that this 1 survived.
        manager.updateLxCount("y0101", 1, 0);

        File base = RuntimeEnvironment.getApplication().getDatabasePath(AppState.baseDbName);
        // The base session is cleared before its file is deleted, so later lookups don't go
        // through it.
        DaoManager.clearBaseSession();
        assertTrue(base.delete());
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(base, null);
        old.execSQL("create table app_exam_base (BaseID text primary key, TikuID text)");
        old.execSQL("insert into app_exam_base values ('old01', 'kmy')");
        old.close();

        assertTrue(manager.initDatabases());
        // After the install, no directory named cache is left beside the base file.
        assertFalse(new File(base.getParentFile(), "cache").exists());
        assertNull(manager.getExamBase("old01"));
        assertNotNull(manager.getExamBase("y0101"));
        assertEquals(1, manager.getLxCount("y0101").getRightCount());
    }
}
