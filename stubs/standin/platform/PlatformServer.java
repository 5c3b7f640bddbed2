/*
 * Stand-in for the platform server (accounts and tokens, device lists and ids, messages, cloud
 * records and their files, push settings, IoT devices, the DNS policy look-up). It runs on
 * 127.0.0.1 at the port of the settings file's platformUrl, keeps its data in memory, seeded from
 * stubs/seed.json, and answers the commands that the plug-in's platform client posts to /v5:
 * {"cmd", "request_id", "body"} in, {"code", "msg", "request_id", "body"} out. The files of
 * messages and recordings are made from the cameras' formats and served from
 * /files/{name}?sign={sign}; the user agreement and the privacy statement of the seed's agreement
 * version are pages at /agreement/terms and /agreement/privacy. Times of the seed are seconds
 * before the server started. It also is the pay server of the cloud-storage order pages (/pay/),
 * whose charges go to the Billing stand-in.
 */
package standin.platform;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velravik.stub.camera.Frames;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import okio.ByteString;

public class PlatformServer {

    public static final String SEED = "stubs/seed.json";
    public static final String SETTINGS = "src/main/assets/plugin_config.json";

    static final int NOT_LOGGED_IN = 80020;
    static final int BAD_LOGIN_CODE = 1001;
    static final int BAD_PASSWORD = 1002;
    static final int ROLE_ERROR = 2002;
    static final int FIRST_DEVICE_OFFLINE = 100014;
    static final int SHARE_ERROR = 100043;
    static final int NOT_FOUND = 100001;

    private static final Gson GSON = new Gson();

    final JsonObject data;
    final String baseUrl;
    final Map<String, JsonObject> sessions = new HashMap<>();
    public final AnalyticsCollector analytics;
    /** The pictures uploaded (Base64 "image" of a request), by file name. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final Billing billing = new Billing();
    /** The watches of the devices' video that the plug-in reported, as it sent them. */
    public final List<JsonObject> watches = new ArrayList<>();
    private final HttpServer http;

    PlatformServer(JsonObject data, String baseUrl) throws IOException {
        this.data = data;
        this.baseUrl = baseUrl;
        long now = System.currentTimeMillis();
        for (JsonElement msg : data.getAsJsonArray("messages")) {
            msg.getAsJsonObject().addProperty("create_time", now - msg.getAsJsonObject().get("ago_s").getAsLong() * 1000);
        }
        for (JsonElement record : data.getAsJsonArray("cloud_records")) {
            JsonObject r = record.getAsJsonObject();
            r.addProperty("start_time", now - r.get("ago_s").getAsLong() * 1000);
            r.addProperty("length", r.get("length_s").getAsLong() * 1000);
        }
        URI uri = URI.create(baseUrl);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        http.createContext("/v5", this::handleCommand);
        http.createContext("/files/", this::handleFile);
        http.createContext("/agreement/", this::handleAgreement);
        http.createContext("/pay/", this::handlePay);
        analytics = new AnalyticsCollector(http, baseUrl);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /**
     * Starts the server with the seed and the address of the working directory's files.
     */
    public static PlatformServer start() throws IOException {
        JsonObject settings = read(SETTINGS);
        return new PlatformServer(read(SEED), settings.get("platformUrl").getAsString());
    }

    public void stop() {
        http.stop(0);
    }

    static JsonObject read(String path) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }

