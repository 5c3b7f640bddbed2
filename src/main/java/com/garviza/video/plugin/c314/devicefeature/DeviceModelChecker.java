/*
 * Every check compares the constant MODEL_RQ3L with a model string, so each answer is fixed. The
 * methods with rq3l in their names return true, and the rest return false. Both string switches
 * and TextUtils.equals compare by content, so these answers do not depend on string identity.
 */
package com.garviza.video.plugin.c314.devicefeature;

import android.text.TextUtils;

public class DeviceModelChecker {

    public static final String MODEL_HQ3 = "hq3";
    public static final String MODEL_HQ3S = "hq3s";
    public static final String MODEL_HQ5S = "hq5s";
    public static final String MODEL_GD01 = "gd01";
    public static final String MODEL_DZ01 = "dz01";
    public static final String MODEL_HQ8 = "hq8";
    public static final String MODEL_HQ9S = "hq9s";
    public static final String MODEL_RQ3L = "rq3l";

    // true for the hq3 and rq3l models
    public static boolean isRq3lHashMatch() {
        // The switch subject is the constant MODEL_RQ3L itself, so control reaches the rq3l case
        // and returns true.
        switch (MODEL_RQ3L) {
            case MODEL_HQ3:
            case MODEL_RQ3L:
                return true;
            default:
                return false;
        }
    }

    // true for the hq3 and rq3l models
    public static boolean isRq3lHashMatchAlt() {
        switch (MODEL_RQ3L) {
            case MODEL_HQ3:
            case MODEL_RQ3L:
                return true;
            default:
                return false;
        }
    }


    public static boolean isDzModel() {
        // Compares two different constants, so this and the other single-model checks return
        // false.
        return TextUtils.equals(MODEL_RQ3L, MODEL_DZ01);
    }

    public static boolean isGdModel() {
        return TextUtils.equals(MODEL_RQ3L, MODEL_GD01);
    }

    public static boolean isHq3Model() {
        return TextUtils.equals(MODEL_RQ3L, MODEL_HQ3);
    }

    public static boolean isHq3sModel() {
        return TextUtils.equals(MODEL_RQ3L, MODEL_HQ3S);
    }

    public static boolean isHq5sModel() {
        return TextUtils.equals(MODEL_RQ3L, MODEL_HQ5S);
    }

    public static boolean isHq8Model() {
        return TextUtils.equals(MODEL_RQ3L, MODEL_HQ8);
    }

    public static boolean isHq9sModel() {
        return TextUtils.equals(MODEL_RQ3L, MODEL_HQ9S);
    }

    public static boolean isModelNone() {
        return false;
    }

    public static boolean isRq3lModel() {
        return TextUtils.equals(MODEL_RQ3L, MODEL_RQ3L);
    }

    public static boolean isRq3lOrKnownHash() {
        switch (MODEL_RQ3L) {
            case MODEL_RQ3L:
                return true;
            default:
                return false;
        }
    }

    public static boolean isRq3lAlwaysTrue() {
        return true;
    }

}
