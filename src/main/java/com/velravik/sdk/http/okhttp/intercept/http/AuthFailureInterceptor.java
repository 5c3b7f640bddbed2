package com.velravik.sdk.http.okhttp.intercept.http;

/**
 * Handed to the SDK by the app to hear of a platform session that is no longer valid.
 */
public interface AuthFailureInterceptor {
}
