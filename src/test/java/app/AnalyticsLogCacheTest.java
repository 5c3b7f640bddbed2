/*
 * Robolectric tests of the analytics log cache singleton. They check that lines are kept per flow
 * with their prefix, that the device queue and the init list stay capped, that a flow is sent as
 * one event and then cleared, and that a saved log file is uploaded and deleted, even on failure.
 * Before each test the shared lists are cleared, and a local platform server and the analytics SDK
 * are started, so events and uploads land in server.analytics. The server stops after each test.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.velravik.libanalytics.http.Constant;
import com.velravik.libanalytics.http.EventManagerTest;
import com.velravik.libanalytics.http.enums.ActionType;
import com.velravik.libanalytics.http.enums.PeckerAction;
import com.velravik.libanalytics.http.enums.PeckerCategory;
import com.velravik.libanalytics.http.enums.PeckerType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLogCacheTest {

    /**
     * A singleton, so lines from one test stay unless start() clears them.
     */
    private final AnalyticsLogCache cache = AnalyticsLogCache.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();
    private PlatformServer server;

    @Before
    public void start() throws Exception {
        cache.getDeviceLogQueue().clear();
        cache.getInitLogs().clear();
        cache.getDrawingLogs().clear();
        cache.getLoginLogs().clear();
        server = PlatformServer.start();
        EventManagerTest.startSdk();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void linesAreKeptPerFlowWithTheirPrefix() {
        cache.addDrawingLog("decoder ready");
        cache.addLoginLog("token stored");
        cache.addDeviceLog("frame timeout");

        assertEquals(1, cache.getDrawingLogs().size());
        // The drawing line carries a 19-character stamp of digits and dashes between its prefix
        // and its text, while the device line has the text right after its prefix.
        assertTrue(cache.getDrawingLogs().get(0).matches("插件全景绘制日志  :[-\\d]{19}:decoder ready"));
        assertEquals(1, cache.getLoginLogs().size());
        assertEquals("设备日志         :frame timeout", cache.getDeviceLogQueue().peek());
    }

    @Test
    public void deviceQueueDropsTheOldestLineAndInitLinesStopAtTheirCap() {
        // 3001 lines go into a 3000-line queue, which pushes out line0, so line1 heads it.
        for (int i = 0; i <= 3000; i++) {
            cache.addDeviceLog("line" + i);
        }
        assertEquals(3000, cache.getDeviceLogQueue().size());
        assertTrue(cache.getDeviceLogQueue().peek().endsWith(":line1"));

        // Of 101 init lines, only 100 stay in the init list, yet init100 still ends up last in the
        // device queue. tryAddInitLog past the cap adds to neither.
        for (int i = 0; i <= 100; i++) {
            cache.addInitLog("init" + i);
        }
        cache.tryAddInitLog("dropped");
        assertEquals(100, cache.getInitLogs().size());
        List<String> queue = new ArrayList<>(cache.getDeviceLogQueue());
        assertTrue(queue.get(2999).endsWith(":init100"));
        assertFalse(queue.toString().contains("dropped"));
    }

    @Test
    public void flowIsReportedAsOneEventAndCleared() throws Exception {
        cache.addLoginLog("token stored");
        cache.addLoginLog("device list loaded");
        // The fourth argument is a time 1.5 s ahead, and the event's cost_time must come out at
        // least 1500 ms.
        cache.reportLoginLog(0L, "dev1", "user1", System.currentTimeMillis() + 1500, 1, "PlugGetDeviceInfo", 0);
        // Sending runs off the test thread, so the test waits until the server holds one event.
        EventManagerTest.waitUntil(() -> server.analytics.events.size() == 1);

        JsonObject event = server.analytics.events.get(0);
        assertEquals("login", event.get("pecker_action").getAsString());
        assertEquals("account", event.get("pecker_category").getAsString());
        assertEquals("dev1", event.get("device_id").getAsString());
        assertEquals("garviza-plugin", event.get("app_id").getAsString());
        assertTrue(event.get("cost_time").getAsInt() >= 1500);
        // (?s) lets .* cross newlines. The flow's lines must appear in the order added, each
        // ending in a newline.
        assertTrue(event.get("detail").getAsString().matches("(?s).*:token stored\n.*:device list loaded\n"));
        assertTrue(cache.getLoginLogs().isEmpty());
    }

    @Test
    public void p95ReportUploadsTheLogFileThenDeletesIt() throws Exception {
        cache.addDeviceLog("frame timeout");
        // With no name given, the file goes to Log/hqplugin_analytics under the app's external
        // files dir, named live_video_p95-<digits>.log.
        File file = new File(cache.saveReportFile(context, null));
        assertEquals(new File(context.getExternalFilesDir(null), "Log/hqplugin_analytics"), file.getParentFile());
        assertTrue(file.getName().matches("live_video_p95-\\d+\\.log"));

        long now = System.currentTimeMillis();
        // Start and end are 5500 ms apart, and that gap becomes the event's cost_time.
        cache.requestPushUrl(now - 5500, now, "dev1", "user1", -30001, file.getPath(), "超时", "");
        // The file's deletion ends the push, so waiting for it lets the asserts below see the
        // server's final state.
        EventManagerTest.waitUntil(() -> !file.exists());

        assertEquals(1, server.analytics.files.size());
        String uploaded = new String(server.analytics.files.values().iterator().next(), StandardCharsets.UTF_8);
        assertTrue(uploaded.contains("设备日志         :frame timeout"));
        JsonObject event = server.analytics.events.get(0);
        assertEquals("live_video_p95", event.get("action_type").getAsString());
        assertEquals(5500, event.get("cost_time").getAsInt());
        // detail holds the upload path with a hex id, not the log text.
        assertTrue(event.get("detail").getAsString().matches(".*/analytics/upload/[-0-9a-f]+"));
    }

    @Test
    public void aReportFileIsSavedWhileLinesAreAdded() throws Exception {
        // Saving a report while another thread adds 20000 DNS lines must not throw. The loop saves
        // and deletes files until the adder ends.
        Thread adder = new Thread(() -> {
            for (int i = 0; i < 20000; i++) {
                cache.addDnsLog("lookup" + i);
            }
        });
        adder.start();
        try {
            while (adder.isAlive()) {
                new File(cache.saveReportFile(context, null)).delete();
            }
        } finally {
            adder.join();
            cache.getDnsLogs().clear();
        }
    }

    @Test
    public void logFileIsDeletedOnEveryFailure() throws Exception {
        File refused = new File(cache.saveReportFile(context, null));
        // The server does not know this upload path, yet the file must still be deleted.
        cache.pushCrashReport(refused.getPath(), Constant.COLLECT_URL + "/upload/unknown", "key");
        EventManagerTest.waitUntil(() -> !refused.exists());

        File unreachable = new File(cache.saveReportFile(context, null));
        String collectUrl = Constant.COLLECT_URL;
        // The socket is closed before use, so its port refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            // The collector's host, at a port where nothing answers.
            Constant.COLLECT_URL = "http://" + URI.create(collectUrl).getHost() + ":" + closed.getLocalPort();
        }
        try {
            cache.requestPushUrl(1000L, 6500L, "dev1", "user1", -30001, unreachable.getPath(), "超时", "");
            EventManagerTest.waitUntil(() -> !unreachable.exists());
        } finally {
            Constant.COLLECT_URL = collectUrl;
        }

        // With analytics uninitialised, reportVideoEvent must still delete the file and send
        // nothing at all.
        EventManagerTest.uninit();
        File beforeInit = new File(cache.saveReportFile(context, null));
        cache.reportVideoEvent(1000L, "dev1", "user1", 6500L, PeckerType.EVENT_TYPE_BIG, PeckerCategory.EVENT_TYPE_VIDEO,
                PeckerAction.EVENT_TYPE_WATCH, ActionType.EVENT_TYPE_LIVE_VIDEO_P95, 2, "startVideo", collectUrl + "/upload/x?a=1",
                -30001, "", beforeInit.getPath(), "key", "");
        EventManagerTest.waitUntil(() -> !beforeInit.exists());
        assertTrue(server.analytics.events.isEmpty() && server.analytics.files.isEmpty());
    }
}
