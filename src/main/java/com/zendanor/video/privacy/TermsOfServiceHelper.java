/*
 * Records in SharedPreferences whether the user agreed to terms of service, in three shapes. Owner
 * terms are a boolean and a timestamp in the local file. Shared-device terms are one JSON object,
 * stored as a string under KEY_SHARE_JSON in that same file, mapping each converted device
 * identifier to its state and time. That object is cached in shareTermsJson, loaded lazily by the
 * first read or edit, and rewritten in full on every edit. Versioned per-device terms live as flat
 * keys in a separate device file, whose public methods all lock on TAG, while the JSON methods
 * take no lock.
 */
package com.zendanor.video.privacy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.device.DeviceIdConverter;
import com.garviza.foundation.log.Logger;
import com.garviza.foundation.masking.StringMasker;

import org.json.JSONException;
import org.json.JSONObject;

public class TermsOfServiceHelper {
    private static final String TAG = "TermOfServiceStatusHelper";

    private static final String LOCAL_TOS_PREFS_NAME = "GARVIZA_LOCAL_TOS_STATE";
    private static final String KEY_OWNER_STATE = "KEY_TOS_STATUS_OWNER";//本地账号协议状态State
    private static final String KEY_OWNER_TIME = "KEY_TOS_ACTION_TIME_OWNER";//本地账号协议操作时间
    private static final String KEY_SHARE_JSON = "KEY_TOS_STATUS_SHARE";//分享协议状态存储的JSON

    private static final String KEY_DEVICE_STATE = "KEY_SHARE_DEVICE_STATE";  //分享设备协议状态的State
    private static final String KEY_DEVICE_TIME = "KEY_SHARE_DEVICE_ACTION_TIME";//分享设备协议状态的最近修改时间
    /**
     * Cached copy of the shared-device JSON, null until loadShareJson first runs; every edit
     * changes it and writes it back whole.
     */
    private static JSONObject shareTermsJson;

    private static final String DEVICE_TOS_PREFS_NAME = "garviza_devices_tos_state";//记录对设备协议状态，设备标识为key

    /**
     * Keys in the device file are the converted identifier plus a suffix, so identifier "abc" uses
     * "abc_STATE", "abc_TIME" and "abc_VERSION".
     */
    public static final String STATE_SUFFIX = "_STATE";
    public static final String TIME_SUFFIX = "_TIME";
    public static final String VERSION_SUFFIX = "_VERSION";

    public static void agreeSharedDeviceTerms(String deviceId) {
        editSharedDeviceTerms(deviceId, true);
    }

    public static void disagreeSharedDeviceTerms(String deviceId) {
        editSharedDeviceTerms(deviceId, false);
    }

    /**
     * 用json对象来存储非Owner的协议状态,两个Key各对应一个
     */
    private static void editSharedDeviceTerms(String deviceId, boolean agree) {
        // A null or empty id is logged and ignored, so stored state stays unchanged.
        if (TextUtils.isEmpty(deviceId)) {
            Logger.error(TAG,"editTermsForShareDevice deviceId isEmpty");
            return;
        }
        if (shareTermsJson == null) {
            loadShareJson();
        }

        String identifier = DeviceIdConverter.toIdentifier(deviceId);//deviceIdentifier
        long currentMillis = System.currentTimeMillis();

        try {
            JSONObject deviceTerms = new JSONObject();
            deviceTerms.put(KEY_DEVICE_STATE, agree);
            deviceTerms.put(KEY_DEVICE_TIME, currentMillis);
            // put replaces any earlier entry for the same identifier, so the latest agree or
            // disagree wins; saveShareJson then persists the whole object.
            shareTermsJson.put(identifier, deviceTerms);
            saveShareJson();
            Logger.error(TAG,"editTermsForShareDevice identifier = " + StringMasker.mask(identifier) + " agree = " + agree + " currentMillis = " + currentMillis);
        } catch (JSONException e) {
            Logger.error(TAG,"isSharedDeviceTermsServiceAgreed e = " + e.getMessage());
        }
    }

    public static boolean isSharedDeviceTermsAgreed(String deviceId) {//共享设备账户协议
        // 分享设备不用区分版本

        if (TextUtils.isEmpty(deviceId)) {
            Logger.error(TAG,"isSharedDeviceTermsServiceAgreed deviceId isEmpty");
            return false;
        }
        if (shareTermsJson == null) {
            loadShareJson();
        }

        String deviceIdentifier = DeviceIdConverter.toIdentifier(deviceId);
        Logger.debug(TAG,"isSharedDeviceTermsServiceAgreed deviceIdentifier = " + deviceIdentifier);
        try {
            // A missing entry returns false. An entry lacking either key throws JSONException and
            // also yields false, even though the time is only logged.
            if (shareTermsJson.has(deviceIdentifier)) {
                JSONObject deviceTerms = shareTermsJson.getJSONObject(deviceIdentifier);
                boolean objState = deviceTerms.getBoolean(KEY_DEVICE_STATE);
                long objActionTime = deviceTerms.getLong(KEY_DEVICE_TIME);
                Logger.debug(TAG,"isSharedDeviceTermsServiceAgreed objState = " + objState + " objActionTime = " + objActionTime);
                return objState;
            } else {
                Logger.debug(TAG,"isSharedDeviceTermsServiceAgreed no match");
            }
        } catch (JSONException e) {
            Logger.error(TAG,"isSharedDeviceTermsServiceAgreed e = " + e.getMessage());
        }

        return false;
    }

