/*
 * Carries the message, and when given, the underlying cause of a failed move; being unchecked,
 * callers need not declare it.
 */
package com.garviza.foundation.storage.filemove;

/**
 * Unchecked failure of one file move.
 */
public class FileMoveException extends RuntimeException {

    public FileMoveException(String message) {
        super(message);
    }

    public FileMoveException(String message, Throwable cause) {
        super(message, cause);
    }
}
