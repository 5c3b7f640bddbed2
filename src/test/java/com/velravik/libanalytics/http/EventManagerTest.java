/*
 * Tests that EventManager starts only once, and holds helpers that other tests use to reset and
 * start the analytics SDK. uninit clears its static state by reflection. startSdk builds a config
 * and starts it against the collector URL derived from the plug-in config's platform URL.
 * waitUntil polls for work done on background threads.
 */
package com.velravik.libanalytics.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.garviza.config.PluginConfigManager;
import com.velravik.libanalytics.http.exception.EventException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {

    @Test
    public void startInitialisesOnceAndNothingWorksBefore() throws Exception {
        // Starts from the uninitialised state, since an earlier test in the same process may
        // already have started EventManager.
        uninit();
        try {
            EventManager.getAppConfig();
            fail("no EventException before init");
        } catch (EventException expected) {
        }
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig.AppConfigBuilder(app).app_id("plugin").build();
        String url = new PluginConfigManager(app).getPluginConfigInfo().getPlatformUrl() + "/analytics";
        new EventManager.Builder(app).setDebug(true).setPushUrl(url).setAppConfig(config).start();

        assertSame(config, EventManager.getAppConfig());
        assertSame(app, EventManager.getContext());
        assertEquals(url, Constant.COLLECT_URL);
        assertTrue(Constant.DEVELOP_MODE);

        // A second start with a new config is ignored, so the first config stays in place.
        new EventManager.Builder(app).setAppConfig(new AppConfig.AppConfigBuilder(app).build()).start();
        assertSame(config, EventManager.getAppConfig());
    }

    /**
     * Sets the SDK up as the plug-in does, sending to the collector under the settings file's
     * platformUrl.
     */
    public static AppConfig startSdk() throws Exception {
        uninit();
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig.AppConfigBuilder(app).app_id("garviza-plugin").app_type(1).build();
        new EventManager.Builder(app)
                .setPushUrl(new PluginConfigManager(app).getPluginConfigInfo().getPlatformUrl() + "/analytics")
                .setAppConfig(config).start();
        return config;
    }

    /**
     * Puts EventManager back to its state before init.
     */
    public static void uninit() throws Exception {
        // Stops any pending push first, so no push runs while the static fields are being cleared.
        EventManager.cancelEventPush();
        // Nulling these static fields makes getAppConfig throw EventException again, as the first
        // test expects before init.
        for (String name : new String[]{"mApp", "mAppConfig"}) {
            Field field = EventManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Waits up to ten seconds for the pool's tasks to make the condition true.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // This makes at most 100 checks 100 ms apart, so about ten seconds in all; the final
        // assert turns a timeout into a test failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
