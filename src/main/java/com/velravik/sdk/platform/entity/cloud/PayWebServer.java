/*
 * Holds an order-page server's url, path and version. getUrlStringWithPath appends its argument,
 * not the path field, to url.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * A server of the cloud-storage order pages.
 */
public class PayWebServer {

    String url;
    String path;
    String version;

    public String getUrlStringWithPath(String path) {
        return url + path;
    }

    public String getPath() {
        return path;
    }

    public String getVersion() {
        return version;
    }
}
