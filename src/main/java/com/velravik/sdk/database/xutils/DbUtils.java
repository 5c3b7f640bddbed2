/*
 * Every public call first runs table(), which issues CREATE TABLE IF NOT EXISTS, so a table exists
 * on first use with no separate setup step. Writes turn fields into ContentValues through
 * values(). Reads rebuild objects in query() with the class's no-argument constructor and the same
 * field list that columns() returns. Conditions arrive as a WhereBuilder or Selector, and SQLite
 * and reflection failures surface as DbException wrapping the cause.
 */
package com.velravik.sdk.database.xutils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps plain entity objects in SQLite: one table for each entity class, named after it, with a
 * column for each of its String and int fields.
 */
public class DbUtils {

    /**
     * Supplied already open by the caller; this class never opens or closes it.
     */
    private final SQLiteDatabase db;

    public DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Inserts every column field, nulls included; insertOrThrow reports a failed insert as
     * SQLException, which is rewrapped as DbException.
     */
    public void save(Object entity) throws DbException {
        try {
            db.insertOrThrow(table(entity.getClass()), null, values(entity, null));
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * Writes the named columns of the entity into the rows that meet the condition.
     */
    public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
        // Only fields whose names appear in columns are written, and names that match no field are
        // ignored. where must be non-null, because its clause and args are read directly.
        try {
            db.update(table(entity.getClass()), values(entity, Arrays.asList(columns)), where.getClause(), where.getArgs());
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /**
     * where is read directly, so this method cannot express a delete without a condition.
     */
    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        try {
            db.delete(table(entityType), where.getClause(), where.getArgs());
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null, null, null);
    }

    /**
     * Null when no row meets the condition.
     */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        // A Selector with no where() call searches the whole table. The limit "1" makes SQLite
        // return at most one row, which is cast to the caller's T unchecked.
        WhereBuilder where = selector.getWhere();
        List<?> rows = query(selector.getEntityType(), where == null ? null : where.getClause(),
                where == null ? null : where.getArgs(), "1");
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    private <T> List<T> query(Class<T> entityType, String clause, String[] args, String limit) throws DbException {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table(entityType), null, clause, args, null, null, null, limit)) {
            while (cursor.moveToNext()) {
                // A class without a usable no-argument constructor fails here with a
                // ReflectiveOperationException, reported as DbException.
                T row = entityType.getDeclaredConstructor().newInstance();
                for (Field field : columns(entityType)) {
                    // If the table lacks a field's column, getColumnIndexOrThrow throws
                    // IllegalArgumentException, which is not caught here. For example, a field
                    // added after the table was created has no column, because CREATE TABLE IF NOT
                    // EXISTS leaves an existing table as it is.
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    field.set(row, field.getType() == int.class ? (Object) cursor.getInt(index) : cursor.getString(index));
                }
                rows.add(row);
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return rows;
    }

    private String table(Class<?> entityType) {
        // For a class Note with String title and int count, this builds "CREATE TABLE IF NOT
        // EXISTS Note (title TEXT,count INTEGER,". The next step cuts the last comma and closes
        // the bracket. Column order follows getDeclaredFields, which Java does not fix.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + entityType.getSimpleName() + " (");
        for (Field field : columns(entityType)) {
            sql.append(field.getName()).append(field.getType() == int.class ? " INTEGER," : " TEXT,");
        }
        db.execSQL(sql.substring(0, sql.length() - 1) + ")");
        // The simple name alone is the table name, so same-named classes in different packages
        // share one table.
        return entityType.getSimpleName();
    }

    private static ContentValues values(Object entity, List<String> only) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            if (only == null || only.contains(field.getName())) {
                Object value = field.get(entity);
                // Every value, int included, is put as a string via toString; a null String field
                // becomes SQL NULL.
                values.put(field.getName(), value == null ? null : value.toString());
            }
        }
        return values;
    }

    private static List<Field> columns(Class<?> entityType) {
        List<Field> columns = new ArrayList<>();
        for (Field field : entityType.getDeclaredFields()) {
            // Only fields declared on the class itself count, not inherited ones. Static fields
            // are skipped, and types other than String and int get no column.
            if (!Modifier.isStatic(field.getModifiers()) && (field.getType() == String.class || field.getType() == int.class)) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }
}
