/*
 * Stand-in: one simulated camera, in place of a real device behind the device SDK's native
 * library. It keeps its own state, seeded from devices[].camera in stubs/seed.json, answers each
 * command of the SDK's command classes from that state, and while a stream is open sends
 * generated frames and audio through the native callbacks (see Cameras and DeviceManager).
 */
package com.velravik.stub.camera;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Seed (devices[].camera, each field optional): state "online", "asleep" or "offline"; wake_steps,
 * the commands an asleep camera answers with 8020 before it is up; color "#RRGGBB"; api_ver;
 * video_quality 0 (64x36) or 1 (128x72); direction {x, y}; presets [{id 1-6, name, x, y}]; alarm
 * {motion_level, sound_level, human_detection, baby_cry}; motion_track; guard {open_status, plans}
 * with plans shaped as GetSafeGuardPlanResponse.SafeGuardPlan; sd_card; recordings [{day (days
 * before today), start "HH:mm:ss", length in seconds, type, and optionally repeat: that many such
 * recordings, every that many seconds}]; settings {name: value} over the
 * defaults of SETTINGS; the details of GetBaseInfo: rom_ver, manufacturer, model, sn, ipaddr.
 */
public class Camera {
    /** Result codes: 2 the account's credentials refused, 3001 no answer (offline), 8001 bad
     * request, 8002 stream not open, 8020 waking up, 8750 no SD card, 8753 no recording there,
     * 20181 someone already talks, 20185 the pan-tilt is calibrating. */
    public static final int OK = 0, NOT_AUTHORISED = 2, TIMEOUT = 3001, BAD_REQUEST = 8001, NOT_OPEN = 8002, WAKING = 8020,
            NO_SD_CARD = 8750, NO_RECORD = 8753, TALK_BUSY = 20181, CALIBRATING = 20185;
    static final int PRESET_SLOTS = 6;
    /** The settings that GetDevSetting and SetDevSetting reach on the JSON channel; sleep is the
     * camera's own state, the only one that it answers while asleep. */
    static final String SETTINGS = "{\"sleep\":0,\"sleep_plan\":0,\"flip\":0,\"ir_night\":0,\"led\":1,"
            + "\"gesture\":0,\"volume\":50,\"motion_track\":0,\"pano_picture\":0,"
            + "\"cruise\":0,\"cruise_start\":0,\"cruise_end\":24}";
    /** A panorama's sweep takes this many tenths of a second. */
    static final int SWEEP_TICKS = 10;

    /** What the camera sends through the native library's callbacks. */
    public interface Link {
        void video(String devId, AvData frame);

        void audio(String devId, AvData frame);

        void extend(String devId, byte[] data);

        void connection(String devId, int status);

        void status(int status);
    }

    /** An open stream: its connection and, for playback, the second it has reached, its speed
     * and whether it is paused. */
    static class Stream {
        final String way;
        double time;
        int frames;
        int speed = 1;
        boolean paused;

        Stream(String way, double time) {
            this.way = way;
            this.time = time;
        }
    }

    final String id;
    private String state;
    private final int wakeSteps;
    private int waking;
    private final int color;
    private int quality;
    private int angleX, angleY;
    private final JsonObject settings = JsonParser.parseString(SETTINGS).getAsJsonObject();
    private final JsonObject info = new JsonObject();
    private boolean calibrating;
    private boolean authorised = true;
    private final boolean sdCard;
    /** {start second, length, type}, oldest first. */
    private final List<long[]> recordings = new ArrayList<>();
    /** Slot → {psp_name, angle_x, angle_y}. */
    private final Map<Integer, JsonObject> presets = new TreeMap<>();
    private final JsonObject alarm;
    private JsonObject guard;
    /** live, audio, talk, sd and snap. */
    private final Map<String, Stream> streams = new TreeMap<>();
    Link link;

