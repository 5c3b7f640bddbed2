/*
 * Runs one request for a log-upload destination on whatever thread executes it. It reports to the
 * listener either onPushFailed, on any exception, or through VideoEventTask.answer with the code
 * and the two values.
 */
package com.velravik.libanalytics.http;

import com.garviza.foundation.log.Logger;
import com.google.gson.JsonObject;
import com.velravik.libanalytics.http.bean.PushEventBean;

/**
 * Asks COLLECT_URL/push_url where to upload a log file. The collector answers
 * {"code":0,"body":{"push_url":..., "secret_key":...}}, and both go to onPushSuccess in that
 * order.
 */
class PeckerGetPushUrlEventTask implements Runnable {

    private static final String TAG = "PeckerGetPushUrlEventTask";

    private final PushEventBean pushEventBean;
    private final OnNetResponseListener onResponseListener;

    PeckerGetPushUrlEventTask(PushEventBean pushEventBean, OnNetResponseListener onResponseListener) {
        this.pushEventBean = pushEventBean;
        this.onResponseListener = onResponseListener;
    }

    @Override
    public void run() {
        // Assigned only inside the try; the catch returns, so the code is always set by the time
        // answer is called.
        int code;
        String pushUrl = null;
        String secretKey = null;
        try {
            JsonObject answer = VideoEventTask.post("/push_url", EventDecorator.generatePeckerGetPushUrlEventBean(pushEventBean));
            code = answer.get("code").getAsInt();
            // On a nonzero code the body is never read, so pushUrl and secretKey stay null when
            // they reach answer.
            if (code == 0) {
                JsonObject body = answer.getAsJsonObject("body");
                pushUrl = body.get("push_url").getAsString();
                secretKey = body.get("secret_key").getAsString();
            }
        } catch (Exception e) {
            // Also reached when the answer is malformed. For example, code 0 with no "push_url"
            // makes body.get return null, and getAsString then throws.
            Logger.error(TAG, "get push url failed", e);
            onResponseListener.onPushFailed();
            return;
        }
        VideoEventTask.answer(onResponseListener, code, pushUrl, secretKey);
    }
}
