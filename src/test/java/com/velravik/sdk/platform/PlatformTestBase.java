package com.velravik.sdk.platform;

import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.exception.UnInstalledException;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import standin.platform.PlatformServer;

import static org.junit.Assert.fail;

/**
 * Runs each test against a fresh platform stand-in, with the SDK installed as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestBase {

    protected PlatformServer server;

    @Before
    public void startPlatform() throws Exception {
        server = PlatformServer.start();
        Velravik.get().install(new SdkBuilder(RuntimeEnvironment.getApplication(), false));
    }

    @After
    public void stopPlatform() {
        try {
            Velravik.get().destroy();
        } catch (UnInstalledException e) {
            // The test closed the plug-in, which tore the SDK down.
        }
        // The next test's plug-in starts with no devices known, as a new process does.
        DeviceCache.getInstance().release();
        server.stop();
    }

    protected static ProduceAccessTokenResult login(String code) {
        return AccountService.getService().produceAccessToken(1006, AccountType.HUAWEI, code, 0, 0, "app", "", "",
                "C314000001", "sign", "100098", ThirdMode.CODE.getType()).toBlocking().single();
    }

    /**
     * Runs the main looper until the condition holds, for answers delivered on the main thread.
     */
    protected static void idleMainUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 2000 && !condition.call(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        org.junit.Assert.assertTrue("timed out", condition.call());
    }

    /**
     * The platform code of the call's error; fails when the call succeeds.
     */
    protected static int errorCode(Observable<?> call) {
        try {
            call.toBlocking().single();
        } catch (PlatformApiError e) {
            return e.getPlatformErrorCode();
        }
        fail("no platform error");
        return 0;
    }
}
