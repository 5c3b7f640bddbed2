package com.velravik.libanalytics.http;

import com.garviza.foundation.log.Logger;
import com.velravik.libanalytics.http.bean.PushEventBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads the file at filePath with a PUT to the push url, the secret key in the "Secret-Key"
 * header. The collector answers {"code":0} when it keeps the file.
 */
class PushCrashEventTask implements Runnable {

    private static final String TAG = "PushCrashEventTask";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final PushEventBean pushEventBean;
    private final OnNetResponseListener onResponseListener;

    PushCrashEventTask(PushEventBean pushEventBean, OnNetResponseListener onResponseListener) {
        this.pushEventBean = pushEventBean;
        this.onResponseListener = onResponseListener;
    }

    @Override
    public void run() {
        int code;
        try {
            RequestBody file = RequestBody.create(OCTET_STREAM, new File(pushEventBean.getFilePath()));
            code = VideoEventTask.send(new Request.Builder().url(pushEventBean.getPushUrl())
                    .header("Secret-Key", pushEventBean.getSecretKey()).put(file)).get("code").getAsInt();
        } catch (Exception e) {
            Logger.error(TAG, "push file failed", e);
            onResponseListener.onPushFailed();
            return;
        }
        VideoEventTask.answer(onResponseListener, code);
    }
}