    void handleCommand(HttpExchange exchange) throws IOException {
        JsonObject request;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = GSON.fromJson(reader, JsonObject.class);
        }
        JsonObject answer = new JsonObject();
        answer.add("request_id", request.get("request_id"));
        JsonObject body = request.has("body") ? request.getAsJsonObject("body") : new JsonObject();
        String cmd = request.get("cmd").getAsString();
        try {
            synchronized (data) {
                answer.add("body", dispatch(cmd, body, exchange.getRequestHeaders().getFirst("token")));
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
        } catch (PlatformError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        String query = exchange.getRequestURI().getQuery();
        byte[] content;
        synchronized (data) {
            content = fileContent(name);
        }
        if (content == null || query == null || !query.equals("sign=" + sign(name))) {
            send(exchange, content == null ? 404 : 403, new byte[0]);
        } else {
            send(exchange, 200, content);
        }
    }

    void handleAgreement(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/agreement/".length());
        String title = page.equals("terms") ? "User Agreement" : page.equals("privacy") ? "Privacy Statement" : null;
        if (title == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        String version;
        synchronized (data) {
            version = str(data, "agreement_ver");
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(exchange, 200, ("<html><body><h1>" + title + "</h1><p>Version " + version + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The order page of the device that the app POSTs (for its signed-in user), its checkout,
     * which opens the device's cloud storage once Billing has charged it, and the page that the
     * checkout returns to with trade_status 3 (paid) or 2 and what the app does next.
     */
    void handlePay(HttpExchange exchange) throws IOException {
        String query = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : exchange.getRequestURI().getRawQuery();
        Map<String, String> form = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
        }
        String page;
        synchronized (data) {
            JsonObject device = find(form.get("device_id"));
            switch (exchange.getRequestURI().getPath()) {
                case "/pay/order":
                    if (device == null || !sessions.containsKey(form.get("token"))) {
                        send(exchange, 403, new byte[0]);
                        return;
                    }
                    page = "<h1>" + form.get("alias") + "</h1><p>" + str(device, "cloud_state") + "</p><a href=\"" + baseUrl
                            + "/pay/checkout?device_id=" + str(device, "device_id") + "\">Buy 30 days</a>"
                            + "<p id=\"auto\" hidden>Renew automatically</p><button onclick=\"tokenRequest.requestClientToken()\">"
                            + "Change payment method</button><script>function onAutoPaySupported() {auto.hidden = false}"
                            + " function onClientToken(t) {paymentResult.onPaymentMethodChanged(" + billing.charge() + ", 'declined')}</script>";
                    break;
                case "/pay/checkout":
                    boolean paid = device != null && billing.charge();
                    if (paid) {
                        device.addProperty("cloud_state", "OPENED");
                    }
                    exchange.getResponseHeaders().add("Location", baseUrl + "/pay/return?pay_method=card&trade_status="
                            + (paid ? "3&return_action=RETURN_APP_IMMEDIATELY" : "2&return_action=MODIFY_BACK_BUTTON_TO_RELOAD"));
                    send(exchange, 302, new byte[0]);
                    return;
                case "/pay/return":
                    page = "3".equals(form.get("trade_status")) ? "<p>Payment succeeded</p>" : "<p>Payment failed</p>";
                    break;
                default:
                    send(exchange, 404, new byte[0]);
                    return;
            }
        }
        send(exchange, 200, ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A message's attachment is a snapshot of its camera at the message's time; a recording is
     * one frame for each of its seconds (the cameras' formats, com.velravik.stub.camera.Frames),
     * each after its time (ms, 8 bytes), key-frame flag (1 byte) and length (4 bytes).
     */
    byte[] fileContent(String name) {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject msg = element.getAsJsonObject();
            if (msg.getAsJsonArray("attachments").contains(new JsonPrimitive(name))) {
                long time = msg.get("create_time").getAsLong();
                return Frames.snapFile(Frames.encode(64, 36, color(str(msg, "device_id")), 0, 0, time / 1000, true), time);
            }
        }
        for (JsonElement element : data.getAsJsonArray("cloud_records")) {
            JsonObject record = element.getAsJsonObject();
            if (name.equals(str(record, "file"))) {
                long start = record.get("start_time").getAsLong() / 1000;
                ByteBuffer frames = ByteBuffer.allocate((int) record.get("length_s").getAsLong() * (13 + Frames.LENGTH));
                for (long second = 0; second < record.get("length_s").getAsLong(); second++) {
                    frames.putLong((start + second) * 1000).put((byte) (second % 10 == 0 ? 1 : 0)).putInt(Frames.LENGTH)
                            .put(Frames.encode(64, 36, color(str(record, "device_id")), 0, 0, start + second, second % 10 == 0));
                }
                return frames.array();
            }
        }
        return null;
    }

    int color(String deviceId) {
        JsonObject device = find(deviceId);
        JsonObject camera = device == null ? null : device.getAsJsonObject("camera");
        return camera == null || !camera.has("color") ? 0x808080 : Integer.parseInt(str(camera, "color").substring(1), 16);
    }

    static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonElement dispatch(String cmd, JsonObject body, String token) throws PlatformError {
        switch (cmd) {
            case "ResolveDns":
                return pick(data.getAsJsonObject("dns"), body.getAsJsonArray("names"));
            case "ProduceAccessToken":
                return produceAccessToken(body.get("code").getAsString());
            case "GetUserAgreement":
                return object("agreement_ver", data.get("agreement_ver"));
            default:
        }
        JsonObject account = sessions.get(token);
        if (cmd.equals("PlugGetDeviceInfo") && account == null && body.has("trd_cloud_token")) {
            account = sessions.get(body.get("trd_cloud_token").getAsString());
        }
        if (account == null) {
            throw new PlatformError(NOT_LOGGED_IN, "not logged in");
        }
        String user = account.get("user_id").getAsString();
        switch (cmd) {
            case "AcceptUserAgreement":
                if (body.get("agree").getAsBoolean()) {
                    account.add("agreed_ver", body.get("agreement_ver"));
                } else {
                    account.remove("agreed_ver");
                }
                return null;
            case "BindThirdAccount":
                return bindAccount(account, body);
            case "GetHilinkCorrectDeviceId":
                return correctIds(body.getAsJsonArray("device_ids"));
            case "GetDeviceGalleryId":
                return galleryIds(device(body));
            case "DeviceCheckIsAdd":
                JsonArray checked = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("device_ids")) {
                    JsonObject info = object("device_id", id);
                    info.add("online", device(id.getAsString()).get("online"));
                    checked.add(info);
                }
                return checked;
            case "PlugGetDeviceInfo":
                return plugDeviceInfo(account, body);
            case "ReportDeviceWatchInfo":
                device(body);
                watches.add(body);
                return null;
            case "UserDeviceDel":
                JsonObject owned = device(body);
                if (!user.equals(str(owned, "owner"))) {
                    throw new PlatformError(ROLE_ERROR, "not the owner");
                }
                data.getAsJsonArray("devices").remove(owned);
                return null;
            case "GetDevMsgByMsgId":
                device(body);
                return object("msgs", messages(str(body, "device_id"), str(body, "msg_id")));
            case "GetUserDeviceClipsList":
                return clips(str(body, "device_id"), body.get("start_time").getAsLong(), body.get("end_time").getAsLong());
            case "GetCloudState":
                return cloudStates(body.getAsJsonArray("channels"));
            case "GetDeviceServers":
                JsonObject servers = new JsonObject();
                for (JsonElement id : body.getAsJsonArray("device_ids")) {
                    servers.addProperty(id.getAsString(), baseUrl);
                }
                return servers;
            case "GetCloudRecordList":
                return cloudRecords(body, body.get("max_num").getAsInt(), false);
            case "GetCloudRecordPlayInfo":
                JsonArray infos = cloudRecords(body, 10, true);
                if (infos.size() == 0 || infos.get(0).getAsJsonObject().get("start_time").getAsLong() > body.get("start_time").getAsLong()) {
                    throw new PlatformError(NOT_FOUND, "no recording at this time");
                }
                return infos;
            case "GetCloudSecurityTokens":
                return cloudTokens(body.getAsJsonArray("requests"));
            case "GetMsgSecurityTokens":
                return msgTokens(user, body.getAsJsonArray("msgs"));
            case "GetPayWebServers":
                JsonObject server = object("url", new JsonPrimitive(baseUrl));
                server.addProperty("path", "/pay/order");
                server.addProperty("version", "1");
                JsonArray payServers = new JsonArray();
                payServers.add(server);
                return payServers;
            case "GetAutoPaySupport":
                return object("support", new JsonPrimitive(true));
            case "GetClientToken":
                return object("client_token", new JsonPrimitive("ct-" + sign(user)));
            case "GetFreeServiceState":
                JsonObject ownerAccount = account(str(device(body), "owner"));
                boolean free = ownerAccount != null && ownerAccount.has("free_usb_ssd");
                JsonObject state = object("state", new JsonPrimitive(free ? 1 : 0));
                state.add("usb_ssd", free ? ownerAccount.get("free_usb_ssd") : new JsonPrimitive(0));
                return state;
            case "SetFreeService":
                account.add("free_usb_ssd", body.get("usb_ssd"));
                return null;
            case "GetMsgPushSwitch":
                return object("push_switch", device(body).get("push_switch"));
            case "SetMsgPushSwitch":
                device(body).add("push_switch", body.get("push_switch"));
                return null;
            case "GetMsgTypePushSwitch":
                return object("type_switch", device(body).get("type_switch"));
            case "SetMsgTypePushSwitch":
                JsonObject device = device(body);
                if (!device.has("type_switch")) {
                    device.add("type_switch", new JsonObject());
                }
                for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject("type_switch").entrySet()) {
                    device.getAsJsonObject("type_switch").add(entry.getKey(), entry.getValue());
                }
                return null;
            case "GetPushDuration":
                JsonArray durations = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("device_ids")) {
                    JsonObject duration = object("device_id", id);
                    duration.add("push_duration", device(id.getAsString()).get("push_duration"));
                    durations.add(duration);
                }
                return durations;
            case "SetPushDuration":
                device(body).add("push_duration", body.get("push_duration"));
                return null;
            case "ListInfraredSubDevices":
                return hub(body).get("sub_devices");
            case "InfraredHubAddDevice":
                JsonObject hub = hub(body);
                JsonObject sub = object("device_id", new JsonPrimitive("IR" + UUID.randomUUID().toString().substring(0, 8)));
                sub.add("class_code", new JsonPrimitive(body.get("product_type").getAsString().toLowerCase()));
                sub.add("online", new JsonPrimitive(1));
                sub.add("hub_id", hub.get("device_id"));
                hub.getAsJsonArray("sub_devices").add(sub);
                return sub;
            case "InfraredHubDelDevice":
                hub(body).getAsJsonArray("sub_devices").remove(subDevice(body));
                return null;
            case "InfraredHubEditDevice":
                subDevice(body).add("like_name", body.get("like_name"));
                return null;
            case "GetDeviceCustomData":
                return object("data", customData().get(customKey(body)));
            case "SetDeviceCustomData":
                customData().add(customKey(body), body.get("data"));
                return null;
            case "GetDeviceVisitPoint":
                JsonObject camera = device(body);
                return camera.has("visit_points") ? camera.get("visit_points") : new JsonArray();
            case "SetDeviceVisitPoint":
                device(body).add("visit_points", body.get("visit_points"));
                return null;
            case "UploadDevicePositionSnap":
                return object("image_url", new JsonPrimitive(upload(body, "psp")));
            case "GetDevicePanorama":
                JsonObject panorama = device(body).getAsJsonObject("panorama");
                if (panorama == null) {
                    panorama = object("image_url", new JsonPrimitive(""));
                    panorama.addProperty("image_md5", "");
                }
                return panorama;
            case "UploadDevicePanorama":
                JsonObject drawn = object("image_url", new JsonPrimitive(upload(body, "panorama")));
                drawn.addProperty("image_md5", ByteString.of(Base64.getDecoder().decode(str(body, "image"))).md5().hex());
                device(body).add("panorama", drawn);
                return null;
            case "SetSafeGuardPlanSwitch":
                device(body).add("guard_all_day", body.get("all_day"));
                return null;
            case "SetSafeGuardPlan":
                device(body).add("guard_plans", body.get("plans"));
                return null;
            // Face recognition of a device (frs: 1 on) and its face users, each a name and its faces.
            case "HQfrsGetFuncStatus":
                JsonObject frs = new JsonObject();
                for (JsonElement id : body.getAsJsonArray("device_ids")) {
                    frs.add(id.getAsString(), object("value", device(id.getAsString()).get("frs")));
                }
                return frs;
            case "HQfrsSetFuncStatus":
                device(body).add("frs", body.get("value"));
                return null;
            case "HQfrsGetFaceUserList":
                return faceUsers(device(body));
            case "HQfrsImportFaceImage":
                String faceId = "fi-" + UUID.randomUUID().toString().substring(0, 8);
                uploads.put("faces/" + faceId, Base64.getDecoder().decode(str(body, "image_base64")));
                return object(faceId, new JsonPrimitive(fileUrl("faces/" + faceId)));
            case "HQfrsAddFaceUsers":
                JsonObject face = object("face_image_id", body.get("face_image_id"));
                face.addProperty("face_url", fileUrl("faces/" + str(body, "face_image_id")));
                JsonArray faces = new JsonArray();
                faces.add(face);
                JsonObject relation = object("face_user_id", new JsonPrimitive("fu-" + UUID.randomUUID().toString().substring(0, 8)));
                relation.add("faceDetailList", faces);
                JsonArray relations = new JsonArray();
                relations.add(relation);
                JsonObject faceUser = object("face_user_name", body.get("face_user_name"));
                faceUser.add("relations", relations);
                faceUsers(device(body)).add(faceUser);
                return null;
            case "HQfrsUpdateFaceUser":
                faceUser(body).add("face_user_name", body.get("face_user_name"));
                return null;
            case "HQfrsDeleteFaceUser":
                faceUsers(device(body)).remove(faceUser(body));
                return null;
            case "ControlGarageDoor":
                JsonObject door = device(body);
                door.addProperty("door_state", door.has("door_state") && door.get("door_state").getAsInt() == 1 ? 0 : 1);
                return object("door_state", door.get("door_state"));
            // The record page: the day's messages, deleting them, and naming the faces they saw.
            case "GetDevMsgList":
                JsonArray dayMsgs = new JsonArray();
                for (JsonElement msg : messages(str(device(body), "device_id"), null)) {
                    long time = msg.getAsJsonObject().get("create_time").getAsLong();
                    if (time >= body.get("start_time").getAsLong() && time < body.get("end_time").getAsLong()) {
                        dayMsgs.add(msg);
                    }
                }
                return object("msgs", dayMsgs);
            case "PlugSetDeviceSharePermission":
                if (!user.equals(str(device(body), "owner"))) {
                    throw new PlatformError(ROLE_ERROR, "not the owner");
                }
                device(body).add("is_share_cvr_msg", body.get("is_share_cvr_msg"));
                return null;
            case "DeleteDevMsg":
                if (!user.equals(str(device(body), "owner"))) {
                    throw new PlatformError(ROLE_ERROR, "not the owner");
                }
                for (JsonElement msg : messages(str(body, "device_id"), str(body, "msg_id"))) {
                    data.getAsJsonArray("messages").remove(msg);
                }
                return null;
            case "AddUserFace":
                return addUserFace(device(body), body);
            default:
                throw new PlatformError(NOT_FOUND, "unknown command " + cmd);
        }
    }

    JsonObject produceAccessToken(String code) throws PlatformError {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (code.equals(str(account, "hms_code"))) {
                String accessToken = "at-" + UUID.randomUUID();
                String cloudToken = "tc-" + UUID.randomUUID();
                sessions.put(accessToken, account);
                sessions.put(cloudToken, account);
                JsonObject session = object("access_token", new JsonPrimitive(accessToken));
                session.addProperty("trd_cloud_token", cloudToken);
                session.addProperty("access_key", "ak-" + account.get("user_id").getAsString());
                session.addProperty("secret_key", sign(accessToken));
                session.add("user_id", account.get("user_id"));
                session.add("user_name", account.get("user_name"));
                return session;
            }
        }
        throw new PlatformError(BAD_LOGIN_CODE, "unknown authorization code");
    }

    /**
     * Binds the session's third-party user to the account of the name and password, which must
     * belong to the same third-party user: the session goes on as that account.
     */
    JsonObject bindAccount(JsonObject account, JsonObject body) throws PlatformError {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject bound = element.getAsJsonObject();
            if (str(bound, "user_name").equals(str(body, "account")) && str(bound, "password").equals(str(body, "password"))
                    && str(bound, "openid").equals(str(account, "openid"))) {
                sessions.replaceAll((token, owner) -> owner == account ? bound : owner);
                return object("user_id", bound.get("user_id"));
            }
        }
        throw new PlatformError(BAD_PASSWORD, "wrong account or password");
    }

    /**
     * The platform id of each known id, whether given as a host id or as a platform id.
     */
    JsonObject correctIds(JsonArray ids) {
        JsonObject map = new JsonObject();
        for (JsonElement id : ids) {
            for (JsonElement element : data.getAsJsonArray("devices")) {
                JsonObject device = element.getAsJsonObject();
                if (id.getAsString().equals(str(device, "hilink_id")) || id.getAsString().equals(str(device, "device_id"))) {
                    map.add(id.getAsString(), device.get("device_id"));
                }
            }
        }
        return map;
    }

    JsonObject galleryIds(JsonObject device) {
        JsonObject entry = object("device_id", device.get("device_id"));
        entry.add("gallery_id", device.get("gallery_id"));
        entry.add("prev_gallery_ids", device.get("prev_gallery_ids"));
        JsonArray list = new JsonArray();
        list.add(entry);
        return object("devices", list);
    }

    /**
     * Each asked device that the account may see, with how it relates to the account. The main
     * device (main_device 1, else the first) fails the whole request when it is shared no more
     * (100043), shared without the right (2002) or offline (100014).
     */
    JsonObject plugDeviceInfo(JsonObject account, JsonObject body) throws PlatformError {
        JsonArray asked = body.has("devices") ? body.getAsJsonArray("devices") : new JsonArray();
        if (asked.size() == 0) {
            asked.add(object("device_id", body.get("device_id")));
        }
        JsonObject main = asked.get(0).getAsJsonObject();
        for (JsonElement element : asked) {
            if (element.getAsJsonObject().has("main_device") && element.getAsJsonObject().get("main_device").getAsInt() == 1) {
                main = element.getAsJsonObject();
            }
        }
        String user = account.get("user_id").getAsString();
        JsonArray devices = new JsonArray();
        for (JsonElement element : asked) {
            JsonObject device = find(str(element.getAsJsonObject(), "device_id"));
            boolean isMain = element == main;
            String share = device == null || !device.has("shares") ? null : str(device.getAsJsonObject("shares"), user);
            if (isMain && device == null) {
                throw new PlatformError(NOT_FOUND, "no such device");
            } else if (device == null) {
                continue;
            }
            if ("expired".equals(share) || "denied".equals(share)) {
                if (isMain) {
                    throw "expired".equals(share) ? new PlatformError(SHARE_ERROR, "share ended") : new PlatformError(ROLE_ERROR, "no right");
                }
                continue;
            }
            if (isMain && device.get("online").getAsInt() == 0) {
                throw new PlatformError(FIRST_DEVICE_OFFLINE, "first device offline");
            }
            devices.add(deviceInfo(device, account, share));
        }
        return object("devices", devices);
    }

    JsonObject deviceInfo(JsonObject device, JsonObject account, String share) {
        JsonObject owner = account(str(device, "owner"));
        int status;
        if (owner == account) {
            status = 1;
        } else if ("ok".equals(share)) {
            status = 5;
        } else if (owner != null && str(owner, "openid").equals(str(account, "openid"))) {
            status = 2;
        } else {
            status = "OPENED".equals(str(device, "cloud_state")) ? 4 : 3;
        }
        JsonObject info = new JsonObject();
        for (String key : new String[] {"device_id", "like_name", "online", "class_code", "channel_num",
                "device_feature", "rom_cur_ver", "product_code"}) {
            info.add(key, device.get(key));
        }
        info.addProperty("get_type", status == 5 ? 1 : 0);
        if (status == 5) {
            // Shared with its alarm messages and cloud recordings (2), or without them (1).
            info.addProperty("share_type", device.has("is_share_cvr_msg") && device.get("is_share_cvr_msg").getAsInt() == 1 ? 2 : 1);
        }
        info.addProperty("status", status);
        if (owner != null) {
            info.add("owner_name", owner.get("user_name"));
            info.add("trd_owner_name", owner.get("trd_name"));
        }
        return info;
    }

    JsonArray messages(String deviceId, String msgId) {
        JsonArray msgs = new JsonArray();
        for (JsonElement msg : data.getAsJsonArray("messages")) {
            if (deviceId.equals(str(msg.getAsJsonObject(), "device_id")) && (msgId == null || msgId.equals(str(msg.getAsJsonObject(), "push_id")))) {
                msgs.add(msg);
            }
        }
        return msgs;
    }

    /**
     * Newest first, made from start until before end, 20 a page; is_over 2 says that more
     * follow before the last one.
     */
    JsonObject clips(String deviceId, long start, long end) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement msg : messages(deviceId, null)) {
            long time = msg.getAsJsonObject().get("create_time").getAsLong();
            if (time >= start && time < end) {
                found.add(msg.getAsJsonObject());
            }
        }
        found.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        JsonArray timeline = new JsonArray();
        for (JsonObject msg : found.subList(0, Math.min(20, found.size()))) {
            JsonObject clip = object("create_time", msg.get("create_time"));
            clip.add("real_time_len", msg.get("record_time_len"));
            timeline.add(clip);
        }
        JsonObject page = object("timeline", timeline);
        page.addProperty("is_over", found.size() > 20 ? 2 : 1);
        return page;
    }

