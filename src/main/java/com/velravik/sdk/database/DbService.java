package com.velravik.sdk.database;

import android.content.Context;

import com.velravik.sdk.database.xutils.DbUtils;
import com.velravik.sdk.platform.cache.DbHelper;

/**
 * Base of the SDK's table access objects: the SDK's database, as entity tables.
 */
public class DbService {

    private final DbUtils db;

    public DbService(Context context) {
        db = new DbUtils(new DbHelper(context).getDb());
    }

    protected DbUtils getDb() {
        return db;
    }
}
