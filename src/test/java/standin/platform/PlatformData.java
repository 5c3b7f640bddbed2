package standin.platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * Changes the stand-in's data the way the platform's own would change.
 */
public class PlatformData {

    /**
     * The platform's online value of the device: 1 online, 0 offline.
     */
    public static void setOnline(PlatformServer server, String deviceId, int online) {
        server.find(deviceId).addProperty("online", online);
    }

    /**
     * The device's cloud storage: "OPENED" once its owner has paid for it, else "NOT_OPENED".
     */
    public static void setCloudState(PlatformServer server, String deviceId, String state) {
        server.find(deviceId).addProperty("cloud_state", state);
    }

    /**
     * The user agreement's current version, as when the platform publishes new terms.
     */
    public static void setAgreementVersion(PlatformServer server, String version) {
        synchronized (server.data) {
            server.data.addProperty("agreement_ver", version);
        }
    }

    /**
     * The version that the account has agreed to on the platform, or null.
     */
    public static String agreedVersion(PlatformServer server, String userId) {
        synchronized (server.data) {
            JsonObject account = server.account(userId);
            return account.has("agreed_ver") ? account.get("agreed_ver").getAsString() : null;
        }
    }

    /**
     * The platform's record of the device, null once it is deleted.
     */
    public static JsonObject device(PlatformServer server, String deviceId) {
        return server.find(deviceId);
    }

    /**
     * The platform forgets every sign-in, so that it refuses what needs one.
     */
    public static void signOut(PlatformServer server) {
        synchronized (server.data) {
            server.sessions.clear();
        }
    }

    /**
     * The platform's record of the cloud recording of the file: its start_time, its ret_code of
     * signing (0 signed, else refused).
     */
    public static JsonObject cloudRecord(PlatformServer server, String file) {
        JsonObject found = null;
        for (JsonElement record : server.data.getAsJsonArray("cloud_records")) {
            found = file.equals(PlatformServer.str(record.getAsJsonObject(), "file")) ? record.getAsJsonObject() : found;
        }
        return found;
    }

    /**
     * A new alarm message of the device, made at the time (ms), or the message's time changed.
     */
    public static void setMessage(PlatformServer server, String deviceId, String pushId, long createTime) {
        synchronized (server.data) {
            JsonObject msg = null;
            for (JsonElement known : server.data.getAsJsonArray("messages")) {
                msg = pushId.equals(PlatformServer.str(known.getAsJsonObject(), "push_id")) ? known.getAsJsonObject() : msg;
            }
            if (msg == null) {
                msg = new JsonObject();
                msg.addProperty("push_id", pushId);
                msg.addProperty("device_id", deviceId);
                msg.addProperty("record_time_len", 8000);
                server.data.getAsJsonArray("messages").add(msg);
            }
            msg.addProperty("create_time", createTime);
        }
    }

    /**
     * The device's face users, with the faces that bear their names.
     */
    public static String faceUsers(PlatformServer server, String deviceId) {
        return String.valueOf(server.find(deviceId).get("face_users"));
    }

    /**
     * The camera's visit points, by id, with their names: "{1=Porch, 3=Desk}".
     */
    public static String visitPoints(PlatformServer server, String deviceId) {
        Map<String, String> points = new TreeMap<>();
        synchronized (server.data) {
            for (JsonElement point : server.find(deviceId).getAsJsonArray("visit_points")) {
                points.put(point.getAsJsonObject().get("point_id").getAsString(), point.getAsJsonObject().get("name").getAsString());
            }
        }
        return points.toString();
    }
}
