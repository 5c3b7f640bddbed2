/*
 * Checks that two JSON-channel requests to one device, each with its own transaction id, get their
 * replies back through one shared callback, keyed by that id. The device is put in the device
 * cache and the SDK's command side is started before anything is sent. The manager instance for
 * the device is unregistered once both replies are in.
 */
package com.zendanor.video.core.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class JsonCmdManagerTest extends PlatformTestBase {
    private static final String ID = "C314000001";

    /** A command of the device's JSON channel. */
    static class Cmd extends JsonCmd {
        final String cmd;

        Cmd(int transId, String cmd) {
            this.transId = transId;
            this.cmd = cmd;
        }
    }

    @Test
    public void eachReplyReachesTheCallbackOfItsRequest() throws Exception {
        Device device = new Device();
        device.setDeviceId(ID);
        DeviceCache.getInstance().putDevice(device);
        Velravik.get().getDeviceSdk().command();
        final Map<Integer, String> replies = new ConcurrentHashMap<>();
        // Two replies are expected, one per request. If both have not arrived within five seconds,
        // the await below returns false and the test fails.
        final CountDownLatch done = new CountDownLatch(2);
        JsonCmdManager.ResponseCallback callback = new JsonCmdManager.ResponseCallback() {
            @Override
            public void onResponse(int transId, String dataString) {
                // Keyed by transaction id, so a reply routed to the wrong request would be missing
                // or overwrite another, and the content checks below would catch it.
                replies.put(transId, dataString);
                done.countDown();
            }

            @Override
            public void onError(int transId, Throwable error) {
            }
        };
        JsonCmdManager.sendRequest(ID, new Cmd(7, "GetBaseInfo"), callback);
        JsonCmdManager.sendRequest(ID, new Cmd(8, "GetMotionTrack"), callback);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        JsonCmdManager.getInstance(ID).unregister();
        assertTrue(replies.get(7).contains("\"api_ver\":\"1.0.180201\""));
        assertTrue(replies.get(8).contains("\"motion_track\":0"));
        // Exactly two entries, so no reply arrived under any id other than 7 or 8.
        assertEquals(2, replies.size());
    }
}
