/*
 * Tests the application's reLogin against the platform test base. A known host device id ends in
 * success: a stored token, and the device list and deviceId set to the platform's id. An unknown
 * id fails and keeps the given id, but the token is still stored with the account id.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;

import org.junit.Test;

public class ReLoginTest extends PlatformTestBase {

    private final VelravikApplication application = VelravikApplication.getInstance();

    @Test
    public void reLoginStoresTheTokenAndCorrectsTheIds() throws Exception {
        reLogin("hw-dev-0001");

        assertTrue(application.reLoginSuccess);
        assertEquals("C314000001", application.deviceId);
        assertEquals(1, application.plugDevInfoList.size());
        assertEquals("C314000001", ((PlugDevInfo) application.plugDevInfoList.get(0)).getDevice_id());
        // The token is fields joined by @#,#@. The test checks the access key, field 2, the
        // account id and the user id.
        String[] token = storedToken().split("@#,#@");
        assertEquals("ak-u1001", token[0]);
        assertEquals("6", token[2]);
        assertEquals(application.getAccountId(), token[4]);
        assertEquals("u1001", token[5]);
        assertNotNull(DeviceCache.getInstance().getDevice("C314000001"));
    }

    @Test
    public void tokenStaysStoredWhenTheHostIdIsUnknown() throws Exception {
        reLogin("hw-unknown");

        assertFalse(application.reLoginSuccess);
        assertEquals("hw-unknown", application.deviceId);
        assertEquals(application.getAccountId(), storedToken().split("@#,#@")[4]);
    }

    /**
     * Runs the re-login as the plug-in's screen does, off the main thread, until it returns.
     */
    private void reLogin(String hostDeviceId) throws Exception {
        application.deviceId = hostDeviceId;
        // reLogin runs on its own thread while idleMainUntil runs the main looper, so work it
        // posts there can finish before the thread ends.
        Thread thread = new Thread(() -> {
            try {
                application.reLogin();
            } catch (InterruptedException ignored) {
            }
        });
        thread.start();
        idleMainUntil(() -> !thread.isAlive());
    }

    private String storedToken() {
        return application.getSharedPreferences("token_store", Context.MODE_PRIVATE).getString("token", "");
    }
}
