package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.velravik.libanalytics.crash.XCrashHandlerUtils;
import com.velravik.libanalytics.http.Constant;
import com.velravik.libanalytics.http.EventManager;
import com.velravik.libanalytics.http.EventManagerTest;
import com.velravik.sdk.Velravik;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * The plug-in's own application starts its SDKs: the device and platform SDK, analytics sending to
 * the settings file's platform, and the crash handler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VelravikApplication.class)
public class VelravikApplicationTest {

    /**
     * Starts the application with analytics as a new process has it, whatever an earlier test
     * left.
     */
    @BeforeClass
    public static void uninitAnalytics() throws Exception {
        EventManagerTest.uninit();
    }

    @Test
    public void startSetsUpTheSdks() {
        VelravikApplication application = VelravikApplication.getInstance();

        assertNotNull(Velravik.get().getDeviceSdk());
        assertEquals(application.getPluginConfigInfo().getPlatformUrl() + "/analytics", Constant.COLLECT_URL);
        assertSame(application, EventManager.getContext());
        assertSame(XCrashHandlerUtils.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    /**
     * Puts the process-wide SDKs back as the tests' application leaves them.
     */
    @After
    public void stopSdks() throws Exception {
        Velravik.get().destroy();
        EventManagerTest.uninit();
        Field previous = XCrashHandlerUtils.class.getDeclaredField("mDefaultHandler");
        previous.setAccessible(true);
        Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler) previous.get(XCrashHandlerUtils.getInstance()));
        Field reported = XCrashHandlerUtils.class.getDeclaredField("haveReported");
        reported.setAccessible(true);
        reported.setBoolean(XCrashHandlerUtils.getInstance(), false);
    }
}
