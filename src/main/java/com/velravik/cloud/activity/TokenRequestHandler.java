package com.velravik.cloud.activity;

import android.webkit.JavascriptInterface;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.cloud.v5.ClientTokenResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.CloudService;

/**
 * The order page's script asks here for the client token of its payment form. The answer, the
 * cached one or the platform's, or null when there is none, reaches the activity on its thread.
 */
class TokenRequestHandler {
    final OrderDetailWebViewActivity activity;

    TokenRequestHandler(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void requestClientToken() {
        ClientTokenResponse response = UserCache.getCache().getClientTokenResponse();
        if (response == null) {
            try {
                response = CloudService.getService().getClientToken(1).toBlocking().single();
            } catch (RuntimeException e) {
                Logger.e(OrderDetailWebViewActivity.TAG, "requestClientToken, " + e);
            }
        }
        activity.runOnUiThread(new ClientTokenRunnable(this, response));
    }
}
