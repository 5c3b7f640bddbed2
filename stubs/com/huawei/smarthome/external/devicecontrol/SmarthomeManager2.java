/*
 * Stand-in for the smart-home host app that the plug-in runs in (its plug-in API). It binds the
 * plug-in, hands out an HMS code for the host's signed-in account (stubs/seed.json: "host" names
 * the account, whose hms_code the platform stand-in turns into a token), keeps the notification
 * switches and the infrared controllers in memory, and answers each call through its callback.
 * openPlugin opens the plug-in for one of the host's devices (devices[].hilink_id) as the host does,
 * handing it the devices that the host lists for its signed-in account (owned or shared with it).
 * bindRemoteControl binds the plug-in's remote-control service, through which the host then shows
 * a push message (messages[] of the seed), opens a message, pre-authorises, deletes devices,
 * starts a video call or makes the plug-in leave, as the host does without opening the plug-in.
 */
package com.huawei.smarthome.external.devicecontrol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.smarthome.plugin.communicate.ICallback;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;
import com.zendanor.video.remote.RemoteControlService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.platform.PlatformServer;

public class SmarthomeManager2 {

    public static final String PLUGIN_ACTIVITY = "com.garviza.video.plugin.playback.SpecialVideoActivity";
    public static final String PLUGIN_PACKAGE = "com.garviza.video.plugin";
    public static final String REMOTE_CONTROL_SERVICE = "com.zendanor.video.remote.RemoteControlService";
    static final int NOT_BOUND = -1;
    static final int NOT_FOUND = -2;

    private static SmarthomeManager2 instance;

    /** The host's signed-in account, null when nobody is signed in. */
    public JsonObject account;
    final JsonArray devices;
    final JsonArray messages;
    /** The plug-in's remote-control service, once bound. */
    public RemoteControlService.DeleteDeviceContext remoteControl;
    /** The host's push notification switch of each device, by the host's device id. */
    public final Map<String, Boolean> notifications = new HashMap<>();
    /** The infrared controllers that the plug-in added, by id. */
    private final Map<String, JsonObject> irControllers = new LinkedHashMap<>();
    private String boundPackage;
    /** The names of the cameras' presets, by the host's device id and the preset id: "id/preset". */
    public final Map<String, String> pspNames = new HashMap<>();

