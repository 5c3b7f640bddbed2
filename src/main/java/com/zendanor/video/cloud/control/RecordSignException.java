package com.zendanor.video.cloud.control;

/**
 * The platform did not sign the record asked for.
 */
class RecordSignException extends Exception {

    RecordSignException(String message) {
        super(message);
    }
}
