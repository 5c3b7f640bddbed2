package com.garviza.video.plugin.c314.player.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import app.VelravikApplication;

import com.garviza.foundation.storage.StorageUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.playback.PlaybackViewContract;
import com.garviza.video.plugin.c314.player.view.PlayerControllerView;
import com.velravik.player.SPlayer;
import com.velravik.player.control.PlayerTestBase;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.zendanor.video.cloud.control.VideoSettingsModel;
import com.zendanor.video.playback.mode.VideoMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player as the live page joins it: its SPlayer and player bar, and the page, which keeps
 * what it is told.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerPresenterTest extends PlayerTestBase implements InvocationHandler {
    private static final String RUNNING = "onPlayStateChanged[" + ID + ", RUNNING]";
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> told = new CopyOnWriteArrayList<>();
    private SPlayer splayer;
    private PlayerControllerView bar;
    private PlayerPresenter presenter;

    @Before
    public void openPage() {
        VelravikApplication.getInstance().deviceId = ID;
        connect(ConnectivityManager.TYPE_WIFI, 0);
        splayer = new SPlayer(context, null);
        splayer.setLayoutParams(new ViewGroup.LayoutParams(64, 36));
        bar = new PlayerControllerView(context, null);
        PlaybackViewContract page = (PlaybackViewContract) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PlaybackViewContract.class}, this);
        presenter = new PlayerPresenter(page, VideoMode.ONLINE_IPC, splayer, bar);
        presenter.setDeviceId(ID);
        presenter.setVideoSize(64, 36);
    }

    @After
    public void closePage() {
        presenter.release(ID);
        presenter.destroy(true);
    }

    @Override
    public Object invoke(Object page, Method method, Object[] args) {
        told.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
        return method.getReturnType() == boolean.class ? false : null;
    }

    private void playLive() throws Exception {
        presenter.onResume();
        until(() -> told.contains(RUNNING));
    }

    private static Bitmap picture(String path) throws Exception {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void snapshotAndRecordingAreSavedInTheGalleryAndShown() throws Exception {
        playLive();
        presenter.capture(null);
        String snapshot = told.get(told.size() - 1);
        File snapshots = StorageUtil.getSnapshotDir(context, ID);
        String file = snapshots.listFiles()[0].getPath();
        assertEquals("showCaptureView[" + file + ", " + file + "]", snapshot);
        assertEquals(0xFF3366CC, picture(file).getPixel(2, 2) | 0x010000);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file));

        presenter.toggleRecord();
        assertTrue(presenter.isRecording());
        Thread.sleep(500);
        presenter.toggleRecord();
        File recording = StorageUtil.getRecordingDir(context, ID).listFiles()[0];
        File thumb = StorageUtil.getThumbDir(context, ID).listFiles()[0];
        assertTrue(recording.length() > 0);
        assertEquals("[setRecordingState[true], setRecordingState[false], showCaptureView[" + thumb + ", " + recording + "]]",
                told.subList(told.size() - 3, told.size()).toString());
    }

    @Test
    public void tapOnTheStoppedVideoPlaysItAgain() throws Exception {
        playLive();
        presenter.stopPlay(true);
        until(() -> told.contains("onPlayStateChanged[" + ID + ", STOPPED]"));
        told.clear();
        splayer.performClick();
        until(() -> told.contains(RUNNING));

        assertEquals(2, answered("StartVideo", 0));
        assertEquals("onPlayStateChanged[" + ID + ", STARTING]", told.get(0));
    }

    @Test
    public void talkSendsTheMicrophoneToTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        speakIntoTheMicrophone();
        try {
            playLive();
            presenter.toggleTalk();
            until(() -> answered("SendMediaData", 0) > 2);
            assertTrue(presenter.isTalking());
            presenter.toggleTalk();
            until(() -> told.contains("setTalkingState[STOPPED]"));
        } finally {
            ShadowAudioRecord.clearSource();
        }
        assertTrue(told.contains("setTalkingState[STARTED]"));
        assertEquals(1, answered("StopTalkBack", 0));
    }

    @Test
    public void asleepCameraStopsThePictureAndItsWakingPlaysItAgain() throws Exception {
        playLive();
        camera.setState("asleep");
        until(() -> told.contains("onDeviceStatusChanged[SLEEP]"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OnlineType.SLEEP, DeviceCache.getInstance().getDevice(ID).getOnlineType());
        assertEquals(false, presenter.isPlaying());
        told.clear();

        camera.setState("online");
        until(() -> told.contains(RUNNING));
        assertEquals(OnlineType.ONLINE, DeviceCache.getInstance().getDevice(ID).getOnlineType());
        assertTrue(told.contains("onDeviceStatusChanged[ONLINE]"));
        assertEquals(2, answered("StartVideo", 0));
    }

    @Test
    public void deviceThatThePlatformFindsOfflineIsToldOnce() throws Exception {
        presenter.setDeviceId("C314000005");
        presenter.onDataSynced();
        until(() -> told.contains("onDeviceOffline"));

        assertEquals(context.getString(R.string.first_offline_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mobileDataTipShowsForAWhileAndOnASwitchFromWifi() throws Exception {
        View tip;
        playLive();
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        tip = bar.findViewById(R.id.player_mobile_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        connect(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(View.GONE, tip.getVisibility());

        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        presenter.onPause();
        tip.setVisibility(View.GONE);
        presenter.onResume();
        assertEquals(View.VISIBLE, tip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void superQualityBringsTheLargerPicture() throws Exception {
        playLive();
        new VideoSettingsModel(ID).setVideoQuality(1);
        final File shot = File.createTempFile("shot", ".jpg");
        until(() -> {
            presenter.capture(shot.getPath());
            return picture(shot.getPath()).getWidth() == 128;
        });

        assertEquals(128, picture(shot.getPath()).getWidth());
        until(() -> context.getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(ID, 0) == 1);
        assertEquals(1, context.getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(ID, 0));
    }

    @Test
    public void landscapeFillsThePageAndPortraitGivesTheSizeBack() {
        Configuration config = new Configuration();
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        presenter.onConfigurationChanged(config);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splayer.getLayoutParams().height);

        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        presenter.onConfigurationChanged(config);
        assertEquals(36, splayer.getLayoutParams().height);
    }
}
