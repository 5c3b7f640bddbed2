/*
 * One static test, true exactly when the given reference is null.
 */
package com.velravik.sdk.device.util;

public class NullChecks {

    public static boolean isNull(Object o) {
        return o == null;
    }
}
