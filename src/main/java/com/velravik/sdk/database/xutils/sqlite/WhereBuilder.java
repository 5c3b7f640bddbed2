/*
 * Column and op go into the clause text as given, while the value is bound via String.valueOf. For
 * example, ("count", ">", 3) gives "count > ?" with args ["3"], and a null value binds the string
 * "null".
 */
package com.velravik.sdk.database.xutils.sqlite;

/**
 * One condition "column op ?" with its value as the parameter.
 */
public class WhereBuilder {

    final String clause;
    final String[] args;

    WhereBuilder(String column, String op, Object value) {
        this.clause = column + " " + op + " ?";
        this.args = new String[] {String.valueOf(value)};
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder(column, op, value);
    }

    public String getClause() {
        return clause;
    }

    public String[] getArgs() {
        return args;
    }
}
