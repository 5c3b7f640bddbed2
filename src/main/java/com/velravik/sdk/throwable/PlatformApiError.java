package com.velravik.sdk.throwable;

/**
 * An answer of the platform server whose code is not 0: the code and the server's description.
 */
public class PlatformApiError extends RuntimeException {

    private final int platformErrorCode;
    private final String errorDescription;

    public PlatformApiError(int platformErrorCode, String errorDescription) {
        super("platform error " + platformErrorCode + ": " + errorDescription);
        this.platformErrorCode = platformErrorCode;
        this.errorDescription = errorDescription;
    }

    public int getPlatformErrorCode() {
        return platformErrorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
