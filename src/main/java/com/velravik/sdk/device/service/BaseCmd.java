package com.velravik.sdk.device.service;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.sdk.device.DeviceManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * One device command. A subclass declares {@code call(CmdDeviceInfo, XxxRequest, XxxResponse)},
 * which RxCommandHelper finds by reflection, and sends itself under its class name: the request
 * goes to the native library as JSON, and the JSON answer fills the response's fields and gives
 * the result code (0 is success).
 */
public abstract class BaseCmd {
    private static final Gson GSON = new Gson();

    /**
     * The native library that CommandImpl was built with.
     */
    static DeviceManager deviceManager;

    public static void setDeviceManager(DeviceManager manager) {
        deviceManager = manager;
    }

    protected int send(CmdDeviceInfo info, BaseCmdRequest request, BaseCmdResponse response) {
        String answer = deviceManager.native_command(info.getDevice_id(), String.valueOf(info.getConnectWay()),
                getClass().getSimpleName(), GSON.toJson(request));
        JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
        try {
            for (Class<?> c = response.getClass(); c != BaseCmdResponse.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && json.has(field.getName())) {
                        field.setAccessible(true);
                        field.set(response, GSON.fromJson(json.get(field.getName()), field.getGenericType()));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return json.get("code").getAsInt();
    }
}
