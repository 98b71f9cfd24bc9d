/*
 * Dagger module that wraps a DaoSession supplied by the caller and hands out that session's
 * RailsDao for injection.
 */
package com.dorrelix.location.dao;

import com.dorrelix.location.dao.gen.DaoSession;
import com.dorrelix.location.dao.gen.RailsDao;

import dagger.Provides;

@dagger.Module
public class DaoModule {
    private final DaoSession mDaoSession;

    public DaoModule(DaoSession daoSession) {
        mDaoSession = daoSession;
    }

    @Provides
    RailsDao providesRailsDao() {
        return mDaoSession.getRailsDao();
    }
}
