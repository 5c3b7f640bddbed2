package com.zendanor.video.preview.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DeviceApiClientTest extends PlatformTestBase {
    private final Device device = new Device();

    @Before
    public void showDevice() {
        device.setDeviceId("C314000001");
        Velravik.get().getDeviceSdk().command();
        // The queue starts empty, whatever an earlier test left in it.
        DeviceApiClient.INSTANCE.cleanup();
        DeviceApiClient.INSTANCE.setCurrentDevice(device);
    }

    @After
    public void cleanup() {
        DeviceApiClient.INSTANCE.cleanup();
    }

    /**
     * Submits a preview of an alert of the device now; its picture's bytes or its failure come
     * into the queue.
     */
    private static BlockingQueue<Object> submit(PreviewRequest request) {
        final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        DeviceApiClient.INSTANCE.submit(request, new DataFetcher.DataCallback<InputStream>() {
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
        return results;
    }

    private static Object await(BlockingQueue<Object> results) throws InterruptedException {
        Object result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            // The worker's restart after a post is delayed; the clock moves on as the app's would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            result = results.poll(50, TimeUnit.MILLISECONDS);
        }
        return result;
    }

    private static int width(Object png) {
        byte[] bytes = (byte[]) png;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth();
    }

    @Test
    public void previewOfAnAlertComesBackAsAPicture() throws Exception {
        assertEquals(64, width(await(submit(new PreviewRequest(new AlertMsg("C314000001"))))));
    }

    @Test
    public void previewAskedAfterACleanupStillComesBack() throws Exception {
        submit(new PreviewRequest(new AlertMsg("C314000001")));
        // The page goes before the worker sends, and comes back.
        DeviceApiClient.INSTANCE.cleanup();
        DeviceApiClient.INSTANCE.setCurrentDevice(device);
        assertEquals(64, width(await(submit(new PreviewRequest(new AlertMsg("C314000001"))))));
    }

    @Test
    public void replyThatDoesNotParseFailsTheLoad() throws Exception {
        PreviewRequest request = new PreviewRequest(new AlertMsg("C314000001"));
        PreviewRequestWorker worker = DeviceApiClient.INSTANCE.worker;
        BlockingQueue<Object> results;
        // The worker's lock holds the request back until its reply, cut off inside its header, is
        // in.
        synchronized (worker) {
            results = submit(request);
            DeviceApiClient.INSTANCE.onRequestSuccess(request, new byte[4]);
        }
        assertTrue(await(results) instanceof Exception);
        // The queue goes on to send the request, which leaves the worker before the SDK goes with
        // the test. The lock is free once the send is posted.
        while (!worker.requestQueue.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        synchronized (worker) {
        }
        shadowOf(worker.getLooper()).idle();
    }
}
