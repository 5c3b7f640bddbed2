package com.zendanor.video.privacy;

/**
 * Delivers loaded terms text together with its language and version.
 */
public interface TermsStringCallback {
    void onTermsResult(String privacyText, String lang, String version);
}
