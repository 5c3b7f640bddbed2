package com.zendanor.video.privacy;

/**
 * Reports an agree or disagree choice for a function tag and version.
 */
public interface TermsResultCallback {
    void onTermsUpdated(boolean agree, String funcTag, String version);
}
