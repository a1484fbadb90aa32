/*
 * Builds one session from the configs registered by UserDaoMaster: each of six configs is cloned,
 * given an identity scope of the chosen type and used to create its DAO, which is then registered
 * under its entity class. Getters expose the DAOs, and clear() empties every identity scope
 * without touching database rows.
 */
package com.garmetro.jkbl.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one config and one DAO for each of the six user tables, all sharing this session.
 */
public class UserDaoSession extends AbstractDaoSession {

    /**
     * Session-owned clones of the master's configs; their identity scopes are what clear()
     * empties.
     */
    private final DaoConfig appExamCtjDaoConfig;
    private final DaoConfig appExamKsDaoConfig;
    private final DaoConfig appExamLxDaoConfig;
    private final DaoConfig appTipDaoConfig;
    private final DaoConfig userAppKvDaoConfig;
    private final DaoConfig appExamLxCountConfig;

    private final AppExamCtjDao appExamCtjDao;
    private final AppExamKsDao appExamKsDao;
    private final AppExamLxDao appExamLxDao;
    private final AppTipDao appTipDao;
    private final UserAppKvDao userAppKvDao;
    private final AppExamLxCountDao appExamLxCountDao;

    /**
     * daoConfigMap must contain every DAO class below; a missing class makes get return null, and
     * the constructor throws a NullPointerException. UserDaoMaster registers all six.
     */
    public UserDaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the master's config free of this session's cache,
        // so two sessions from one master do not share cached entities.
        appExamCtjDaoConfig = daoConfigMap.get(AppExamCtjDao.class).clone();
        appExamCtjDaoConfig.initIdentityScope(type);
        appExamKsDaoConfig = daoConfigMap.get(AppExamKsDao.class).clone();
        appExamKsDaoConfig.initIdentityScope(type);
        appExamLxDaoConfig = daoConfigMap.get(AppExamLxDao.class).clone();
        appExamLxDaoConfig.initIdentityScope(type);
        appTipDaoConfig = daoConfigMap.get(AppTipDao.class).clone();
        appTipDaoConfig.initIdentityScope(type);
        userAppKvDaoConfig = daoConfigMap.get(UserAppKvDao.class).clone();
        userAppKvDaoConfig.initIdentityScope(type);
        appExamLxCountConfig = daoConfigMap.get(AppExamLxCountDao.class).clone();
        appExamLxCountConfig.initIdentityScope(type);

        // Each DAO is built only after its config has an identity scope, and receives this session
        // so it is tied to it.
        appExamCtjDao = new AppExamCtjDao(appExamCtjDaoConfig, this);
        appExamKsDao = new AppExamKsDao(appExamKsDaoConfig, this);
        appExamLxDao = new AppExamLxDao(appExamLxDaoConfig, this);
        appTipDao = new AppTipDao(appTipDaoConfig, this);
        userAppKvDao = new UserAppKvDao(userAppKvDaoConfig, this);
        appExamLxCountDao = new AppExamLxCountDao(appExamLxCountConfig, this);

        // Registering by entity class is what lets inherited session methods such as
        // insert(entity) find the DAO for an entity; these six classes are the only ones this
        // session can handle that way.
        registerDao(AppExamCtj.class, appExamCtjDao);
        registerDao(AppExamKs.class, appExamKsDao);
        registerDao(AppExamLx.class, appExamLxDao);
        registerDao(AppTip.class, appTipDao);
        registerDao(UserAppKv.class, userAppKvDao);
        registerDao(AppExamLxCount.class, appExamLxCountDao);
    }
    
    /**
     * Drops all entities cached in this session; later loads read rows from the database again.
     */
    public void clear() {
        appExamCtjDaoConfig.clearIdentityScope();
        appExamKsDaoConfig.clearIdentityScope();
        appExamLxDaoConfig.clearIdentityScope();
        appTipDaoConfig.clearIdentityScope();
        userAppKvDaoConfig.clearIdentityScope();
        appExamLxCountConfig.clearIdentityScope();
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

    public AppTipDao getAppTipDao() {
        return appTipDao;
    }

    /**
     * Returns the one UserAppKvDao built in the constructor, the same object on every call.
     */
    public UserAppKvDao getUserAppKvDao() {
        return userAppKvDao;
    }

    public AppExamLxCountDao getAppExamLxCountDao() {
        return appExamLxCountDao;
    }

}
