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
     * What the platform keeps of the device.
     */
    public static JsonObject device(PlatformServer server, String deviceId) {
        return server.find(deviceId);
    }
}
