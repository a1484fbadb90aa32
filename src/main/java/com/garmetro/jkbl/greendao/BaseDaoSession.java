package com.garmetro.jkbl.greendao;

import java.util.Map;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.a;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one config and one DAO per entity type; every DAO shares this session and the database
 * passed to the constructor.
 */
public class BaseDaoSession extends c_2 {

    private final a appExamBaseDaoConfig;
    private final a appExamFxDaoConfig;
    private final a appExamSortDaoConfig;
    private final a appExamZxDaoConfig;
    private final a appFileDaoConfig;
    private final a appPcaDaoConfig;
    private final a appExamKnowDaoConfig;
    private final a appExamSkeyDaoConfig;
    private final a appJxDaoConfig;
    private final a baseAppKvDaoConfig;

    private final AppExamBaseDao appExamBaseDao;
    private final AppExamFxDao appExamFxDao;
    private final AppExamSortDao appExamSortDao;
    private final AppExamZxDao appExamZxDao;
    private final AppFileDao appFileDao;
    private final AppPcaDao appPcaDao;
    private final AppExamKnowDao appExamKnowDao;
    private final AppExamSkeyDao appExamSkeyDao;
    private final AppJxDao appJxDao;
    private final BaseAppKvDao baseAppKvDao;

    /**
     * daoConfigMap must hold an entry for each of the ten DAO classes below; a missing one makes
     * get return null, and the constructor throws a NullPointerException.
     */
    public BaseDaoSession(org.greenrobot.greendao.a.a db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>, a>
            daoConfigMap) {
        super(db);

        // Each config is taken and given the scope type before any DAO exists, because each DAO
        // constructor receives its finished config.
        appExamBaseDaoConfig = daoConfigMap.get(AppExamBaseDao.class).a();
        appExamBaseDaoConfig.a(type);

        appExamFxDaoConfig = daoConfigMap.get(AppExamFxDao.class).a();
        appExamFxDaoConfig.a(type);

        appExamSortDaoConfig = daoConfigMap.get(AppExamSortDao.class).a();
        appExamSortDaoConfig.a(type);

        appExamZxDaoConfig = daoConfigMap.get(AppExamZxDao.class).a();
        appExamZxDaoConfig.a(type);

        appFileDaoConfig = daoConfigMap.get(AppFileDao.class).a();
        appFileDaoConfig.a(type);

        appPcaDaoConfig = daoConfigMap.get(AppPcaDao.class).a();
        appPcaDaoConfig.a(type);

        appExamKnowDaoConfig = daoConfigMap.get(AppExamKnowDao.class).a();
        appExamKnowDaoConfig.a(type);

        appExamSkeyDaoConfig = daoConfigMap.get(AppExamSkeyDao.class).a();
        appExamSkeyDaoConfig.a(type);

        appJxDaoConfig = daoConfigMap.get(AppJxDao.class).a();
        appJxDaoConfig.a(type);

        baseAppKvDaoConfig = daoConfigMap.get(BaseAppKvDao.class).a();
        baseAppKvDaoConfig.a(type);

        // DAOs are built only after all ten configs are set; passing this links each DAO back to
        // the session.
        appExamBaseDao = new AppExamBaseDao(appExamBaseDaoConfig, this);
        appExamFxDao = new AppExamFxDao(appExamFxDaoConfig, this);
        appExamSortDao = new AppExamSortDao(appExamSortDaoConfig, this);
        appExamZxDao = new AppExamZxDao(appExamZxDaoConfig, this);
        appFileDao = new AppFileDao(appFileDaoConfig, this);
        appPcaDao = new AppPcaDao(appPcaDaoConfig, this);
        appExamKnowDao = new AppExamKnowDao(appExamKnowDaoConfig, this);
        appExamSkeyDao = new AppExamSkeyDao(appExamSkeyDaoConfig, this);
        appJxDao = new AppJxDao(appJxDaoConfig, this);
        baseAppKvDao = new BaseAppKvDao(baseAppKvDaoConfig, this);

        // Each entity class is registered with its own DAO; keep each pair matched to the config
        // and DAO built above.
        registerDao(AppExamBase.class, appExamBaseDao);
        registerDao(AppExamFx.class, appExamFxDao);
        registerDao(AppExamSort.class, appExamSortDao);
        registerDao(AppExamZx.class, appExamZxDao);
        registerDao(AppFile.class, appFileDao);
        registerDao(AppPca.class, appPcaDao);
        registerDao(AppExamKnow.class, appExamKnowDao);
        registerDao(AppExamSkey.class, appExamSkeyDao);
        registerDao(AppJx.class, appJxDao);
        registerDao(BaseAppKv.class, baseAppKvDao);
    }
    
    /**
     * Must list every config field; a config left out here is skipped when the session is cleared.
     */
    public void clear() {
        appExamBaseDaoConfig.c();
        appExamFxDaoConfig.c();
        appExamSortDaoConfig.c();
        appExamZxDaoConfig.c();
        appFileDaoConfig.c();
        appPcaDaoConfig.c();
        appExamKnowDaoConfig.c();
        appExamSkeyDaoConfig.c();
        appJxDaoConfig.c();
        baseAppKvDaoConfig.c();
    }

    /**
     * The fields are final, so each getter returns the same DAO for the life of the session.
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

    public AppExamSkeyDao getAppExamSkeyDao() {
        return appExamSkeyDao;
    }

    public AppJxDao getAppJxDao() {
        return appJxDao;
    }

    public BaseAppKvDao getBaseAppKvDao() {
        return baseAppKvDao;
    }

}
