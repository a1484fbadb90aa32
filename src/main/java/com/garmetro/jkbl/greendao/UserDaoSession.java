package com.garmetro.jkbl.greendao;

import java.util.Map;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.a;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one config and one DAO for each of the eight user tables, all sharing this session.
 */
public class UserDaoSession extends c_2 {

    private final a appCollectionDaoConfig;
    private final a appExamCtjDaoConfig;
    private final a appExamKsDaoConfig;
    private final a appExamLxDaoConfig;
    private final a appMessageDaoConfig;
    private final a appTipDaoConfig;
    private final a userAppKvDaoConfig;
    private final a appExamLxCountConfig;

    private final AppCollectionDao appCollectionDao;
    private final AppExamCtjDao appExamCtjDao;
    private final AppExamKsDao appExamKsDao;
    private final AppExamLxDao appExamLxDao;
    private final AppMessageDao appMessageDao;
    private final AppTipDao appTipDao;
    private final UserAppKvDao userAppKvDao;
    private final AppExamLxCountDao appExamLxCountDao;

    /**
     * daoConfigMap must contain every DAO class below; a missing class makes get return null, and
     * the constructor throws a NullPointerException. UserDaoMaster registers all eight.
     */
    public UserDaoSession(org.greenrobot.greendao.a.a db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>, a>
            daoConfigMap) {
        super(db);

        // All configs receive the scope type before any DAO is built, since each DAO constructor
        // takes its config.
        appCollectionDaoConfig = daoConfigMap.get(AppCollectionDao.class).a();
        appCollectionDaoConfig.a(type);
        appExamCtjDaoConfig = daoConfigMap.get(AppExamCtjDao.class).a();
        appExamCtjDaoConfig.a(type);
        appExamKsDaoConfig = daoConfigMap.get(AppExamKsDao.class).a();
        appExamKsDaoConfig.a(type);
        appExamLxDaoConfig = daoConfigMap.get(AppExamLxDao.class).a();
        appExamLxDaoConfig.a(type);
        appMessageDaoConfig = daoConfigMap.get(AppMessageDao.class).a();
        appMessageDaoConfig.a(type);
        appTipDaoConfig = daoConfigMap.get(AppTipDao.class).a();
        appTipDaoConfig.a(type);
        userAppKvDaoConfig = daoConfigMap.get(UserAppKvDao.class).a();
        userAppKvDaoConfig.a(type);
        appExamLxCountConfig = daoConfigMap.get(AppExamLxCountDao.class).a();
        appExamLxCountConfig.a(type);

        // Passing this links each DAO to the session; registration follows once all DAOs exist.
        appCollectionDao = new AppCollectionDao(appCollectionDaoConfig, this);
        appExamCtjDao = new AppExamCtjDao(appExamCtjDaoConfig, this);
        appExamKsDao = new AppExamKsDao(appExamKsDaoConfig, this);
        appExamLxDao = new AppExamLxDao(appExamLxDaoConfig, this);
        appMessageDao = new AppMessageDao(appMessageDaoConfig, this);
        appTipDao = new AppTipDao(appTipDaoConfig, this);
        userAppKvDao = new UserAppKvDao(userAppKvDaoConfig, this);
        appExamLxCountDao = new AppExamLxCountDao(appExamLxCountConfig, this);

        registerDao(AppCollection.class, appCollectionDao);
        registerDao(AppExamCtj.class, appExamCtjDao);
        registerDao(AppExamKs.class, appExamKsDao);
        registerDao(AppExamLx.class, appExamLxDao);
        registerDao(AppMessage.class, appMessageDao);
        registerDao(AppTip.class, appTipDao);
        registerDao(UserAppKv.class, userAppKvDao);
        registerDao(AppExamLxCount.class, appExamLxCountDao);
    }
    
    /**
     * Must cover every config field, including appExamLxCountConfig, whose name drops the Dao
     * suffix used by the others.
     */
    public void clear() {
        appCollectionDaoConfig.c();
        appExamCtjDaoConfig.c();
        appExamKsDaoConfig.c();
        appExamLxDaoConfig.c();
        appMessageDaoConfig.c();
        appTipDaoConfig.c();
        userAppKvDaoConfig.c();
        appExamLxCountConfig.c();
    }

    public AppCollectionDao getAppCollectionDao() {
        return appCollectionDao;
    }

    public AppExamCtjDao getAppExamCtjDao() {
        return appExamCtjDao;
    }

    public AppExamKsDao getAppExamKsDao() {
        return appExamKsDao;
    }

    public AppExamLxDao getAppExamLxDao() {
        return appExamLxDao;
    }

    public AppMessageDao getAppMessageDao() {
        return appMessageDao;
    }

    public AppTipDao getAppTipDao() {
        return appTipDao;
    }

    /**
     * This DAO writes the app_kv table; see UserAppKvDao for its column layout.
     */
    public UserAppKvDao getUserAppKvDao() {
        return userAppKvDao;
    }

    public AppExamLxCountDao getAppExamLxCountDao() {
        return appExamLxCountDao;
    }

}
