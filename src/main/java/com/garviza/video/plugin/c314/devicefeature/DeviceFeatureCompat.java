/*
 * Decides which features a device supports, mostly by its family as reported by DeviceHelper. The
 * checks that take a romVersion only log it, and each returns true for a fixed set of families.
 * Only isJsonRecListCompat reads the device's own ROM version. It compares that version with a
 * threshold through versionGreaterThan, which splits both strings into four numeric parts and
 * compares them in order.
 */
package com.garviza.video.plugin.c314.devicefeature;

import androidx.annotation.NonNull;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.Arrays;

public class DeviceFeatureCompat {

    public static final String VERSION_1_0_0_52 = "1.0.0.52";
    public static final String VERSION_201_0_0_18 = "201.0.0.18";

    /**
     * Written as a regex because String.split takes one; an unescaped dot would match every
     * character and leave no parts.
     */
    public static final String VERSION_SEPARATOR = "\\.";

    /**
     * GD devices whose ROM is at or above this version support the JSON recording list.
     */
    private static final String JSON_REC_LIST_VERSION = "1.0.0.76";

    private static final String TAG = "DeviceFeatureCompat";

    public static boolean isDvKitSettingCompat(Device device, String romVersion) {
        Logger.log(TAG, "isDvKitSettingCompat, dev=" + device.getProductCode() + ", ver=" + romVersion);
        // The application-wide switch overrides the device family and returns false even for a
        // supported family.
        if (VelravikApplication.isDvKitDisabled()) {
            return false;
        }

        // The supported families are HQ3S, RQ3L and DZ; every other device falls through to false.
        if (DeviceHelper.isHQ3SDevice(device)) {
            return true;
        }
        if (DeviceHelper.isRQ3LDevice(device)) {
            return true;
        }
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }

        return false;
    }

    public static boolean isFaceDetectionCompat(Device device, String romVersion) {
        Logger.log(TAG, "isFaceDetectionCompat, dev=" + device.getProductCode() + ", ver=" + romVersion);
        if (DeviceHelper.isGDDevice(device)) {
            return true;
        }
        return false;
    }

    public static boolean isLocalVideoManagerCompat(Device device, String romVersion) {
        Logger.log(TAG, "isLocalVideoManagerCompat, dev=" + device.getProductCode() + ", ver=" + romVersion);
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        return false;
    }

    public static boolean isPlanOffDeviceCompat(Device device, String romVersion) {
        Logger.log(TAG, "isPlanOffDeviceCompat, dev=" + device.getProductCode() + ", ver=" + romVersion);
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        return false;
    }

    public static boolean isSDCardCompat(Device device, String romVersion) {
        Logger.log(TAG, "isSDCardCompat, dev=" + device.getProductCode() + ", ver=" + romVersion);
        // Inverted test: every family except GD supports the SD card.
        return !DeviceHelper.isGDDevice(device);
    }

    public static boolean isShareManagerCompat(Device device, String romVersion) {
        Logger.log(TAG, "isShareManagerCompat, dev=" + device.getProductCode() + ", ver=" + romVersion);
        if (DeviceHelper.isDZDevice(device)) {
            return true;
        }
        return false;
    }

    public static boolean isVolumeSettingCompat(Device device, String romVersion) {
        Logger.log(TAG, "isVolumeSettingCompat, dev=" + device.getProductCode() + ", ver=" + romVersion);
        // Same three families as isDvKitSettingCompat, but with no application-wide switch.
        return DeviceHelper.isHQ3SDevice(device)
                || DeviceHelper.isDZDevice(device)
                || DeviceHelper.isRQ3LDevice(device);
    }

    /**
     * Only GD devices can pass; any other family returns the initial false.
     */
    public static boolean isJsonRecListCompat(@NonNull Device device) {
        boolean flag = false;

        if (DeviceHelper.isGDDevice(device)) {
            // A GD device with no ROM info or no current version is treated as supporting the
            // list, not refused.
            if (null == device.getRomInfo() || null == device.getRomInfo().deviceRomCurVer) {
                Logger.log(TAG, "isJsonRecListCompat, rom version is null");
                return true;
            }

            flag = versionGreaterThan(device.getRomInfo().deviceRomCurVer, JSON_REC_LIST_VERSION);
            Logger.log(TAG, "isJsonRecListCompat, flag=" + flag + ", rom=" + device.getRomInfo().deviceRomCurVer);
        }

        return flag;
    }

    // checks if the base version is greater than or equal to the candidate version.
    // Version is in the format 'xx.yy.zz.bb' where each part is separated by
    // '.', and each part is able to be parsed as integer.
    // E.g., version = "101.99.76.76"
    // Returns false if either version is null, or the version has number of
    // parts that is not 4, or any of the parts cannot be parsed as integer.
    public static boolean versionGreaterThan(String base, String candidate) {
        if (null == base || null == candidate) {
            return false;
        }

        String[] baseParts = base.split(VERSION_SEPARATOR);
        String[] candidateParts = candidate.split(VERSION_SEPARATOR);

        LogUtil.d(TAG, "versionGreaterThan candidates are = " + base + Arrays.toString(baseParts) + candidate + Arrays.toString(candidateParts));

        if (baseParts.length != 4 || candidateParts.length != 4) {
            return false;
        }

        int[] baseVersion = new int[4];
        int[] candidateVersion = new int[4];

        // E.g. a part such as "76a", or the empty part in "1..0.0", makes Integer.parseInt throw;
        // the exception is caught so the answer is false.
        try {
            for (int i = 0; i < 4; i++) {
                baseVersion[i] = Integer.parseInt(baseParts[i]);
                candidateVersion[i] = Integer.parseInt(candidateParts[i]);
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "versionGreaterThan exception parsing numbers e = " + ex.getMessage());
            return false;
        }

        LogUtil.d(TAG, "versionGreaterThan candidates are = " + Arrays.toString(baseVersion) + Arrays.toString(candidateVersion));

        // the first differing part decides the order
        for (int i = 0; i < 4; i++) {
            if (baseVersion[i] != candidateVersion[i]) {
                return baseVersion[i] > candidateVersion[i];
            }
        }

        return true;
    }

}
