/*
 * Handles the asynchronous DNS result when install finds no cached one, and repeats install's
 * synchronous branch. It sets the server IPs from two policy host entries, parses the app
 * configuration from the video-cms entry, then opens the SDK with the builder's context.
 */
package com.velravik.sdk;

import com.velravik.sdk.config.ConfigManager;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.EucAppConf;
import com.velravik.sdk.dns.resolver.DnsResolver;
import com.velravik.sdk.utils.LogUtil;

import java.util.Map;

class ServerPolicyCallback implements DnsResolver.ResultCallback {
    final VelravikImpl velravik;
    final SdkBuilder builder;

    ServerPolicyCallback(VelravikImpl velravik, SdkBuilder builder) {
        this.velravik = velravik;
        this.builder = builder;
    }

    @Override
    public void onResult(Map<String, String> dnsMap) {
        // A key missing from the map gives null, which is passed on to setServerIP and
        // parseEucAppConf unchanged.
        String appPolicy = dnsMap.get("app-conn-policy.ictun.com");
        String videoPolicy = dnsMap.get("video-policy.ictun.com");
        // 设置设备服务器ip地址
        SdkManager.get().setServerIP(appPolicy, videoPolicy);

        //解析联网策略
        String videoCmsPolicy = dnsMap.get("video-cms.ictun.com");
        EucAppConf eucAppConf = ConfigManager.getInstance().parseEucAppConf(videoCmsPolicy);
        LogUtil.d("VelravikImpl", "async parsed, euc app conf=" + eucAppConf);
        SdkManager.get().initAppConfDetail(eucAppConf);

        // openSdk runs last, only after the server IPs and app configuration have been set.
        SdkManager.get().openSdk(builder.getContext());
    }
}
