/*
 * A Glide DataFetcher for a device clip's push thumbnail that runs a PushThumbLoader directly on
 * the thread Glide calls loadData from. cancel only logs, so a load that is already running
 * continues.
 */
package com.zendanor.video.thumb.fetch;

import androidx.annotation.NonNull;

import com.garviza.foundation.log.Logger;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.zendanor.video.clip.source.DeviceClipSource;
import com.zendanor.video.snapdownload.PushThumbLoader;

import java.io.InputStream;

public class SdPushMessageFetcher implements DataFetcher<InputStream> {

    private static final String TAG = "SDPPFetcher";
    private final DeviceClipSource msg;

    public SdPushMessageFetcher(DeviceClipSource msg) {
        this.msg = msg;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Logger.info(TAG, "loadData, msg=" + msg);
        // run() is called directly rather than handed to an executor, so loadData returns only
        // after the loader has finished.
        new PushThumbLoader(callback, msg).run();
    }

    @Override
    public void cleanup() {

    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void cancel() {
        Logger.info(TAG, "cancel load msg=" + msg);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
