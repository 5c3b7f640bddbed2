/*
 * Stand-in: the simulated cameras that answer in place of real devices, one per device of
 * stubs/seed.json (devices[].device_id, state from devices[].camera; without a camera state, the
 * platform's online value: 1 online, 0 offline, else asleep), and the clock that runs their streams.
 */
package com.velravik.stub.camera;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.sdk.device.bean.AvData;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import standin.platform.PlatformServer;

public final class Cameras {
    private static Map<String, Camera> cameras;
    private static ScheduledExecutorService clock;

    private Cameras() {
    }

    /** The camera of a device of the seed file, or null. */
    public static synchronized Camera get(String deviceId) {
        if (cameras == null) {
            cameras = new LinkedHashMap<>();
            try {
                JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(PlatformServer.SEED)),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement e : seed.getAsJsonArray("devices")) {
                    JsonObject device = e.getAsJsonObject();
                    String id = device.get("device_id").getAsString();
                    JsonObject camera = device.has("camera") ? device.getAsJsonObject("camera") : new JsonObject();
                    if (!camera.has("state") && device.has("online")) {
                        int online = device.get("online").getAsInt();
                        camera.addProperty("state", online == 1 ? "online" : online == 0 ? "offline" : "asleep");
                    }
                    cameras.put(id, new Camera(id, camera));
                }
            } catch (IOException e) {
                throw new IllegalStateException(PlatformServer.SEED, e);
            }
        }
        return cameras.get(deviceId);
    }

    static synchronized List<Camera> all() {
        get("");
        return new ArrayList<>(cameras.values());
    }

    /** Every camera goes back to the state of the seed file, attached as it was. */
    public static synchronized void reset() {
        Camera.Link link = all().get(0).link;
        cameras = null;
        for (Camera camera : all()) {
            camera.link = link;
        }
    }

    /** The native library opened: the cameras send through link, ten times a second. */
    public static synchronized void attach(Camera.Link link) {
        for (Camera camera : all()) {
            camera.link = link;
        }
        if (clock == null) {
            clock = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "cameras");
                t.setDaemon(true);
                return t;
            });
            clock.scheduleAtFixedRate(Cameras::tick, 100, 100, TimeUnit.MILLISECONDS);
        }
    }

    /** Every connection to every camera drops. */
    public static synchronized void closeAll() {
        for (Camera camera : all()) {
            camera.answer(null, "CloseAllConn", new JsonObject());
        }
    }

    /** The native library closed: every connection drops. */
    public static synchronized void detach() {
        closeAll();
        for (Camera camera : all()) {
            camera.link = null;
        }
    }

    /** Sends a camera's answer packet a moment after the command that asked for it. */
    static void later(Camera camera, byte[] packet) {
        clock.schedule(() -> {
            Camera.Link link = camera.link;
            if (link != null) link.extend(camera.id, packet);
        }, 20, TimeUnit.MILLISECONDS);
    }

    /** A listener that throws loses its frame; the clock, like a device, goes on. */
    private static void tick() {
        long now = System.currentTimeMillis();
        for (Camera camera : all()) {
            Camera.Link link = camera.link;
            for (Object[] out : camera.tick(now)) {
                if (link == null) continue;
                try {
                    if ("video".equals(out[0])) {
                        link.video(camera.id, (AvData) out[1]);
                    } else if ("audio".equals(out[0])) {
                        link.audio(camera.id, (AvData) out[1]);
                    } else {
                        link.extend(camera.id, (byte[]) out[1]);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
