/*
 * Stores the auto-pay support result in the user cache, marks auto-pay as already set, and calls
 * the order-detail activity's onAutoPaySupported only when support is true.
 */
package com.velravik.cloud.activity;

import com.velravik.sdk.cloud.v5.AutoPaySupportResult;
import com.velravik.sdk.platform.cache.UserCache;

class AutoPaySupportCallback implements rx.functions.Action1<AutoPaySupportResult>
{
    final OrderDetailWebViewActivity activity;

    AutoPaySupportCallback(final OrderDetailWebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(AutoPaySupportResult result)
    {
        UserCache.getCache().setAutoPay(result.support());
        UserCache.getCache().setHasSetAutoPay(true);

        if(result.support())
        {
            activity.onAutoPaySupported();
        }
    }
}
