package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;

import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

/**
 * The cloud-storage order and payment page. Its web page comes with the order issue; here the page
 * opens with the device and the order's context in its extras.
 */
public class OrderDetailWebViewActivity extends BaseActivity {

    public static void start(Activity activity, String deviceId, ServiceType serviceType, String alias, String deviceType,
            boolean backButtonReturnsToApp, int sourceType, boolean isCloudOpened) {
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("alias", alias);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("backButtonReturnsToApp", backButtonReturnsToApp);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("isCloudOpened", isCloudOpened);
        activity.startActivity(intent);
    }
}
