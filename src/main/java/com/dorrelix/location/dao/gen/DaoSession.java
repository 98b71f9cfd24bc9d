/*
 * Per-session access point to RailsDao. It clones the registered RAILS config so each session has
 * its own identity scope, and clear() empties that scope.
 */
package com.dorrelix.location.dao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.dorrelix.location.bean.Rails;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig railsDaoConfig;

    private final RailsDao railsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's entity cache separate; sharing the master's config would
        // let sessions see each other's cached objects.
        railsDaoConfig = daoConfigMap.get(RailsDao.class).clone();
        railsDaoConfig.initIdentityScope(type);

        railsDao = new RailsDao(railsDaoConfig, this);

        registerDao(Rails.class, railsDao);
    }
    
    public void clear() {
        // Drops only the cached Rails objects; database rows are untouched.
        railsDaoConfig.clearIdentityScope();
    }

    public RailsDao getRailsDao() {
        return railsDao;
    }

}
