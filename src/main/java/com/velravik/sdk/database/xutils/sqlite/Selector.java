/*
 * Query description for DbUtils.findFirst: the entity class picks the table, and at most one
 * condition narrows it.
 */
package com.velravik.sdk.database.xutils.sqlite;

/**
 * The rows of an entity's table that meet a condition.
 */
public class Selector {

    final Class<?> entityType;
    WhereBuilder where;

    Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Replaces any earlier condition rather than adding to it, and returns this for chaining.
     */
    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhere() {
        return where;
    }
}