    SmarthomeManager2(JsonObject seed) {
        devices = seed.getAsJsonArray("devices");
        messages = seed.getAsJsonArray("messages");
        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("user_id").equals(seed.getAsJsonObject("host").get("account"))) {
                account = element.getAsJsonObject();
            }
        }
    }

    public static synchronized SmarthomeManager2 getInstance(Context context) {
        if (instance == null) {
            try {
                instance = new SmarthomeManager2(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(PlatformServer.SEED)),
                        StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException(PlatformServer.SEED, e);
            }
        }
        return instance;
    }

    /**
     * The host hands its manager out by the plug-in's package or an access token alike.
     */
    public static SmarthomeManager2 getInstance(String token) {
        return getInstance((Context) null);
    }

    /**
     * Starts the plug-in's screen for the host's device, with what the host knows of it.
     */
    public void openPlugin(Context context, String hilinkId) {
        Intent intent = new Intent().setClassName(context, PLUGIN_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("devId", hilinkId);
        if (account != null) {
            intent.putExtra("userName", account.get("trd_name").getAsString());
        }
        JsonObject device = device(hilinkId);
        if (device != null) {
            intent.putExtra("devName", device.get("like_name").getAsString());
            intent.putExtra("isOwner", account != null && device.get("owner").equals(account.get("user_id")));
            intent.putExtra("faceRecognize", device.has("frs"));
            if (device.has("mac")) {
                intent.putExtra("mac", device.get("mac").getAsString());
            }
        }
        intent.putExtra("devList", accountDevices().toString());
        context.startActivity(intent);
    }

    /**
     * The host's devices of the signed-in account, as the plug-in's device list takes them: the
     * host's id, its name and the id of its cloud.
     */
    JsonArray accountDevices() {
        JsonArray list = new JsonArray();
        for (JsonElement element : devices) {
            JsonObject device = element.getAsJsonObject();
            if (account != null && (device.get("owner").equals(account.get("user_id"))
                    || device.getAsJsonObject("shares").has(account.get("user_id").getAsString()))) {
                JsonObject info = new JsonObject();
                info.add("device_id", device.get("hilink_id"));
                info.add("like_name", device.get("like_name"));
                info.add("trd_cloud_devid", device.get("device_id"));
                list.add(info);
            }
        }
        return list;
    }

    public void bindService(Context context, String pluginPackage, ICallback callback) {
        if (context != null && !pluginPackage.equals(context.getPackageName())) {
            callback.onFailure(NOT_FOUND, "no such plug-in", pluginPackage);
            return;
        }
        boundPackage = pluginPackage;
        callback.onSuccess(0, "bind success", pluginPackage);
    }

    /**
     * The code is given as the message of onSuccess.
     */
    public void getHmsCode(ICallback callback, String appId) {
        if (boundPackage == null) {
            callback.onFailure(NOT_BOUND, "service not bound", "");
        } else if (account == null) {
            callback.onFailure(NOT_FOUND, "no account signed in", "");
        } else {
            callback.onSuccess(0, account.get("hms_code").getAsString(), appId);
        }
    }

    public void setNotification(String deviceId, boolean enable, ICallback callback) {
        if (device(deviceId) == null) {
            callback.onFailure(NOT_FOUND, "no such device", deviceId);
            return;
        }
        notifications.put(deviceId, enable);
        callback.onSuccess(0, "", String.valueOf(enable));
    }

    /**
     * Whether the host pushes the device's messages (on until set off), as the response: "true" or
     * "false".
     */
    public void getNotification(String deviceId, ICallback callback) {
        if (device(deviceId) == null) {
            callback.onFailure(NOT_FOUND, "no such device", deviceId);
            return;
        }
        callback.onSuccess(0, "", String.valueOf(!Boolean.FALSE.equals(notifications.get(deviceId))));
    }

    /**
     * The controllers, as a JSON array, in the response.
     */
    public void syncIRController(String hubMac, ICallback callback) {
        JsonArray list = new JsonArray();
        for (JsonObject controller : irControllers.values()) {
            list.add(controller);
        }
        callback.onSuccess(0, "", list.toString());
    }

    /**
     * A controller joins the home of the signed-in account: with nobody signed in, the host refuses.
     */
    public void addIRController(String controllerId, String type, String brand, String room, String deviceName, ICallback callback) {
        if (account == null) {
            callback.onFailure(NOT_FOUND, "no account signed in", controllerId);
            return;
        }
        JsonObject controller = new JsonObject();
        controller.addProperty("id", controllerId);
        controller.addProperty("type", type);
        controller.addProperty("brand", brand);
        controller.addProperty("room", room);
        controller.addProperty("name", deviceName);
        irControllers.put(controllerId, controller);
        callback.onSuccess(0, "", controller.toString());
    }

    public void modifyIRControllerInfo(String controllerId, String name, String room, ICallback callback) {
        JsonObject controller = irControllers.get(controllerId);
        if (controller == null) {
            callback.onFailure(NOT_FOUND, "no such controller", controllerId);
            return;
        }
        controller.addProperty("name", name);
        controller.addProperty("room", room);
        callback.onSuccess(0, "", controller.toString());
    }

    public void delIRController(String controllerId, ICallback callback) {
        if (irControllers.remove(controllerId) == null) {
            callback.onFailure(NOT_FOUND, "no such controller", controllerId);
        } else {
            callback.onSuccess(0, "", controllerId);
        }
    }

    public void bindRemoteControl(Context context) {
        context.bindService(new Intent().setClassName(context, REMOTE_CONTROL_SERVICE), new RemoteControlConnection(),
                Context.BIND_AUTO_CREATE);
    }

    /**
     * A push message came from the platform: the host hands it on as it came, made the message's
     * seconds ago.
     */
    public void pushMessage(String msgId) {
        for (JsonElement element : messages) {
            if (element.getAsJsonObject().get("push_id").getAsString().equals(msgId)) {
                JsonObject msg = element.getAsJsonObject().deepCopy();
                msg.addProperty("create_time", System.currentTimeMillis() - msg.get("ago_s").getAsLong() * 1000);
                remoteControl.pushMessage(msg.toString());
            }
        }
    }

    public void openMessage(String hilinkId, String msgId) {
        remoteControl.openMessage(hilinkId, msgId);
    }

    public void preAuth(IRemoteControlCallback callback) {
        remoteControl.preAuth(callback);
    }

    public void deleteDevices(List<String> hilinkIds, IRemoteControlCallback callback) {
        remoteControl.deleteDevices(PLUGIN_PACKAGE, hilinkIds, callback);
    }

    /**
     * The device calls: the host passes on its platform id and its name.
     */
    public void startVoipCall(String hilinkId) {
        remoteControl.startVoipCall(PLUGIN_PACKAGE, platformId(hilinkId), device(hilinkId).get("like_name").getAsString());
    }

    public String platformId(String hilinkId) {
        return device(hilinkId).get("device_id").getAsString();
    }

    /**
     * The devices were removed from the host.
     */
    public void exitPlugin(List<String> hilinkIds) {
        remoteControl.exitPlugin(hilinkIds);
    }

    class RemoteControlConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remoteControl = (RemoteControlService.DeleteDeviceContext) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remoteControl = null;
        }
    }

    public void modifyPspName(String deviceId, String pspId, String name, ICallback callback) {
        if (device(deviceId) == null) {
            callback.onFailure(NOT_FOUND, "no such device", deviceId);
            return;
        }
        pspNames.put(deviceId + "/" + pspId, name);
        callback.onSuccess(0, "", name);
    }

    JsonObject device(String hilinkId) {
        for (JsonElement element : devices) {
            if (element.getAsJsonObject().get("hilink_id").getAsString().equals(hilinkId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
