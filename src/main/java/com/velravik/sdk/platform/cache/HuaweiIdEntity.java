/*
 * Represents one row of a two-column SQLite table, with openid as primary key plus a token, and
 * supplies that table's create statement, a table drop and a single-row delete. Each database
 * operation opens the database through a new DbHelper built from the given context.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;

import com.garviza.foundation.log.Logger;

public class HuaweiIdEntity {
    /**
     * The table name is the class's simple name, so renaming the class changes which table is
     * created, deleted from and dropped.
     */
    public static final String TABLE_NAME = HuaweiIdEntity.class.getSimpleName();

    public static final String COLUMN_NAME_OPEN_ID = "openid";

    public static final String COLUMN_NAME_TOKEN = "token";

    private String openid;

    private String token;

    private static final String TABLE_SQL = "create table " + TABLE_NAME +
            " (" + COLUMN_NAME_OPEN_ID + " varchar primary key," +
            COLUMN_NAME_TOKEN + " varchar " +
            ")";

    public HuaweiIdEntity() {
    }

    public HuaweiIdEntity(String openid, String token) {
        this.openid = openid;
        this.token = token;
    }

    /**
     * 删除表中的一行数据
     *
     * @param context 上下文信息
     * @return 影响行数
     */
    public int delete(Context context) {
        // Deletes rows whose openid equals this object's; because openid is the primary key, the
        // returned count is 0 or 1.
        int affectNum = new DbHelper(context).getDb().delete(TABLE_NAME, COLUMN_NAME_OPEN_ID + "=?", new String[]{openid});
        Logger.debug(TABLE_NAME, "delete num row :" + affectNum);
        return affectNum;
    }

    /**
     * 删除整个表
     *
     * @param context 上下文信息
     */
    public void dropTable(Context context) {
        Logger.debug(TABLE_NAME, "drop:");
        new DbHelper(context).getDb().execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    /**
     * 获取建表Sql语句
     *
     * @return sql语句
     */
    public String getSQLCreateTable() {
        Logger.debug(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    @Override
    public String toString() {
        return "HuaweiIdEntity{" +
                "openid='" + openid + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
