/*
 * A Glide DataFetcher for a push message's thumbnail. loadData runs a VideoThumbTask for the
 * message on the shared TaskExecutor, and that task reports to Glide's callback. cancel stops the
 * task both through the executor and through the task itself.
 */
package com.zendanor.video.thumb.fetch;

import android.content.Context;

import com.garviza.foundation.log.Logger;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.image.TaskExecutor;

import java.io.InputStream;

public class PushMessageFetcher implements DataFetcher<InputStream> {

    private static final String TAG = "PPFetcher";

    private final Context context;
    private final PushMsg pushMsg;

    /**
     * Null until loadData runs, so a cancel that comes first does nothing.
     */
    private VideoThumbTask loader;

    public PushMessageFetcher(Context context, PushMsg pushMsg) {
        this.context = context.getApplicationContext();
        this.pushMsg = pushMsg;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Logger.info(TAG, "loadData id=" + pushMsg.getDeviceId() + ":" + pushMsg.getCreateTime());
        // A new task is created for each load, and only the latest one is kept for cancel.
        loader = new VideoThumbTask(callback, pushMsg);
        TaskExecutor.getInstance().execute(loader);
    }

    @Override
    public void cleanup() {

    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void cancel() {
        Logger.info(TAG, "cancel load id=" + pushMsg.getDeviceId() + ":" + pushMsg.getCreateTime());
        if (loader != null) {
            // Cancels through the executor and also signals the task itself, which stops its
            // subscription and any decoding in progress.
            TaskExecutor.getInstance().cancel(loader);
            loader.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
