/*
 * Wraps the app callback held by DeviceStatusDispatcher. A status is passed on only when it
 * differs from the last delivered one or the last delivery is over 5 seconds old, and that history
 * is kept in the owner's fields.
 */
package com.velravik.sdk.device;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;

class DevStatusDebounceCallback implements OnDevStatusChangeCallback {
    final DeviceStatusDispatcher owner;

    DevStatusDebounceCallback(DeviceStatusDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public int onDevStatusChanged(int reserved, int status) {
        Logger.error("DeviceStatusDispatcher", "onDevStatusChanged callback status = " + status);

        int notifyResult = 0;
        // With no app callback, the status is neither recorded nor passed on, and 0 is returned.
        if (owner.callback == null) {
            return notifyResult;
        }

        // A status equal to the last one is dropped unless more than 5 seconds have passed since it was delivered.
        try {
            // Example: status 2 is delivered at t=0, and status 2 at t=3000 is dropped and returns
            // 0. At t=6000 the gap exceeds 5000, so lastStatus resets to -1 and 2 is delivered
            // again. Dropped statuses don't move lastStatusTime.
            if (System.currentTimeMillis() - owner.lastStatusTime > 5000) {
                owner.lastStatus = -1;
            }

            if (status != owner.lastStatus) {
                owner.lastStatusTime = System.currentTimeMillis();
                owner.lastStatus = status;
                notifyResult = owner.callback.onDevStatusChanged(reserved, status);
            } else {
                Logger.error("DeviceStatusDispatcher", "onDevStatusChanged callback debounce status = " + status);
            }
        } catch (Exception e) {
            notifyResult = -1;
            Logger.error("DeviceStatusDispatcher", "onDevStatusChanged callback exception e = " + e.getMessage());
        }

        return notifyResult;
    }
}
