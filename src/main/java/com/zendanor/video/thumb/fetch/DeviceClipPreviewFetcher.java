/*
 * A Glide DataFetcher that loads a device clip preview by submitting one PreviewRequest to the
 * shared DeviceApiClient together with Glide's callback. The request is built once from the clip
 * source's device id, so loadData and cancel refer to the same object.
 */
package com.zendanor.video.thumb.fetch;

import androidx.annotation.NonNull;

import com.garviza.foundation.log.Logger;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.velravik.sdk.device.bean.AlertMsg;
import com.velravik.sdk.device.service.request.PreviewRequest;
import com.zendanor.video.clip.source.DeviceClipSource;
import com.zendanor.video.preview.queue.DeviceApiClient;

import java.io.InputStream;

public class DeviceClipPreviewFetcher implements DataFetcher<InputStream> {

    private final static String TAG = "DeviceClipPreviewFetcher";
    private DeviceClipSource device;
    private final PreviewRequest request;


    public DeviceClipPreviewFetcher(DeviceClipSource device) {
        this.device = device;
        AlertMsg alertMsg = new AlertMsg(device.getDeviceId());
        // Keeping a single instance lets cancelRequest find the exact entry that submit queued.
        request = new PreviewRequest(alertMsg);
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Logger.info(TAG, "submit request" + request);
        // Results reach Glide only through the callback handed to the client; this method returns
        // immediately.
        DeviceApiClient.INSTANCE.submit(request, callback);
    }

    @Override
    public void cleanup() {

    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        // Glide's cache strategies treat this as data fetched from a remote source.
        return DataSource.REMOTE;
    }

    @Override
    public void cancel() {
        Logger.info(TAG, "cancel request" + request);
        // Withdraws the queued request and its timeout through the client.
        DeviceApiClient.INSTANCE.cancelRequest(request);
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
