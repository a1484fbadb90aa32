package com.garmetro.jkbl.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.garmetro.jkbl.greendao.AppExamKs;
import com.garmetro.jkbl.greendao.AppFile;
import com.garmetro.jkbl.greendao.AppFileDao;
import com.garmetro.jkbl.greendao.BaseDaoSession;
import com.garmetro.jkbl.greendao.UserDaoSession;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sessions DaoManager opens and their DAOs write and read rows through Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GreenDaoTest {

    @Test
    public void daosWriteAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        DaoManager.clearBaseSession();
        DaoManager.clearUserSession();
        BaseDaoSession base = DaoManager.getBaseSession(app);
        AppFile file = new AppFile(null, "p12.jpg", "http://files.example/p12.jpg", "image/jpeg",
                new byte[]{1, 2, 3}, new Date(1000L));
        base.getAppFileDao().insert(file);
        assertNotNull(file.getId());
        base.clear();
        AppFile read = base.getAppFileDao().queryBuilder()
                .where(AppFileDao.Properties.FileName.eq("p12.jpg")).build().unique();
        assertEquals("http://files.example/p12.jpg", read.getFileUrl());
        assertArrayEquals(new byte[]{1, 2, 3}, read.getContent());
        assertEquals(1000L, read.getCdt().getTime());

        UserDaoSession user = DaoManager.getUserSession(app);
        user.getAppExamKsDao().insert(new AppExamKs(null, 7, "xc", "kmy", 90, "a1,a2", "1,2", "A,B",
                "A,C", new Date(2000L), new Date(3000L)));
        AppExamKs ks = user.getAppExamKsDao().loadAll().get(0);
        assertEquals(Integer.valueOf(90), ks.getExamPoint());
        assertEquals("A,C", ks.getUserDa());
        assertEquals(3000L, ks.getEndDT().getTime());
        base.getDatabase().close();
        user.getDatabase().close();
        DaoManager.clearBaseSession();
        DaoManager.clearUserSession();
    }
}
