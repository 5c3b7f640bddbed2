/*
 * Checks the full install path against a locally started PlatformServer. Velravik.install opens
 * the device SDK once its servers are known, and the DNS result maps the video policy host to the
 * loopback address. A command then reaches the camera, lines appear under the Velravik-EUC tag,
 * and destroy closes the SDK again.
 */
package com.velravik.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.resolver.DnsResolver;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.platform.entity.device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    @Test
    public void installOpensTheDeviceSdkAndDestroyClosesIt() throws Exception {
        SdkManager sdk = SdkManager.get();
        // Closes any SDK an earlier test opened, so the open seen below can only come from
        // install.
        sdk.closeSdk();
        PlatformServer server = PlatformServer.start();
        try {
            Velravik.get().install(new SdkBuilder(RuntimeEnvironment.getApplication(), true));
            // The device servers come from the platform's policy look-up, answered on the main thread.
            for (int i = 0; !isOpen(sdk); i++) {
                // This allows 100 rounds of 50 ms each, about five seconds, before giving up.
                if (i == 100) fail("install did not open the device SDK");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("127.0.0.1", DnsResolver.getInstance().getDnsResult().get("video-policy.ictun.com"));
            Device device = new Device();
            device.setDeviceId("C314000001");
            assertEquals("1.0.180201", sdk.command().getBaseInfo(device.getCmdDeviceInfo(), new GetBaseInfoRequest())
                    .toBlocking().first().getApi_ver());
            assertFalse(ShadowLog.getLogsForTag("Velravik-EUC").isEmpty());
            Velravik.get().destroy();
            assertFalse(isOpen(sdk));
        } finally {
            server.stop();
        }
    }

    /**
     * cbDispatcher throws UnsupportedOperationException while the SDK is closed, so a call that
     * returns means it is open.
     */
    private static boolean isOpen(SdkManager sdk) {
        try {
            sdk.cbDispatcher();
            return true;
        } catch (UnsupportedOperationException e) {
            return false;
        }
    }
}
