package com.velravik.libanalytics.http;

import com.garviza.foundation.log.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.libanalytics.http.bean.VideoEventBean;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one event as JSON to COLLECT_URL/event. The collector answers {"code":0} when it keeps
 * the event; a nonzero code goes to onPushEorr, and any failure to reach it or read the answer
 * (EventException before init included) to onPushFailed.
 */
class VideoEventTask implements Runnable {

    private static final String TAG = "VideoEventTask";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final VideoEventBean videoEventBean;
    private final OnNetResponseListener onResponseListener;

    VideoEventTask(VideoEventBean videoEventBean, OnNetResponseListener onResponseListener) {
        this.videoEventBean = videoEventBean;
        this.onResponseListener = onResponseListener;
    }

    @Override
    public void run() {
        int code;
        try {
            code = post("/event", EventDecorator.generateVideoEventBean(videoEventBean)).get("code").getAsInt();
        } catch (Exception e) {
            Logger.error(TAG, "upload videoEvent failed", e);
            onResponseListener.onPushFailed();
            return;
        }
        answer(onResponseListener, code);
    }

    /**
     * Code 0 is a success, with the given strings; any other code is an error.
     */
    static void answer(OnNetResponseListener onResponseListener, int code, String... strings) {
        if (code == 0) {
            onResponseListener.onPushSuccess(strings);
        } else {
            onResponseListener.onPushEorr(code);
        }
    }

    /**
     * Posts the bean as JSON to COLLECT_URL followed by path.
     */
    static JsonObject post(String path, Object bean) throws IOException {
        return send(new Request.Builder().url(Constant.COLLECT_URL + path)
                .post(RequestBody.create(JSON, new Gson().toJson(bean))));
    }

    /**
     * Returns the JSON answer; an HTTP error status throws IOException.
     */
    static JsonObject send(Request.Builder request) throws IOException {
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
