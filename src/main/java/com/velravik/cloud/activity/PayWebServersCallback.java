/*
 * Hides the loading dialog, then configures payment from the server list in the result. The
 * server's URL, path and version are written both onto the activity and into the PayConfig
 * singleton, which is then marked as configured. After that, the payment parameters are posted to
 * that URL plus path. With a null or empty list, only the dialog is dismissed.
 */
package com.velravik.cloud.activity;

import com.velravik.cloud.util.PayConfig;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;

import java.util.List;

import org.apache.http.util.EncodingUtils;

class PayWebServersCallback implements rx.functions.Action1<GetPayWebServersResult>
{
    final OrderDetailWebViewActivity activity;

    PayWebServersCallback(final OrderDetailWebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(GetPayWebServersResult result)
    {
        activity.dismissLoading();
        List<PayWebServer> psList = result.getPayWebServersList();
        if(psList != null && psList.size() > 0)
        {
            // Only the first server is used; any others in the list are ignored.
            PayWebServer server = psList.get(0);
            activity.payServerUrl = server.getUrlStringWithPath("");
            activity.payServerPath = server.getPath();
            activity.payServerVersion = server.getVersion();

            PayConfig.getInstance().setServerUrl(activity.payServerUrl);
            PayConfig.getInstance().setServerPath(activity.payServerPath);
            PayConfig.getInstance().setServerVersion(activity.payServerVersion);
            PayConfig.getInstance().setConfigured(true);

            activity.webView.postUrl(activity.payServerUrl + activity.payServerPath, EncodingUtils.getBytes(activity.buildPostData(activity.payParams), "utf-8"));
        }
    }
}
