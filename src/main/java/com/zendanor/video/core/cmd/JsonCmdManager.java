package com.zendanor.video.core.cmd;

import androidx.annotation.NonNull;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.sdk.device.util.ByteUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * One instance per device id, cached in managers. Creating one registers a data callback with the
 * SDK. unregister undoes that and drops the cache entry, so the next getInstance builds a fresh
 * instance.
 */
public class JsonCmdManager {


    private static final String TAG = "JsonCmdManager";
    /**
     * 4 length + 1 zero + 1 flag + 4 request id + 1 zero + 4 zero = 15 bytes.
     */
    private static final int HEADER_LENGTH = 15;
    /**
     * The TimeoutTask message repeats this value; change both together.
     */
    static final int TIMEOUT_MS = 15000;

    /**
     * Written at byte 5 of every outgoing packet. Incoming packets are accepted only if byte 5
     * holds the same value.
     */
    private static final byte FLAG_REQUEST = 1;

    private static Map<String, JsonCmdManager> managers = new ConcurrentHashMap<>();
    private static Gson gson = new Gson();
    /**
     * Pending callbacks keyed by transId. Written on send and removed on response, timeout or
     * unregister. The Timer thread and the caller's thread both touch it, hence the concurrent
     * map.
     */
    Map<Integer, ResponseCallback> pendingRequests = new ConcurrentHashMap<>();
    /**
     * A single Timer thread, so all timeouts for this device fire one after another.
     */
    Timer timer;
    private Device device;
    private String deviceId;
    private OnExtendDataCallback dataCallback;


    /**
     * Throws NullPointerException unless DeviceCache already holds the device, so the device must
     * be cached before the first getInstance.
     */
    private JsonCmdManager(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);

        if (device == null) {
            throw new NullPointerException("Attempt to create JsonCmdManager instance with null device");
        }

        this.device = device;
        this.deviceId = deviceId;
        this.timer = new Timer();