    Camera(String id, JsonObject seed) {
        this.id = id;
        state = str(seed, "state", "online");
        wakeSteps = seed.has("wake_steps") ? seed.get("wake_steps").getAsInt() : 1;
        color = seed.has("color") ? Integer.parseInt(seed.get("color").getAsString().substring(1), 16) : 0x3366CC;
        quality = seed.has("video_quality") ? seed.get("video_quality").getAsInt() : 0;
        info.addProperty("api_ver", str(seed, "api_ver", "1.0.180201"));
        info.addProperty("rom_ver", str(seed, "rom_ver", "1.0.0.180"));
        info.addProperty("manufacturer", str(seed, "manufacturer", "Velravik"));
        info.addProperty("model", str(seed, "model", "C314"));
        info.addProperty("sn", str(seed, "sn", ""));
        info.addProperty("ipaddr", str(seed, "ipaddr", "10.0.0.64"));
        sdCard = !seed.has("sd_card") || seed.get("sd_card").getAsBoolean();
        JsonObject direction = obj(seed, "direction");
        angleX = direction.has("x") ? direction.get("x").getAsInt() : 0;
        angleY = direction.has("y") ? direction.get("y").getAsInt() : 0;
        settings.addProperty("motion_track", seed.has("motion_track") && seed.get("motion_track").getAsBoolean() ? 1 : 0);
        for (Map.Entry<String, JsonElement> e : obj(seed, "settings").entrySet()) settings.add(e.getKey(), e.getValue());
        alarm = obj(seed, "alarm");
        guard = obj(seed, "guard");
        if (seed.has("presets")) {
            for (JsonElement e : seed.getAsJsonArray("presets")) {
                JsonObject p = e.getAsJsonObject();
                presets.put(p.get("id").getAsInt(), preset(p.get("name").getAsString(), p.get("x").getAsInt(), p.get("y").getAsInt()));
            }
        }
        if (seed.has("recordings")) {
            for (JsonElement e : seed.getAsJsonArray("recordings")) {
                JsonObject r = e.getAsJsonObject();
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, -r.get("day").getAsInt());
                String[] hms = r.get("start").getAsString().split(":");
                day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hms[0]));
                day.set(Calendar.MINUTE, Integer.parseInt(hms[1]));
                day.set(Calendar.SECOND, Integer.parseInt(hms[2]));
                for (int i = 0; i < (r.has("repeat") ? r.get("repeat").getAsInt() : 1); i++) {
                    recordings.add(new long[]{day.getTimeInMillis() / 1000 + i * (r.has("every") ? r.get("every").getAsLong() : 0),
                            r.get("length").getAsLong(), r.has("type") ? r.get("type").getAsLong() : 1});
                }
            }
            recordings.sort((a, b) -> Long.compare(a[0], b[0]));
        }
    }

    /** online, asleep or offline; a camera that stops being online drops its connections. */
    public synchronized void setState(String state) {
        this.state = state;
        waking = 0;
        if (!"online".equals(state) && !streams.isEmpty()) {
            streams.clear();
            if (link != null) link.connection(id, 0);
        }
        if (link != null) link.status("online".equals(state) ? 1 : "asleep".equals(state) ? 2 : 0);
    }

    /** While the pan-tilt calibrates, what turns it or reads its presets is refused. */
    public synchronized void setCalibrating(boolean calibrating) {
        this.calibrating = calibrating;
    }

    /** A camera that no longer takes the account's credentials refuses every command. */
    public synchronized void setAuthorised(boolean authorised) {
        this.authorised = authorised;
    }

    /** Answers one command of the SDK: the reply's fields and its "code". */
    public synchronized JsonObject answer(String way, String cmd, JsonObject req) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", handle(way, cmd, req, reply));
        return reply;
    }

    private int handle(String way, String cmd, JsonObject req, JsonObject reply) {
        if ("CloseConn".equals(cmd)) {
            streams.values().removeIf(s -> s.way.equals(way));
            return OK;
        }
        if ("CloseAllConn".equals(cmd)) {
            streams.clear();
            return OK;
        }
        if (!authorised) {
            return NOT_AUTHORISED;
        }
        if ("offline".equals(state)) {
            return TIMEOUT;
        }
        String setting = str(req, "name", "");
        if ("asleep".equals(state) && "JSON".equals(way)) {
            if (!"sleep".equals(setting)) return WAKING;
        } else if ("asleep".equals(state) && !("SendDanaData".equals(cmd) && req.getAsJsonArray("data").get(5).getAsInt() == 1)) {
            if (waking++ < wakeSteps) {
                return WAKING;
            }
            setState("online");
        }
        if (calibrating && cmd.matches("SetDevDirection|GetPSP|SetPSP|CallPsp|DrawPanorama")) {
            return CALIBRATING;
        }
        switch (cmd) {
            case "StartVideo":
                streams.put("live", new Stream(way, 0));
                return OK;
            case "StartAudio":
                streams.put("audio", new Stream(way, 0));
                return OK;
            case "StopAudio":
                return stop("audio");
            case "StartTalkBack":
                if (streams.containsKey("talk")) return TALK_BUSY;
                streams.put("talk", new Stream(way, 0));
                return OK;
            case "StopTalkBack":
                return stop("talk");
            case "SendMediaData":
                return streams.containsKey("talk") ? OK : NOT_OPEN;
            case "SendDanaData":
                return dana(bytes(req.getAsJsonArray("data")));
            case "GetSdcStatus":
                return sdCard ? OK : NO_SD_CARD;
            case "RecordList":
                return recordList(req, reply);
            case "PlayRecord":
            case "PlayRecordForSnap":
                return play("PlayRecord".equals(cmd) ? "sd" : "snap", way, req.get("time_stamp").getAsLong());
            case "StopPlayRecord":
                return stop("sd");
            case "PlayRecordCtrl":
                Stream sd = streams.get("sd");
                if (sd == null) return NOT_OPEN;
                int action = req.get("action").getAsInt();
                if (action < 2) {
                    sd.paused = action == 0;
                } else {
                    sd.speed = 1 << (action - 2);
                }
                return OK;
            case "StopPlayRecordForSnap":
                return stop("snap");
            case "GetRecordPeriod":
                return recordPeriod(req, reply);
            case "GetDevDirection":
                reply.addProperty("angle_x", angleX);
                reply.addProperty("angle_y", angleY);
                return OK;
            case "SetDevDirection":
                angleX = req.get("angle_x").getAsInt();
                angleY = req.get("angle_y").getAsInt();
                return OK;
            case "GetPSP":
                JsonArray psp = new JsonArray();
                for (int slot = 1; slot <= PRESET_SLOTS; slot++) {
                    JsonObject p = new JsonObject();
                    p.addProperty("psp_id", slot);
                    p.addProperty("psp_name", presets.containsKey(slot) ? str(presets.get(slot), "psp_name", "") : "");
                    p.addProperty("is_set", presets.containsKey(slot));
                    psp.add(p);
                }
                reply.add("psp", psp);
                return OK;
            case "SetPSP":
                return setPreset(req.getAsJsonObject("psp"));
            case "CallPsp":
            case "GetPspImage":
                JsonObject preset = presets.get(req.get("psp_id").getAsInt());
                if (preset == null) return BAD_REQUEST;
                if ("CallPsp".equals(cmd)) {
                    angleX = preset.get("angle_x").getAsInt();
                    angleY = preset.get("angle_y").getAsInt();
                } else {
                    byte[] png = Frames.png(frame(preset.get("angle_x").getAsInt(), preset.get("angle_y").getAsInt(),
                            System.currentTimeMillis() / 1000, true));
                    reply.add("image", new Gson().toJsonTree(new byte[][]{Base64.getEncoder().encode(png)}));
                }
                return OK;
            case "DrawPanorama":
                streams.put("panorama", new Stream(way, req.get("request_id").getAsInt()));
                return OK;
            case "SetVideo":
                quality = req.get("video_quality").getAsInt();
                return OK;
            case "GetBaseInfo":
                for (Map.Entry<String, JsonElement> e : info.entrySet()) reply.add(e.getKey(), e.getValue());
                return OK;
            case "GetDevSetting":
                if (!settings.has(setting)) return BAD_REQUEST;
                reply.addProperty("value", "sleep".equals(setting) ? ("asleep".equals(state) ? 1 : 0) : settings.get(setting).getAsInt());
                return OK;
            case "SetDevSetting":
                if (!settings.has(setting)) return BAD_REQUEST;
                if ("sleep".equals(setting)) {
                    setState(req.get("value").getAsInt() == 1 ? "asleep" : "online");
                } else {
                    settings.add(setting, req.get("value"));
                }
                return OK;
            case "GetAlarm":
                for (Map.Entry<String, JsonElement> e : alarm.entrySet()) reply.add(e.getKey(), e.getValue());
                return OK;
            case "SetAlarm":
                for (String name : new String[]{"motion_level", "sound_level", "human_detection", "baby_cry"}) {
                    if (req.has(name)) alarm.add(name, req.get(name));
                }
                return OK;
            case "GetMotionTrack":
                reply.add("motion_track", settings.get("motion_track"));
                return OK;
            case "SetMotionTrack":
                settings.add("motion_track", req.get("motion_track"));
                return OK;
            case "GetSafeGuardPlan":
                JsonObject item = new JsonObject();
                item.addProperty("motion_detection_level", level("motion_level"));
                item.addProperty("sound_detection_level", level("sound_level"));
                reply.add("item", item);
                reply.add("plans", guard.has("plans") ? guard.get("plans") : new JsonArray());
                reply.addProperty("open_status", guard.has("open_status") && guard.get("open_status").getAsBoolean());
                return OK;
            case "SetSafeGuardPlan":
                guard = req;
                alarm.add("motion_level", req.getAsJsonObject("item").get("motion_detection_level"));
                alarm.add("sound_level", req.getAsJsonObject("item").get("sound_detection_level"));
                return OK;
            default:
                return BAD_REQUEST;
        }
    }

    private int stop(String kind) {
        return streams.remove(kind) != null ? OK : NOT_OPEN;
    }

    private int level(String name) {
        return alarm.has(name) ? alarm.get(name).getAsInt() : 0;
    }

    private int recordList(JsonObject req, JsonObject reply) {
        if (!sdCard) return NO_SD_CARD;
        long after = req.get("last_time").getAsLong();
        int max = req.get("get_num").getAsInt();
        JsonArray list = new JsonArray();
        for (long[] r : recordings) {
            if (r[0] + r[1] > after && list.size() < max) {
                JsonObject o = new JsonObject();
                o.addProperty("start_time", r[0]);
                o.addProperty("length", r[1]);
                o.addProperty("record_type", r[2]);
                list.add(o);
            }
        }
        reply.add("rec_lists", list);
        return OK;
    }

    private int recordPeriod(JsonObject req, JsonObject reply) {
        if (!sdCard) return NO_SD_CARD;
        long start = req.get("start_time").getAsLong();
        int period = req.get("period").getAsInt();
        JsonArray status = new JsonArray();
        for (int i = 0; i < req.get("count").getAsInt(); i++) {
            long from = start + (long) i * period;
            int has = 0;
            for (long[] r : recordings) {
                if (r[0] < from + period && r[0] + r[1] > from) has = 1;
            }
            status.add(has);
        }
        reply.add("status", status);
        return OK;
    }

    /** Starts playback at the recording that holds the second, or at the next one that day. */
    private int play(String kind, String way, long second) {
        if (!sdCard) return NO_SD_CARD;
        for (long[] r : recordings) {
            if (r[0] + r[1] > second && r[0] < second + 86400) {
                streams.put(kind, new Stream(way, Math.max(second, r[0])));
                return OK;
            }
        }
        return NO_RECORD;
    }

    private int setPreset(JsonObject psp) {
        int slot = psp.get("psp_id").getAsInt();
        if (slot < 1 || slot > PRESET_SLOTS) return BAD_REQUEST;
        String name = psp.has("psp_name") ? psp.get("psp_name").getAsString() : "";
        if (!psp.get("is_set").getAsBoolean()) {
            presets.remove(slot);
        } else if (presets.containsKey(slot)) {
            presets.get(slot).addProperty("psp_name", name);
        } else {
            presets.put(slot, preset(name, angleX, angleY));
        }
        return OK;
    }

    /**
     * A raw packet: 4 bytes length, a zero, a flag, 4 bytes request id, a zero, 4 zeros, body.
     * Flag 1 carries JSON with a "cmd" and a "trans_id", answered in kind; flag 0 with request id 2
     * asks for a preview: a short, then the second. The answer goes back as extend data.
     */
    private int dana(byte[] packet) {
        if (packet.length < 15) return BAD_REQUEST;
        ByteBuffer in = ByteBuffer.wrap(packet);
        int requestId = in.getInt(6);
        byte[] answer;
        if (packet[5] == 1) {
            JsonObject req = JsonParser.parseString(new String(packet, 15, packet.length - 16, StandardCharsets.US_ASCII)).getAsJsonObject();
            JsonObject reply = new JsonObject();
            reply.add("trans_id", req.get("trans_id"));
            reply.addProperty("code", req.has("cmd") ? handle("JSON", req.get("cmd").getAsString(), req, reply) : BAD_REQUEST);
            byte[] json = reply.toString().getBytes(StandardCharsets.US_ASCII);
            answer = header(ByteBuffer.allocate(16 + json.length), 1, requestId).put(json).put((byte) 0).array();
        } else if (requestId == 2 && packet.length >= 21) {
            int second = in.getInt(17);
            byte[] frame = sdCard ? frame(angleX, angleY, second, true) : new byte[0];
            answer = header(ByteBuffer.allocate(33 + frame.length), 0, requestId).putShort((short) 1).putInt(second)
                    .putInt(0).putInt(frame.length).putInt(sdCard ? OK : NO_SD_CARD).put(frame).array();
        } else {
            return BAD_REQUEST;
        }
        Cameras.later(this, answer);
        return OK;
    }

    private static ByteBuffer header(ByteBuffer b, int flag, int requestId) {
        return b.putInt(b.capacity()).put((byte) 0).put((byte) flag).putInt(requestId).put((byte) 0).putInt(0);
    }

    private byte[] frame(int x, int y, long second, boolean key) {
        return Frames.encode(quality == 0 ? 64 : 128, quality == 0 ? 36 : 72, color, x, y, second, key);
    }

    /**
     * One tenth of a second of the open streams: a frame for each video stream (a key frame every
     * second) and a tone for the audio stream and the SD card playback. Playback runs through the recordings and ends after
     * the last. A panorama's sweep ends with its picture, as extend data (flag 2, the request id).
     */
    synchronized List<Object[]> tick(long nowMs) {
        List<Object[]> out = new ArrayList<>();
        for (Iterator<Map.Entry<String, Stream>> it = streams.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Stream> e = it.next();
            Stream s = e.getValue();
            int type = s.frames == 0 ? 1 : 0;
            boolean key = s.frames++ % 10 == 0;
            switch (e.getKey()) {
                case "live":
                    out.add(new Object[]{"video", new AvData(type, DataCode.H265, frame(angleX, angleY, nowMs / 1000, key), key ? 1 : 0, nowMs)});
                    break;
                case "audio":
                    out.add(new Object[]{"audio", new AvData(type, null, tone(s.frames), 1, nowMs)});
                    break;
                case "sd":
                case "snap":
                    if (s.paused) break;
                    long[] r = recordingAt((long) s.time);
                    if (r == null) {
                        it.remove();
                        break;
                    }
                    s.time = Math.max(s.time, r[0]);
                    out.add(new Object[]{"video", new AvData(type, DataCode.H265, frame(angleX, angleY, (long) s.time, key), key ? 1 : 0, (long) (s.time * 1000))});
                    if ("sd".equals(e.getKey())) {
                        out.add(new Object[]{"audio", new AvData(type, null, tone(s.frames), 1, nowMs)});
                    }
                    s.time += 0.1 * s.speed;
                    break;
                case "panorama":
                    // The sweep's picture: the whole pan range, 360 by 90, the camera's direction marked.
                    if (s.frames > SWEEP_TICKS) {
                        byte[] png = Frames.png(Frames.encode(360, 90, color, angleX, angleY, nowMs / 1000, true));
                        out.add(new Object[]{"extend", header(ByteBuffer.allocate(15 + png.length), 2, (int) s.time).put(png).array()});
                        it.remove();
                    }
                    break;
                default:
                    break;
            }
        }
        return out;
    }

    /** A tenth of a second of the camera's 440 Hz tone, 8 kHz 16-bit. */
    private static byte[] tone(int frames) {
        byte[] pcm = new byte[1600];
        for (int i = 0; i < 800; i++) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * (frames * 800 + i) / 8000));
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        return pcm;
    }

    /** The recording that holds the second, else the next one. */
    private long[] recordingAt(long second) {
        for (long[] r : recordings) {
            if (r[0] + r[1] > second) return r;
        }
        return null;
    }

    private static JsonObject preset(String name, int x, int y) {
        JsonObject p = new JsonObject();
        p.addProperty("psp_name", name);
        p.addProperty("angle_x", x);
        p.addProperty("angle_y", y);
        return p;
    }

    private static byte[] bytes(JsonArray array) {
        byte[] b = new byte[array.size()];
        for (int i = 0; i < b.length; i++) b[i] = array.get(i).getAsByte();
        return b;
    }

    private static String str(JsonObject o, String name, String fallback) {
        return o.has(name) ? o.get(name).getAsString() : fallback;
    }

    private static JsonObject obj(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonObject(name) : new JsonObject();
    }
}
