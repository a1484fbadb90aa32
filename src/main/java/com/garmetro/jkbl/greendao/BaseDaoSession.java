/*
 * Builds one session over a database: for each of nine DAO classes it takes the shared config from
 * the map passed in, clones it, gives the clone an identity scope of the requested type, then
 * creates the DAO on that clone and registers it under its entity class. Callers reach the DAOs
 * through the getters, or through the inherited session methods, which find the DAO by entity
 * class. clear() empties the identity scopes of all nine configs, so entities cached by this
 * session are dropped while the DAOs stay usable.
 */
package com.garmetro.jkbl.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class BaseDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs from the map; each one owns the identity scope of its DAO,
     * which clear() empties.
     */
    private final DaoConfig appExamBaseDaoConfig;
    private final DaoConfig appExamFxDaoConfig;
    private final DaoConfig appExamSortDaoConfig;
    private final DaoConfig appExamZxDaoConfig;
    private final DaoConfig appFileDaoConfig;
    private final DaoConfig appPcaDaoConfig;
    private final DaoConfig appExamKnowDaoConfig;
    private final DaoConfig appJxDaoConfig;
    private final DaoConfig baseAppKvDaoConfig;

    private final AppExamBaseDao appExamBaseDao;
    private final AppExamFxDao appExamFxDao;
    private final AppExamSortDao appExamSortDao;
    private final AppExamZxDao appExamZxDao;
    private final AppFileDao appFileDao;
    private final AppPcaDao appPcaDao;
    private final AppExamKnowDao appExamKnowDao;
    private final AppJxDao appJxDao;
    private final BaseAppKvDao baseAppKvDao;

    /**
     * daoConfigMap must hold an entry for each of the nine DAO classes below; a missing one makes
     * get return null, and the constructor throws a NullPointerException.
     */
    public BaseDaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the map's config untouched, so sessions built from the same map each get
        // their own identity scope instead of sharing one cache.
        appExamBaseDaoConfig = daoConfigMap.get(AppExamBaseDao.class).clone();
        // With IdentityScopeType.Session, entities loaded by this DAO are cached by key and the
        // same instance is returned for the same row; with None no cache is kept.
        appExamBaseDaoConfig.initIdentityScope(type);

        appExamFxDaoConfig = daoConfigMap.get(AppExamFxDao.class).clone();
        appExamFxDaoConfig.initIdentityScope(type);

        appExamSortDaoConfig = daoConfigMap.get(AppExamSortDao.class).clone();
        appExamSortDaoConfig.initIdentityScope(type);

        appExamZxDaoConfig = daoConfigMap.get(AppExamZxDao.class).clone();
        appExamZxDaoConfig.initIdentityScope(type);

        appFileDaoConfig = daoConfigMap.get(AppFileDao.class).clone();
        appFileDaoConfig.initIdentityScope(type);

        appPcaDaoConfig = daoConfigMap.get(AppPcaDao.class).clone();
        appPcaDaoConfig.initIdentityScope(type);

        appExamKnowDaoConfig = daoConfigMap.get(AppExamKnowDao.class).clone();
        appExamKnowDaoConfig.initIdentityScope(type);


        appJxDaoConfig = daoConfigMap.get(AppJxDao.class).clone();
        appJxDaoConfig.initIdentityScope(type);

        baseAppKvDaoConfig = daoConfigMap.get(BaseAppKvDao.class).clone();
        baseAppKvDaoConfig.initIdentityScope(type);

        // DAOs are built only after all nine configs are set; passing this links each DAO back to
        // the session.
        appExamBaseDao = new AppExamBaseDao(appExamBaseDaoConfig, this);
        appExamFxDao = new AppExamFxDao(appExamFxDaoConfig, this);
        appExamSortDao = new AppExamSortDao(appExamSortDaoConfig, this);
        appExamZxDao = new AppExamZxDao(appExamZxDaoConfig, this);
        appFileDao = new AppFileDao(appFileDaoConfig, this);
        appPcaDao = new AppPcaDao(appPcaDaoConfig, this);
        appExamKnowDao = new AppExamKnowDao(appExamKnowDaoConfig, this);
        appJxDao = new AppJxDao(appJxDaoConfig, this);
        baseAppKvDao = new BaseAppKvDao(baseAppKvDaoConfig, this);

        // Registering by entity class lets the inherited session methods such as insert or delete
        // pick the right DAO from an entity alone; an entity class with no entry here cannot be
        // handled that way.
        registerDao(AppExamBase.class, appExamBaseDao);
        registerDao(AppExamFx.class, appExamFxDao);
        registerDao(AppExamSort.class, appExamSortDao);
        registerDao(AppExamZx.class, appExamZxDao);
        registerDao(AppFile.class, appFileDao);
        registerDao(AppPca.class, appPcaDao);
        registerDao(AppExamKnow.class, appExamKnowDao);
        registerDao(AppJx.class, appJxDao);
        registerDao(BaseAppKv.class, baseAppKvDao);
    }
    
    /**
     * Empties the caches only; rows in the database are not touched, and the next load of any
     * entity reads it from the database again.
     */
    public void clear() {
        appExamBaseDaoConfig.clearIdentityScope();
        appExamFxDaoConfig.clearIdentityScope();
        appExamSortDaoConfig.clearIdentityScope();
        appExamZxDaoConfig.clearIdentityScope();
        appFileDaoConfig.clearIdentityScope();
        appPcaDaoConfig.clearIdentityScope();
        appExamKnowDaoConfig.clearIdentityScope();
        appJxDaoConfig.clearIdentityScope();
        baseAppKvDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so repeated calls give the same
     * object bound to this session.
     */
    public AppExamBaseDao getAppExamBaseDao() {
        return appExamBaseDao;
    }

    public AppExamFxDao getAppExamFxDao() {
        return appExamFxDao;
    }

    public AppExamSortDao getAppExamSortDao() {
        return appExamSortDao;
    }

    public AppExamZxDao getAppExamZxDao() {
        return appExamZxDao;
    }

    public AppFileDao getAppFileDao() {
        return appFileDao;
    }

    public AppPcaDao getAppPcaDao() {
        return appPcaDao;
    }

    public AppExamKnowDao getAppExamKnowDao() {
        return appExamKnowDao;
    }

    public AppJxDao getAppJxDao() {
        return appJxDao;
    }

    public BaseAppKvDao getBaseAppKvDao() {
        return baseAppKvDao;
    }

}