        registerDataCallback();
    }

    private void registerDataCallback() {
        dataCallback = new ReceiveCallback(this);
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(device.getDeviceId(), dataCallback);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        unregister();
    }

    /**
     * The keySet iteration is weakly consistent and an entry may vanish between keySet and get,
     * hence the null check. Every callback still present gets a CancellationException before the
     * map is cleared.
     */
    private void cancelPendingRequests() {
        ResponseCallback cb;
        for (int requestId : pendingRequests.keySet()) {
            cb = pendingRequests.get(requestId);
            if (cb != null) {
                cb.onError(requestId, new CancellationException("JsonCmdManager been unregistered, all requested been dropped"));
            }
        }

        pendingRequests.clear();
    }

    public static JsonCmdManager getInstance(@NonNull String deviceId){
        // A class-wide lock, so two threads cannot create and register two managers for one
        // device.
        synchronized (TAG) {
            JsonCmdManager manager = managers.get(deviceId);
            if (manager == null) {
                manager = new JsonCmdManager(deviceId);
                managers.put(deviceId, manager);
            }
            return manager;
        }
    }

    /**
     * Big-endian: 0x12345678 gives {0x12, 0x34, 0x56, 0x78}, and 36 gives {0, 0, 0, 36}.
     */
    private static byte[] intToBytes(int num) {
        byte[] b = new byte[4];
        b[3] = (byte) (num & 0xFF);
        b[2] = (byte) ((num >> 8) & 0xFF);
        b[1] = (byte) ((num >> 16) & 0xFF);
        b[0] = (byte) ((num >> 24) & 0xFF);
        return b;
    }


    /**
     * Returns null when the entry is already gone.
     */
    public ResponseCallback removePendingRequest(int requestId){
        return this.pendingRequests.remove(requestId);
    }

    /**
     * Sends request through velravik SDK to send data
     *
     * @param jsonCmd requires as json object to be converted to string and sent as data
     */
    public static void sendRequest(@NonNull String deviceId, @NonNull JsonCmd jsonCmd, @NonNull ResponseCallback callback) {
        getInstance(deviceId).sendRequest(jsonCmd, callback);
    }

    /**
     * A reused transId overwrites the earlier pending callback. If building the data fails,
     * onError runs synchronously and nothing is stored.
     */
    public void sendRequest(@NonNull JsonCmd jsonCmd, @NonNull ResponseCallback callback) {
        SendDanaDataRequest request = new SendDanaDataRequest();

        byte[] data;
        try {
            data = formatByteArrayData(jsonCmd);
        } catch (JSONException e) {
            callback.onError(jsonCmd.transId, new IllegalArgumentException("sendRequest failed building byte array data: " + e.getMessage(), e));
            return;
        }

        request.setData(data);

        // Stored before sending so that a fast response finds its callback.
        pendingRequests.put(jsonCmd.transId, callback);
        Logger.d(TAG, "sendRequest, added callback=" + callback.hashCode() + ", current size=" + pendingRequests.size());

        // Results are observed on the main thread, so the timeout is scheduled from there.
        Velravik.get()
                .getDeviceSdk()
                .command()
                .sendDanaData(device.getCmdDeviceInfo(ConnectWay.CMD), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new SendStartCallback(this, jsonCmd),
                        new SendErrorCallback(this, callback, jsonCmd)
                );
    }

    /**
     * Stops incoming responses first, then fails every pending callback and cancels the timer.
     * After this the instance must not send again.
     */
    public void unregister() {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(device.getDeviceId(), dataCallback);
        cancelPendingRequests();
        this.timer.cancel();
        managers.remove(this.deviceId);
    }

    /**
     * Checks if the response received matches deviceID of this data receiver and if the response is actually on to our request
     *
     * @param sourceId response deviceId to compare with
     * @param byteData data of the received socket package
     * @return true if we consider received data to be a response to our request,
     */
    boolean isValidResponse(String sourceId, byte[] byteData) {
        // Needs byteData to hold at least 6 bytes. Responses carry the same flag value at byte 5
        // as requests.
        return sourceId != null && sourceId.equals(device.getDeviceId()) && (byteData[5] == FLAG_REQUEST);
    }

    /**
     * Parses byte array data that was received from the device and invokes onResponse of the {@link ResponseCallback}
     * registered for the "trans_id" of the response, then removes that callback
     *
     * @param byteArray Expected 15 byte header, then json, then one finalizing byte.
     */
    void parseResponse(byte[] byteArray) {
        try {
            // Drops the 15-byte header and the final byte. A 40-byte packet yields bytes 15 to 38,
            // which is 24 JSON bytes. A packet shorter than 16 bytes throws and is caught below.
            byte[] responseData = Arrays.copyOfRange(byteArray, HEADER_LENGTH, byteArray.length - 1);

            Logger.d(TAG, "parseResponse byteArray length = "+ byteArray.length);

            String jsonResp = new String(responseData, StandardCharsets.US_ASCII);

            Logger.d(TAG, "parseResponse jsonResp = "+ jsonResp);

            // Matching uses the JSON "trans_id", not the request id in header bytes 6 to 9.
            int transId = new JSONObject(jsonResp).getInt("trans_id");
            // The entry is removed before its callback runs, so a timeout firing meanwhile finds
            // it gone, and a late response finds no callback.
            ResponseCallback callback = removePendingRequest(transId);
            if (callback != null) {
                callback.onResponse(transId, jsonResp);
            }

            Logger.d(TAG, "parseResponse, success for request=" + transId + ", removed cb=" + callback + ", current size=" + pendingRequests.size());

        } catch (Exception e) {
            // A short packet, bad JSON or missing trans_id is only logged. The pending callback
            // then waits for the timeout.
            Logger.e(TAG, "parseResponse, dev="+ LogUtil.fuzzy(this.deviceId), e);
        }
    }

    /**
     * Builds the data package sent to the device:
     * <p>
     * four bytes, big endian int, total length of the package
     * <p>
     * one byte set to 0
     * <p>
     * one byte set to the request flag (1)
     * <p>
     * four bytes, big endian int, request id of the command
     * <p>
     * one byte set to 0
     * <p>
     * four bytes set to 0
     * <p>
     * the json of the command as ASCII bytes
     * <p>
     * one final byte set to 0
     *
     * @param jsonCmd command to be serialized as json
     * @return the data package
     */
    private byte[] formatByteArrayData(JsonCmd jsonCmd) throws JSONException {

        String jsonString = gson.toJson(jsonCmd);

        Logger.d(TAG, "formatByteArrayData jsonString = "+ jsonString);

        // Characters outside ASCII are encoded as '?', because US_ASCII replaces unmappable
        // characters.
        byte[] jsonBytes = jsonString.getBytes(StandardCharsets.US_ASCII);

        /**
         * 15 bytes header + data bytes + 1 final byte
         */
        int totalLength = HEADER_LENGTH + jsonBytes.length + 1;
        // For example, 20 JSON bytes give 15 + 20 + 1 = 36 bytes in total.
        byte[] danaData = new byte[totalLength];

        /**
         * Four bytes as an int representing the total length of the package
         *      bytes 0 to 3
         */
        System.arraycopy(intToBytes(totalLength), 0, danaData, 0, 4);

        /**
         * One byte set to 0
         *      byte 4
         */
        danaData[4] = (byte) 0b0;

        // request flag, byte 5
        danaData[5] = FLAG_REQUEST;

        /**
         * four bytes as int, request id of the command
         *      bytes 6 to 9
         */
        System.arraycopy(intToBytes(jsonCmd.requestId), 0, danaData, 6, 4);


        /**
         * one byte set to 0, byte 10
         */
        danaData[10] = (byte) 0b0;

        /**
         * 4 bytes
         * setting 0b0 from 11 to 14
         */
        System.arraycopy(intToBytes(0), 0, danaData, 11, 4);

        /**
         * Loads json data, from 15 to (danaData.length -1)
         */
        System.arraycopy(jsonBytes, 0, danaData, HEADER_LENGTH, jsonBytes.length);

        /**
         * final zero byte
         */
        danaData[totalLength - 1] = (byte) 0b0;

        Logger.d(TAG, "formatByteArrayData data = " + ByteUtil.bytesToString(danaData));

        return danaData;
    }

    public interface ResponseCallback {
        void onResponse(int transId, String dataString);
        void onError(int transId, Throwable error);
    }

}
