package com.velravik.libanalytics.http;

/**
 * 上报结果回调。Called on the pool thread that ran the task.
 */
public interface OnNetResponseListener {

    /**
     * The server accepted the request. The push-url request passes the push url first and the
     * secret key second; the other requests pass nothing.
     */
    void onPushSuccess(String... strings);

    /**
     * The request did not reach the server or its answer could not be read.
     */
    void onPushFailed();

    /**
     * The server answered with a nonzero code.
     */
    void onPushEorr(int code);
}
