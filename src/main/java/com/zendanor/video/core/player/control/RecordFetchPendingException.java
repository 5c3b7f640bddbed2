package com.zendanor.video.core.player.control;

/**
 * Ends one page of a record list whose next page is already asked for; it is no error.
 */
public class RecordFetchPendingException extends Exception {

    public RecordFetchPendingException(String message) {
        super(message);
    }
}
