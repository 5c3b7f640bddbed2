package com.velravik.player.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import app.AnalyticsLogCache;

import com.google.gson.JsonObject;
import com.velravik.player.SPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveVideoTest extends PlayerTestBase {
    private SPlayer view;
    private VideoPlayer player;

    @Before
    public void startLive() throws Exception {
        view = new SPlayer(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 64, 36);
        player = new VideoPlayer(view, this);
        player.setDevice(device);
        player.startVideo(new UniqueId.ArrayKey(new int[]{1}), 1, this, null);
        until(() -> saw("video RUNNING"));
    }

    private int shownColor() {
        Bitmap screen = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        return screen.getPixel(2, 2);
    }

    @Test
    public void framesOfTheCameraAreShownAndStopClosesItsStream() throws Exception {
        assertEquals("[video STARTING, video STARTED, video RUNNING]", states.toString());
        assertEquals(0xFF3366CC, shownColor());

        player.stopVideo();
        until(() -> answered("CloseConn", 0) == 1);
        assertEquals("video STOPPED", states.get(3));
        assertEquals(1, answered("StartVideo", 0));
    }

    @Test
    public void framesThatStopAreAskedForAgain() throws Exception {
        states.clear();
        camera.answer("VIDEO", "CloseConn", new JsonObject());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SPlayer.FRAME_TIMEOUT_MS));
        until(() -> saw("video RUNNING"));

        assertEquals(2, answered("StartVideo", 0));
        assertEquals("[video RUNNING]", states.toString());
        assertTrue(AnalyticsLogCache.getInstance().getDeviceLogQueue().toString().contains("进行重试"));
    }

    @Test
    public void lostCameraIsReportedWithItsLog() throws Exception {
        camera.setState("offline");
        until(() -> disconnected);
        assertTrue(saw("force DIS_CONNECTED"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SPlayer.FRAME_TIMEOUT_MS));
        until(() -> !server.analytics.files.isEmpty());
        assertEquals(5, answered("StartVideo", 3001));
        boolean reported = false;
        for (JsonObject event : server.analytics.events) {
            reported |= event.toString().contains("-30001");
        }
        assertTrue(reported);
    }
}
