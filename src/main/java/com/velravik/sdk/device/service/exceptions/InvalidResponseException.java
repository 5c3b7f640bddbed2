package com.velravik.sdk.device.service.exceptions;

/**
 * Thrown to indicate the CMD socket responses a invalid result of the CMD request.
 *
 */
public class InvalidResponseException extends Exception {
    /**
     * Instantialize a new invalid socket data exception
     * with the error message.
     *
     * @param detailMessages the error message.
     */
    public InvalidResponseException(String detailMessages){
        // Carries only a message; PreviewResponse.parse throws it when reply lengths or offsets do
        // not fit.
        super(detailMessages);
    }

}
