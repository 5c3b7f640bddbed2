package com.zendanor.video.privacy;

/**
 * Reports whether a device's terms are agreed, the agreed version and the server's version.
 */
public interface TermsResultCallback {
    void onTermsUpdated(boolean agree, String agreedVersion, String version);
}
