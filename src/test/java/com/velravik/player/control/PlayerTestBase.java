package com.velravik.player.control;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.device.base.player.callback.TalkCallback;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.velravik.libanalytics.http.EventManagerTest;
import com.velravik.player.listener.PlayerListener;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.exception.UnInstalledException;
import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.OnDebugListener;
import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.stub.camera.Camera;
import com.velravik.stub.camera.Cameras;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays camera C314000001 of alice's account, with the platform and the camera stand-ins; keeps
 * the states the player reports and the commands the camera answers.
 */
public abstract class PlayerTestBase extends PlatformTestBase implements PlayerListener, TalkCallback, OnDebugListener {
    protected static final String ID = "C314000001";
    protected final Camera camera = Cameras.get(ID);
    protected final List<String> states = new CopyOnWriteArrayList<>();
    protected final List<String> commands = new CopyOnWriteArrayList<>();
    protected boolean disconnected;
    protected Device device;

    @Before
    public void openCamera() throws Exception {
        // ButterKnife takes no click until the main looper has run after the last one; a click of
        // an earlier test, whose looper is gone, must not hold this test's clicks back.
        Field debounced = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounced.setAccessible(true);
        debounced.setBoolean(null, true);
        EventManagerTest.startSdk();
        String token = login("hms-code-alice").getTrd_cloud_token();
        PlugDevInfo info = new PlugDevInfo();
        info.setDevice_id(ID);
        PlatformDeviceService.getInstance().getPlugDeviceListInfo(1034, 2, token, "app", null,
                Collections.singletonList(info)).toBlocking().single();
        device = DeviceCache.getInstance().getDevice(ID);
        Velravik.get().getDeviceSdk().command();
        camera.setState("online");
        DeviceManager.nativeDebug(true);
        DeviceManager.nativeRegisterDebugListener(this);
    }

    @After
    public void closeCamera() {
        DeviceManager.nativeDebug(false);
        // A page's picture still loading, such as a snapshot that waits for its camera, ends with the test.
        Glide.tearDown();
        try {
            Velravik.get().getDeviceSdk().command().closeAllConn().toBlocking().first();
        } catch (UnInstalledException e) {
            // The test closed the plug-in, which tore the SDK down.
        }
        Cameras.reset();
    }

    /**
     * Runs the main looper, its clock moving on as the app's would, until the condition holds.
     */
    protected static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * The microphone fills a buffer every 40 ms, as a real one does, until the source is cleared.
     */
    protected static void speakIntoTheMicrophone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
    }

    /**
     * The phone's network becomes the one of this type, and the app hears of it.
     */
    protected static void connect(int type, int subType) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subType, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected boolean saw(String state) {
        return states.contains(state);
    }

    /**
     * How many times the camera answered the command with the code.
     */
    protected int answered(String command, int code) {
        int count = 0;
        for (String line : commands) {
            if (line.startsWith(command + " dev=" + ID) && line.endsWith("code=" + code)) count++;
        }
        return count;
    }

    @Override
    public void onDebug(String line) {
        commands.add(line);
    }

    @Override
    public void setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
    }

    @Override
    public void setPlayState(UniqueId stream, PlayState state) {
        states.add("set " + state);
    }

    @Override
    public void updatePlayState(UniqueId stream, PlayState state) {
        states.add("audio " + state);
    }

    @Override
    public void forcePlayState(UniqueId stream, PlayState state) {
        states.add("force " + state);
    }

    @Override
    public void onTalkStateChanged(UniqueId stream, PlayState state) {
        states.add("talk " + state);
    }

    @Override
    public void onVideoStateChanged(UniqueId stream, PlayState state) {
        states.add("video " + state);
    }
}
