package com.zendanor.video.preview.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.DataFetcher;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.AlertMsg;
import com.velravik.sdk.device.service.request.PreviewRequest;
import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.Test;

import java.io.InputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DeviceApiClientTest extends PlatformTestBase {

    @Test
    public void previewOfAnAlertComesBackAsAPicture() throws Exception {
        Device device = new Device();
        device.setDeviceId("C314000001");
        Velravik.get().getDeviceSdk().command();
        final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        DeviceApiClient.INSTANCE.setCurrentDevice(device);
        DeviceApiClient.INSTANCE.submit(new PreviewRequest(new AlertMsg("C314000001")), new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(@Nullable InputStream data) {
                results.add(BitmapFactory.decodeStream(data));
            }

            @Override
            public void onLoadFailed(Exception e) {
                results.add(e);
            }
        });
        Object result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = results.poll(50, TimeUnit.MILLISECONDS);
        }
        DeviceApiClient.INSTANCE.cleanup();
        assertNotNull(result);
        assertEquals(64, ((Bitmap) result).getWidth());
    }
}
