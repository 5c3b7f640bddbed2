/*
 * Drives a crash through XCrashHandlerUtils end to end. After the SDK starts and the handler is
 * installed, an uncaught exception is passed on to the handler that was the default before. It is
 * also written as a dump under the app's external Log folder. Later it is sent to the local
 * PlatformServer's analytics collector as a Crash event, after which the dump file is gone.
 */
package com.velravik.libanalytics.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.velravik.libanalytics.http.EventManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class XCrashHandlerUtilsTest {

    @Test
    public void crashIsSavedHandedOnAndReportedLater() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // This is installed before init, so XCrashHandlerUtils finds it as the previous default
        // handler; the list records each exception handed on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        PlatformServer server = PlatformServer.start();
        try {
            EventManagerTest.startSdk();
            XCrashHandlerUtils.getInstance().init(context, "garviza-camera-plugin");
            IllegalStateException crash = new IllegalStateException("decoder lost");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertSame(crash, handedOn.get(0));
            File[] saved = new File(context.getExternalFilesDir(null), "Log").listFiles();
            assertEquals(1, saved.length);
            assertTrue(saved[0].getName().startsWith("garviza_plugin_crash_"));
            String dump = new String(Files.readAllBytes(saved[0].toPath()), "UTF-8");
            assertTrue(dump.contains("Plugin Identifier: garviza-camera-plugin"));
            assertTrue(dump.contains("IllegalStateException: decoder lost"));

            XCrashHandlerUtils.getInstance().reportSavedCrashStack();
            // Reporting finishes off the test thread, so this polls for up to ten seconds until
            // the dump is deleted and exactly one event has arrived.
            EventManagerTest.waitUntil(() -> !saved[0].exists() && server.analytics.events.size() == 1);
            JsonObject event = server.analytics.events.get(0);
            assertEquals("Crash", event.get("cmd").getAsString());
            assertTrue(event.get("detail").getAsString().contains("IllegalStateException: decoder lost"));
        } finally {
            server.stop();
            // Puts back the process-wide default handler, so the recording lambda does not outlive
            // this test.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
