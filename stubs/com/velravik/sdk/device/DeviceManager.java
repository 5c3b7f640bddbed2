/*
 * Stand-in for the device SDK's native library (libvelravik_sdk_device.so) and its JNI class:
 * the native_* methods are written in Java. Commands are answered, and frames, extend data and
 * statuses are sent, by the simulated cameras of com.velravik.stub.camera.
 */
package com.velravik.sdk.device;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.AppConfCallback;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.stub.camera.Camera;
import com.velravik.stub.camera.Cameras;

import java.nio.charset.StandardCharsets;

/**
 * Routes the device SDK's native calls to simulated cameras: native_init restores the saved server
 * through the app conf callback and attaches itself to Cameras as their Link, and native_deinit
 * detaches it. native_command answers CloseAllConn by closing every camera, otherwise asks the
 * camera with that id, giving TIMEOUT when none exists, and logs and returns the answer under that
 * camera's lock. Anything the cameras send comes back through the Link methods to the registered
 * callback, or is dropped when none is registered. Several setters ignore their arguments and
 * report success.
 */
public class DeviceManager implements Camera.Link {
    /** The file, kept through the app conf callback, in which the server address survives. */
    private static final String SERVER_CONF = "velravik_server.conf";
    private static volatile boolean debug;
    private static volatile OnDebugListener debugListener;

    private OnVideoDataCallback videoCallback;
    private OnAudioDataCallback audioCallback;
    private OnExtendDataCallback extendCallback;
    private OnConnectionStatusCallback connectionCallback;
    private OnDevStatusChangeCallback statusCallback;
    private AppConfCallback appConfCallback;
    private String server;

    public static void nativeDebug(boolean on) {
        debug = on;
    }

    public static void nativeRegisterDebugListener(OnDebugListener listener) {
        debugListener = listener;
    }

    private static void debug(String text) {
        OnDebugListener listener = debugListener;
        if (debug && listener != null) listener.onDebug(text);
    }

    public int native_init(String cacheDir) {
        if (server == null && appConfCallback != null) {
            byte[] saved = appConfCallback.readDataFromFile(SERVER_CONF, 256);
            if (saved != null) server = new String(saved, StandardCharsets.UTF_8).trim();
        }
        Cameras.attach(this);
        debug("init cache=" + cacheDir + " server=" + server);
        return 0;
    }

    public int native_deinit() {
        Cameras.detach();
        debug("deinit");
        return 0;
    }

    public String native_libVersion() {
        return "velravik-sdk-device stand-in 1.0";
    }

    public int native_setServerIp(String serverIp, String serverAccount) {
        server = serverIp + " " + serverAccount;
        if (appConfCallback != null) {
            byte[] data = server.getBytes(StandardCharsets.UTF_8);
            appConfCallback.writeDataToFile(SERVER_CONF, data, data.length);
        }
        return 0;
    }

    public int native_setMode(int mode) {
        return 0;
    }

    public boolean native_setRelayInfo(String ip, int port) {
        return true;
    }

    public void native_setSakSsk(String sak, String ssk) {
    }

    public void native_setDdpSuite(int ddpSuite) {
    }

    public int native_setUserInfo(String user, String password, String imei, int authType) {
        return 0;
    }

    public int native_setWifiBssid(byte[] bssid) {
        return bssid.length == 6 ? 0 : -1;
    }

    public int native_setCookie(String cookie) {
        return 0;
    }

    public void native_trigupDateConn(int reserved) {
        // The cameras need no login to be renewed.
    }

    public void nSetAppConfCallback(AppConfCallback callback) {
        appConfCallback = callback;
    }

    public void native_registerVideoDataCallback(OnVideoDataCallback callback) {
        videoCallback = callback;
    }

    public void native_registerAudioDataCallback(OnAudioDataCallback callback) {
        audioCallback = callback;
    }

    public void native_registerExtendDataCallback(OnExtendDataCallback callback) {
        extendCallback = callback;
    }

    public void native_registerConnStatusCallback(OnConnectionStatusCallback callback) {
        connectionCallback = callback;
    }

    public void native_registerDevStatusChangeCallback(OnDevStatusChangeCallback callback) {
        statusCallback = callback;
    }

    /**
     * Sends one command to a device over the given connection and returns its answer: JSON with
     * the response's fields and "code". closeAllConn goes to every device.
     */
    public String native_command(String devId, String connectWay, String cmd, String request) {
        JsonObject req = JsonParser.parseString(request).getAsJsonObject();
        Camera camera = "CloseAllConn".equals(cmd) ? null : Cameras.get(devId);
        // The answer is logged under the camera's lock, before its clock can send anything that the
        // command opened.
        synchronized (camera != null ? camera : Cameras.class) {
            JsonObject answer;
            if ("CloseAllConn".equals(cmd)) {
                Cameras.closeAll();
                answer = JsonParser.parseString("{\"code\":0}").getAsJsonObject();
            } else {
                answer = camera != null ? camera.answer(connectWay, cmd, req)
                        : JsonParser.parseString("{\"code\":" + Camera.TIMEOUT + "}").getAsJsonObject();
            }
            debug(cmd + " dev=" + devId + " conn=" + connectWay + " code=" + answer.get("code"));
            return answer.toString();
        }
    }

    @Override
    public void video(String devId, AvData frame) {
        if (videoCallback != null) videoCallback.onRecieve(devId, MsgType.video_data, frame);
    }

    @Override
    public void audio(String devId, AvData frame) {
        if (audioCallback != null) audioCallback.onRecieve(devId, MsgType.audio_data, frame);
    }

    @Override
    public void extend(String devId, byte[] data) {
        if (extendCallback != null) extendCallback.onRecieve(devId, MsgType.dana_data, data);
    }

    @Override
    public void connection(String devId, int status) {
        if (connectionCallback != null) connectionCallback.onChanged(devId, status);
    }

    @Override
    public void status(int status) {
        if (statusCallback != null) statusCallback.onDevStatusChanged(0, status);
    }
}
