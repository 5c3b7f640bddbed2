package com.zendanor.video.privacy;

/**
 * Delivers a device's agreed terms version with the server's current one, null when the server
 * could not be asked.
 */
public interface TermsStringCallback {
    void onTermsResult(String agreedVersion, String serverVersion, String deviceId);
}
