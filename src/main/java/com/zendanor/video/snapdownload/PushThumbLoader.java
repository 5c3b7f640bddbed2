package com.zendanor.video.snapdownload;

import android.graphics.Bitmap;

import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.clip.source.DeviceClipSource;
import com.zendanor.video.image.ThumbCache;
import com.zendanor.video.thumb.AlarmThumbTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The thumbnail of an SD card clip: from the cache, else the key frame at the clip's start that
 * the device plays for a snapshot, decoded and kept; Glide's callback gets it as PNG. One
 * snapshot at a time, as a device has one snapshot connection.
 */
public class PushThumbLoader extends AlarmThumbTask implements SnapDownloadTask.Callback {
    private final DataCallback<? super InputStream> callback;
    private final DeviceClipSource source;

    public PushThumbLoader(DataCallback<? super InputStream> callback, DeviceClipSource source) {
        super(BaseApplication.context, "sd-" + source, 10000);
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void run() {
        synchronized (PushThumbLoader.class) {
            super.run();
            if (!bitmapReady) {
                new SnapDownloadTask(source.getChannel(), (int) (source.getTime() / 1000),
                        DeviceCache.getInstance().getDevice(source.getDeviceId()).getCmdDeviceInfo(),
                        new SnapDataDispatcher(source.getDeviceId()), this).run();
            }
        }
        Bitmap thumb = ThumbCache.getInstance(context).get(id, DISPLAY_WIDTH, DISPLAY_HEIGHT);
        if (thumb == null) {
            callback.onLoadFailed(new IllegalStateException("no snapshot of " + source));
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.PNG, 100, png);
        callback.onDataReady(new ByteArrayInputStream(png.toByteArray()));
    }

    @Override
    public void onKeyFrame(AvData avData) {
        decodeFrame(4, avData.getTime_stamp(), avData.getKey_frame() == 1, avData.getData());
    }

    @Override
    public void onFailure(Throwable e) {
        notifyFailure(String.valueOf(e));
    }
}