    JsonArray cloudStates(JsonArray channels) throws PlatformError {
        JsonArray states = new JsonArray();
        for (JsonElement channel : channels) {
            JsonObject state = channel.getAsJsonObject().deepCopy();
            state.add("cloud_state", device(channel.getAsJsonObject()).get("cloud_state"));
            states.add(state);
        }
        return states;
    }

    /**
     * The channel's recordings that end after start_time, oldest first; as play infos they carry
     * the signed address of their file.
     */
    JsonArray cloudRecords(JsonObject body, int max, boolean playInfo) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("cloud_records")) {
            JsonObject record = element.getAsJsonObject();
            long start = record.get("start_time").getAsLong();
            if (str(record, "device_id").equals(str(body, "device_id")) && record.get("chan_no").equals(body.get("chan_no"))
                    && start + record.get("length").getAsLong() > body.get("start_time").getAsLong()) {
                found.add(record);
            }
        }
        found.sort((a, b) -> Long.compare(a.get("start_time").getAsLong(), b.get("start_time").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject record : found.subList(0, Math.min(max, found.size()))) {
            JsonObject item = object("start_time", record.get("start_time"));
            if (playInfo) {
                item.addProperty("id", str(record, "file"));
                item.add("time_len", record.get("length"));
                item.addProperty("type", "PLAN".equals(str(record, "type")) ? 0 : 1);
                item.addProperty("url", fileUrl(str(record, "file")));
            } else {
                item.add("length", record.get("length"));
                item.add("type", record.get("type"));
            }
            list.add(item);
        }
        return list;
    }

    JsonArray cloudTokens(JsonArray requests) {
        JsonArray tokens = new JsonArray();
        for (JsonElement request : requests) {
            JsonObject asked = request.getAsJsonObject().deepCopy();
            asked.add("start_time", asked.get("cur_time"));
            JsonArray signs = new JsonArray();
            for (JsonElement record : cloudRecords(asked, asked.get("num").getAsInt(), false)) {
                JsonObject recordFile = findRecord(record.getAsJsonObject().get("start_time").getAsLong());
                JsonObject sign = signInfo(str(recordFile, "file"));
                if (recordFile.has("ret_code")) {
                    sign.add("ret_code", recordFile.get("ret_code"));
                }
                signs.add(sign);
            }
            JsonObject token = object("sign_info", signs);
            token.addProperty("url_prefix", baseUrl + "/files/");
            token.addProperty("url_suffix", "?sign=");
            tokens.add(token);
        }
        return tokens;
    }

    JsonArray msgTokens(String user, JsonArray msgs) throws PlatformError {
        JsonArray tokens = new JsonArray();
        for (JsonElement element : msgs) {
            JsonObject asked = element.getAsJsonObject();
            JsonObject device = device(asked);
            JsonObject shares = device.getAsJsonObject("shares");
            if (!user.equals(str(device, "owner")) && !(shares != null && "ok".equals(str(shares, user)))) {
                throw new PlatformError(ROLE_ERROR, "no right to the messages");
            }
            JsonObject token = object("att_url_prefix", new JsonPrimitive(baseUrl + "/files/"));
            token.addProperty("att_url_suffix", "?sign=");
            JsonArray infos = new JsonArray();
            for (JsonElement msg : messages(str(asked, "device_id"), null)) {
                if (msg.getAsJsonObject().get("create_time").equals(asked.get("create_time"))) {
                    JsonObject record = recordAt(str(asked, "device_id"), asked.get("create_time").getAsLong());
                    if (asked.get("type").getAsInt() == 2 && record != null) {
                        infos.add(signInfo(str(record, "file")));
                    }
                    for (JsonElement file : msg.getAsJsonObject().getAsJsonArray("attachments")) {
                        if (asked.get("type").getAsInt() != 2) {
                            infos.add(signInfo(file.getAsString()));
                        }
                    }
                }
            }
            token.add("att_info", infos);
            tokens.add(token);
        }
        return tokens;
    }

    JsonObject findRecord(long startTime) {
        for (JsonElement record : data.getAsJsonArray("cloud_records")) {
            if (record.getAsJsonObject().get("start_time").getAsLong() == startTime) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject signInfo(String file) {
        JsonObject info = object("name", new JsonPrimitive(file));
        info.addProperty("sign", sign(file));
        info.addProperty("ret_code", 0);
        return info;
    }

    String fileUrl(String file) {
        return baseUrl + "/files/" + file + "?sign=" + sign(file);
    }

    String sign(String name) {
        return Integer.toHexString((name + "@" + baseUrl).hashCode());
    }

    /**
     * Adds the face to the face user of the name, made when there is none, and names the face in
     * the messages that saw it.
     */
    JsonElement addUserFace(JsonObject device, JsonObject body) {
        String name = str(body, "face_user_name");
        JsonObject user = null;
        for (JsonElement known : faceUsers(device)) {
            if (name.equals(str(known.getAsJsonObject(), "face_user_name"))) {
                user = known.getAsJsonObject();
            }
        }
        if (user == null) {
            user = object("face_user_name", new JsonPrimitive(name));
            JsonObject relation = object("face_user_id", new JsonPrimitive("fu-" + UUID.randomUUID().toString().substring(0, 8)));
            relation.add("faceDetailList", new JsonArray());
            user.add("relations", new JsonArray());
            user.getAsJsonArray("relations").add(relation);
            faceUsers(device).add(user);
        }
        JsonObject face = object("face_image_id", body.get("face_image_id"));
        face.add("face_url", body.get("face_url"));
        user.getAsJsonArray("relations").get(0).getAsJsonObject().getAsJsonArray("faceDetailList").add(face);
        for (JsonElement element : messages(str(device, "device_id"), null)) {
            JsonObject msgBody = GSON.fromJson(str(element.getAsJsonObject(), "msg_body"), JsonObject.class);
            for (JsonElement seen : msgBody.getAsJsonArray("faces")) {
                if (seen.getAsJsonObject().get("face_image_id").equals(body.get("face_image_id"))) {
                    seen.getAsJsonObject().addProperty("face_user_name", name);
                }
            }
            element.getAsJsonObject().addProperty("msg_body", msgBody.toString());
        }
        return null;
    }

    /**
     * The device's cloud recording that holds the time, or null.
     */
    JsonObject recordAt(String deviceId, long time) {
        for (JsonElement element : data.getAsJsonArray("cloud_records")) {
            JsonObject record = element.getAsJsonObject();
            long start = record.get("start_time").getAsLong();
            if (str(record, "device_id").equals(deviceId) && start <= time && time < start + record.get("length").getAsLong()) {
                return record;
            }
        }
        return null;
    }

    /**
     * The hub of hub_mac: a device by its id, host id or MAC address, that has sub devices.
     */
    JsonObject hub(JsonObject body) throws PlatformError {
        String mac = str(body, "hub_mac");
        for (JsonElement element : data.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            if (device.has("sub_devices") && (device == find(mac) || mac.equals(str(device, "mac")))) {
                return device;
            }
        }
        throw new PlatformError(NOT_FOUND, "no such hub");
    }

    /**
     * Keeps the request's picture as a new file of the device and gives its signed address.
     */
    String upload(JsonObject body, String kind) throws PlatformError {
        String name = str(device(body), "device_id") + "/" + kind + "/" + UUID.randomUUID();
        uploads.put(name, Base64.getDecoder().decode(str(body, "image")));
        return fileUrl(name);
    }

    JsonObject subDevice(JsonObject body) throws PlatformError {
        for (JsonElement sub : hub(body).getAsJsonArray("sub_devices")) {
            if (str(sub.getAsJsonObject(), "device_id").equals(str(body, "sub_mac"))) {
                return sub.getAsJsonObject();
            }
        }
        throw new PlatformError(NOT_FOUND, "no such sub device");
    }

    JsonArray faceUsers(JsonObject device) {
        if (!device.has("face_users")) {
            device.add("face_users", new JsonArray());
        }
        return device.getAsJsonArray("face_users");
    }

    JsonObject faceUser(JsonObject body) throws PlatformError {
        for (JsonElement user : faceUsers(device(body))) {
            JsonObject relation = user.getAsJsonObject().getAsJsonArray("relations").get(0).getAsJsonObject();
            if (str(relation, "face_user_id").equals(str(body, "face_user_id"))) {
                return user.getAsJsonObject();
            }
        }
        throw new PlatformError(NOT_FOUND, "no such face user");
    }

    JsonObject customData() {
        if (!data.has("custom_data")) {
            data.add("custom_data", new JsonObject());
        }
        return data.getAsJsonObject("custom_data");
    }

    static String customKey(JsonObject body) {
        return body.get("device_id").getAsString() + "/" + str(body, "channel_id") + "/" + str(body, "property");
    }

    JsonObject device(JsonObject body) throws PlatformError {
        return device(str(body, "device_id"));
    }

    JsonObject device(String deviceId) throws PlatformError {
        JsonObject device = find(deviceId);
        if (device == null) {
            throw new PlatformError(NOT_FOUND, "no such device");
        }
        return device;
    }

    /**
     * The device with this platform id or host id.
     */
    JsonObject find(String deviceId) {
        for (JsonElement element : data.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            if (str(device, "device_id").equals(deviceId) || deviceId != null && deviceId.equals(str(device, "hilink_id"))) {
                return device;
            }
        }
        return null;
    }

    JsonObject account(String userId) {
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            if (str(account.getAsJsonObject(), "user_id").equals(userId)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject pick(JsonObject from, JsonArray names) {
        JsonObject picked = new JsonObject();
        for (JsonElement name : names) {
            if (from.has(name.getAsString())) {
                picked.add(name.getAsString(), from.get(name.getAsString()));
            }
        }
        return picked;
    }

    static JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static class PlatformError extends Exception {
        final int code;

        PlatformError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