    public static boolean isOwnerTermsAgreed() {
        // Defaults to false when no owner choice was ever stored; the time is read only for the
        // log.
        boolean flag = getLocalTosPrefs().getBoolean(KEY_OWNER_STATE, false);
        long actionTime = getLocalTosPrefs().getLong(KEY_OWNER_TIME, 0);
        Logger.debug(TAG,"isOwnerTermsServiceAgreed flag = " + flag + " actionTime = " + actionTime);
        return flag;
    }

    /**
     * Each call looks the file up again through the application context; both files are
     * MODE_PRIVATE.
     */
    private static SharedPreferences getDeviceTosPrefs() {
        return VelravikApplication.getInstance().getApplicationContext().getSharedPreferences(DEVICE_TOS_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getLocalTosPrefs() {
        return VelravikApplication.getInstance().getApplicationContext().getSharedPreferences(LOCAL_TOS_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void loadShareJson() {
        try {
            // Absent or unparsable stored text falls to the catch, which leaves an empty object,
            // so the cache is never null after this call.
            shareTermsJson = new JSONObject(getLocalTosPrefs().getString(KEY_SHARE_JSON, ""));
            Logger.debug(TAG,"loadJsonObject = " + shareTermsJson.toString());
        } catch (JSONException e) {
            shareTermsJson = new JSONObject();
        }
    }

    private static void saveShareJson() {
        try {
            // apply persists asynchronously, and any exception raised here is only logged.
            getLocalTosPrefs().edit().putString(KEY_SHARE_JSON, shareTermsJson.toString()).apply();
        } catch (Exception e) {
            Logger.error(TAG,"updatePrefsJson e = " + e.getMessage());
        }
    }

    public static void agreeOwnerTerms() {//本机账户协议状态
        editOwnerTerms(true);
    }

    public static void disagreeOwnerTerms() {
        editOwnerTerms(false);
    }

    private static void editOwnerTerms(boolean agree) {
        long currentMillis = System.currentTimeMillis();
        Logger.debug(TAG,"editTermsAsOwner agree = " + agree + " currentMillis = " + currentMillis);
        // State and time go through one editor, so they are applied together.
        getLocalTosPrefs().edit()
                .putBoolean(KEY_OWNER_STATE, agree)
                .putLong(KEY_OWNER_TIME, currentMillis)
                .apply();
    }

    @SuppressLint("ApplySharedPref")
    public static void clearEverything() {
        // The cache is reset to an empty object rather than null, so it is not reloaded. commit
        // then clears the local file synchronously, covering owner state and the shared JSON but
        // not the device file.
        shareTermsJson = new JSONObject();
        getLocalTosPrefs().edit().clear().commit();
        Logger.error(TAG,"clearEverything");
    }

    @SuppressLint("ApplySharedPref")
    public static void clearDeviceTerms() {
        // Shares the TAG monitor with modifyDeviceTerms and getDeviceTerms, so a clear cannot
        // interleave with their reads and writes of the device file.
        synchronized (TAG) {
            getDeviceTosPrefs().edit().clear().commit();
            Logger.error(TAG,"clearAllDeviceTosState, done");
        }
    }

    public static void modifyDeviceTerms(String deviceId, boolean agree, String version) {
        synchronized (TAG) {
            if (TextUtils.isEmpty(deviceId)) {
                Logger.error(TAG,"modifyTermForDevice deviceId isEmpty");
                return;
            }

            String identifier = DeviceIdConverter.toIdentifier(deviceId);
            long currentMillis = System.currentTimeMillis();

            // All three keys go in one apply. Per SharedPreferences, a null version removes that
            // key instead, so getDeviceTerms later reads it as null.
            getDeviceTosPrefs().edit()
                    .putBoolean(identifier + STATE_SUFFIX, agree)
                    .putLong(identifier + TIME_SUFFIX, currentMillis)
                    .putString(identifier + VERSION_SUFFIX, version)
                    .apply();
            Logger.error(TAG,"modifyTermForDevice identifier = " + StringMasker.mask(identifier) + " agree = " + agree + " currentMillis = " + currentMillis + " version = " + version);
        }
    }

    public static AgreementRecord getDeviceTerms(String deviceId) {
        synchronized (TAG) {
            if (TextUtils.isEmpty(deviceId)) {
                Logger.error(TAG,"getDeviceToSObj deviceId isEmpty");
                return null;
            }

            String identifier = DeviceIdConverter.toIdentifier(deviceId);
            Logger.debug(TAG,"getDeviceToSObj deviceIdentifier = " + identifier);
            // A record exists only if the state key does, and a missing time then reads as 0. The
            // record carries the caller's deviceId, not the converted identifier.
            if (getDeviceTosPrefs().contains(identifier + STATE_SUFFIX)) {
                Logger.debug(TAG,"getDeviceToSObj contain = true");
                boolean agree = getDeviceTosPrefs().getBoolean(identifier + STATE_SUFFIX, false);
                long currentMillis = getDeviceTosPrefs().getLong(identifier + TIME_SUFFIX, 0L);
                String usedVersion = getDeviceTosPrefs().getString(identifier + VERSION_SUFFIX, null);
                return new AgreementRecord(deviceId, agree, currentMillis, usedVersion);
            } else {
                Logger.debug(TAG,"getDeviceToSObj contain = false");
                return null;
            }
        }
    }
}
