package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velravik.libanalytics.http.Constant;
import com.velravik.libanalytics.http.EventManagerTest;
import com.velravik.libanalytics.http.enums.ActionType;
import com.velravik.libanalytics.http.enums.PeckerAction;
import com.velravik.libanalytics.http.enums.PeckerCategory;
import com.velravik.libanalytics.http.enums.PeckerType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLogCacheTest {

    private final AnalyticsLogCache cache = AnalyticsLogCache.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void emptyTheBuffers() {
        cache.getDeviceLogQueue().clear();
        cache.getInitLogs().clear();
        cache.getDrawingLogs().clear();
        cache.getLoginLogs().clear();
    }

    @Test
    public void linesAreKeptPerFlowWithTheirPrefix() {
        cache.addDrawingLog("decoder ready");
        cache.addLoginLog("token stored");
        cache.addDeviceLog("frame timeout");

        assertEquals(1, cache.getDrawingLogs().size());
        assertTrue(cache.getDrawingLogs().get(0).matches("插件全景绘制日志  :[-\\d]{19}:decoder ready"));
        assertEquals(1, cache.getLoginLogs().size());
        assertEquals("设备日志         :frame timeout", cache.getDeviceLogQueue().peek());
    }

    @Test
    public void deviceQueueDropsTheOldestLineAndInitLinesStopAtTheirCap() {
        for (int i = 0; i <= 3000; i++) {
            cache.addDeviceLog("line" + i);
        }
        assertEquals(3000, cache.getDeviceLogQueue().size());
        assertTrue(cache.getDeviceLogQueue().peek().endsWith(":line1"));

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
    public void reportFileIsNamedForP95AndDeletedWhenNoPushUrlComes() throws Exception {
        cache.addDeviceLog("frame timeout");
        File file = new File(cache.saveReportFile(context, null));
        assertEquals(new File(context.getExternalFilesDir(null), "Log/hqplugin_analytics"), file.getParentFile());
        assertTrue(file.getName().matches("live_video_p95-\\d+\\.log"));
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("frame timeout"));

        String collectUrl = Constant.COLLECT_URL;
        try (ServerSocket closed = new ServerSocket(0)) {
            Constant.COLLECT_URL = "http://127.0.0.1:" + closed.getLocalPort();
        }
        try {
            cache.requestPushUrl(1000L, 6500L, "dev1", "user1", -30001, file.getPath(), "超时", "");
            EventManagerTest.waitUntil(() -> !file.exists());
        } finally {
            Constant.COLLECT_URL = collectUrl;
        }
    }

    @Test
    public void eventBeforeInitFailsAndDeletesTheFile() throws Exception {
        EventManagerTest.uninit();
        File file = new File(cache.saveReportFile(context, null));
        cache.reportVideoEvent(1000L, "dev1", "user1", 6500L, PeckerType.EVENT_TYPE_BIG, PeckerCategory.EVENT_TYPE_VIDEO,
                PeckerAction.EVENT_TYPE_WATCH, ActionType.EVENT_TYPE_LIVE_VIDEO_P95, 2, "startVideo", "http://host/up?x=1",
                -30001, "", file.getPath(), "key", "");
        EventManagerTest.waitUntil(() -> !file.exists());
    }
}
