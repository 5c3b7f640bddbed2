package standin.platform;

import com.google.gson.JsonObject;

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
}
