package com.zendanor.video.preview.queue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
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
                try {
                    results.add(data.readAllBytes());
                } catch (IOException e) {
                    results.add(e);
                }
            }

            @Override
            public void onLoadFailed(Exception e) {
                results.add(e);
            }
        });
        Object result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            // The worker's restart after a post is delayed; the clock moves on as the app's would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            result = results.poll(50, TimeUnit.MILLISECONDS);
        }
        DeviceApiClient.INSTANCE.cleanup();
        byte[] png = (byte[]) result;
        assertEquals(64, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }
}
