/*
 * Static entry points that run event uploads off the caller's thread: each wraps the bean and
 * listener in its task, wraps that task in a FutureTask, and hands it to the shared PoolExecutor.
 * Any exception while building or submitting the task is only logged, so callers never see it and
 * the listener is not invoked from here.
 */
package com.velravik.libanalytics.http;

import com.garviza.foundation.log.Logger;
import com.velravik.libanalytics.http.bean.PushEventBean;
import com.velravik.libanalytics.http.bean.VideoEventBean;
import com.velravik.libanalytics.http.thread.PoolExecutor;

import java.util.concurrent.FutureTask;

/**
 * event统一入口
 */

public final class Event {

    private static final String TAG = "Event";

    public static void getPushUrlEvent(PushEventBean pushEventBean, OnNetResponseListener onResponseListener) {
        try {
            PeckerGetPushUrlEventTask peckerGetPushUrlEventTask = new PeckerGetPushUrlEventTask(pushEventBean, onResponseListener);
            // The null result is never read. The FutureTask records any exception the task throws
            // instead of letting it reach the pool thread.
            FutureTask<Object> futureTask = new FutureTask<>(peckerGetPushUrlEventTask, null);
            PoolExecutor.getInstance().execute(futureTask);
        } catch (Exception e) {
            Logger.error(TAG, "upload peckerGetPushUrlEvent", e);
        }

    }

    public static void pushCrashEvent(PushEventBean pushEventBean, OnNetResponseListener onResponseListener) {
        try {
            PushCrashEventTask pushCrashEventTask = new PushCrashEventTask(pushEventBean, onResponseListener);
            FutureTask<Object> futureTask = new FutureTask<>(pushCrashEventTask, null);
            PoolExecutor.getInstance().execute(futureTask);
        } catch (Exception e) {
            Logger.error(TAG, "pushCrashEvent", e);
        }
        
    }

    public static void videoEvent(VideoEventBean videoEventBean, OnNetResponseListener onResponseListener) {

        try {
            VideoEventTask videoEventTask = new VideoEventTask(videoEventBean, onResponseListener);
            FutureTask<Object> futureTask = new FutureTask<>(videoEventTask, null);
            PoolExecutor.getInstance().execute(futureTask);
        } catch (Exception e) {
            Logger.error(TAG, "upload videoEvent", e);

        }
    }

}
