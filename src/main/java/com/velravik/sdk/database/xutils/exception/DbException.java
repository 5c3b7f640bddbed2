/*
 * Checked wrapper that keeps the cause and reuses its message as its own.
 */
package com.velravik.sdk.database.xutils.exception;

/**
 * A failed database operation.
 */
public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
