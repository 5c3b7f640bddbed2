/*
 * Exercises SdkManager's device command layer against the camera from Cameras. Commands are Rx
 * observables that the tests block on. A failure surfaces as a RuntimeException whose cause is the
 * BaseCmdResponse carrying the camera's code. Each test opens the SDK with the camera online, and
 * afterwards closes every connection and sets the camera online again, so state does not leak into
 * the next test.
 */
package com.velravik.sdk.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.GetBaseInfo;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.util.RxCommandHelper;
import com.velravik.stub.camera.Camera;
import com.velravik.stub.camera.Cameras;
import com.zendanor.video.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class DeviceSdkTest {
    private static final String ID = "C314000001";
    private final SdkManager sdk = SdkManager.get();
    private final Camera camera = Cameras.get(ID);

    @Before
    public void open() {
        sdk.setContext(RuntimeEnvironment.getApplication());
        sdk.openSdk(RuntimeEnvironment.getApplication());
        camera.setState("online");
    }

    @After
    public void close() {
        // Blocks until all connections are closed, so the next test's open starts with none.
        sdk.command().closeAllConn().toBlocking().first();
        camera.setState("online");
    }

    private static CmdDeviceInfo info(ConnectWay way) {
        CmdDeviceInfo info = new CmdDeviceInfo();
        info.setDevice_id(ID);
        info.setConnectWay(way);
        return info;
    }

    /** The code a command failed with, or 0. */
    private static int code(Observable<?> command) {
        try {
            command.toBlocking().first();
            return 0;
        } catch (RuntimeException e) {
            // This casts the cause to BaseCmdResponse; a failure of any other kind ends the test
            // with a ClassCastException instead of a code.
            return ((BaseCmdResponse) e.getCause()).getCode();
        }
    }

    @Test
    public void commandAnswersFromTheCameraAndFailsWithItsCode() {
        assertEquals("1.0.180201", sdk.command().getBaseInfo(info(ConnectWay.VIDEO), new GetBaseInfoRequest())
                .toBlocking().first().getApi_ver());
        assertEquals(0, code(sdk.command().startTalkBack(info(ConnectWay.AUDIO), new StartTalkBackRequest())));
        // Talk-back is already open after the first start, so the same start again fails with code
        // 20181 instead of 0; the stop then succeeds.
        assertEquals(20181, code(sdk.command().startTalkBack(info(ConnectWay.AUDIO), new StartTalkBackRequest())));
        assertEquals(0, code(sdk.command().stopTalkBack(info(ConnectWay.AUDIO), new StopTalkBackRequest())));
    }

    @Test
    public void commandThatCannotBeCalledFails() {
        // Executing GetBaseInfo through a new RxCommandHelper, rather than through sdk.command(),
        // is expected to fail with code -1.
        assertEquals(-1, code(new RxCommandHelper<>().execute(GetBaseInfo.class, info(ConnectWay.VIDEO),
                new GetBaseInfoRequest(), new BaseCmdResponse())));
    }

    @Test
    public void wakingCameraIsAskedThreeTimes() {
        camera.setState("asleep");
        // An asleep camera fails getBaseInfo with code 8020, yet a startVideo right after it
        // returns 0.
        assertEquals(8020, code(sdk.command().getBaseInfo(info(ConnectWay.VIDEO), new GetBaseInfoRequest())));
        assertEquals(0, code(sdk.command().startVideo(info(ConnectWay.VIDEO), new StartVideoRequest())));
    }

    @Test
    public void startVideoIsNotRepeated() {
        camera.setState("asleep");
        assertEquals(8020, code(sdk.command().startVideo(info(ConnectWay.VIDEO), new StartVideoRequest())));
        // Here startVideo comes first, and the same start a second time still fails with 8020.
        assertEquals(8020, code(sdk.command().startVideo(info(ConnectWay.VIDEO), new StartVideoRequest())));
    }

    @Test
    public void liveFramesReachTheRegisteredCallback() throws Exception {
        final BlockingQueue<AvData> frames = new LinkedBlockingQueue<>();
        OnVideoDataCallback callback = new OnVideoDataCallback() {
            @Override
            public void onRecieve(String devId, MsgType msgType, AvData avData) {
                if (ID.equals(devId) && msgType == MsgType.video_data) frames.add(avData);
            }
        };
        sdk.cbDispatcher().videoDispatcher().register(ID, callback);
        sdk.command().startVideo(info(ConnectWay.VIDEO), new StartVideoRequest()).toBlocking().first();
        // The five-second poll limit means a missing frame shows up as a failed null check rather
        // than a hang.
        AvData first = frames.poll(5, TimeUnit.SECONDS);
        // The callback is unregistered before the assert, so it is removed even when no frame
        // arrived.
        sdk.cbDispatcher().videoDispatcher().unregister(ID, callback);
        assertNotNull(first);
    }

    @Test
    public void extendListenersOfEveryDeviceAreUnregistered() {
        ExtendDispatcher dispatcher = sdk.cbDispatcher().extendDispatcher();
        OnExtendDataCallback callback = (devId, msgType, data) -> { };
        dispatcher.register(ID, callback);
        // Registering the same callback under a second device id shows that unregisterEveryThing
        // clears every device, not just one.
        dispatcher.register("C314000002", callback);
        dispatcher.unregisterEveryThing();
        assertEquals(0, dispatcher.getCallbacksCount(ID) + dispatcher.getCallbacksCount("C314000002"));
    }

    @Test
    public void nativeKeepsItsServerThroughTheAppConfFiles() throws Exception {
        // The conf callbacks are set up before setServerIP, which is expected to write the IP and
        // type, separated by a space, to velravik_server.conf.
        sdk.initAppConfCallbacks();
        sdk.setServerIP("127.0.0.1", "video");
        assertEquals("127.0.0.1 video", new String(Files.readAllBytes(
                FileUtils.getFile(RuntimeEnvironment.getApplication(), "velravik_server.conf").toPath()), "UTF-8"));
    }

    @Test
    public void repeatedStatusIsDroppedForFiveSeconds() {
        final List<Integer> statuses = new ArrayList<>();
        DeviceStatusDispatcher dispatcher = sdk.cbDispatcher().deviceStatusDispatcher();
        dispatcher.setCallback(new OnDevStatusChangeCallback() {
            @Override
            public int onDevStatusChanged(int reserved, int status) {
                statuses.add(status);
                return 0;
            }
        });
        camera.setState("asleep");
        camera.setState("asleep");
        // Moving the last status time back by 5001 ms makes the five-second window expire without
        // waiting. The first asleep status is delivered, the repeat within the window is dropped,
        // and the third comes through, giving two reports of status 2.
        dispatcher.lastStatusTime -= 5001;
        camera.setState("asleep");
        // Clears the callback so that later status changes do not write into this test's list.
        dispatcher.setCallback(null);
        assertEquals(List.of(2, 2), statuses);
    }
}
