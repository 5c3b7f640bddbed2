/*
 * Parcelable value of an alert, a device id plus a timestamp in whole seconds, written to and read
 * from a Parcel in that order.
 */
package com.velravik.sdk.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An alert of a device: its id and the second the alert was raised, which a preview request asks
 * the device for. A new message is stamped with the current second.
 */
public class AlertMsg implements Parcelable {
    private final String deviceId;
    private final int ts;

    public AlertMsg(String deviceId) {
        // Milliseconds are divided by 1000 and cast to int, e.g. 12345678 ms gives 12345 s.
        this(deviceId, (int) (System.currentTimeMillis() / 1000));
    }

    private AlertMsg(String deviceId, int ts) {
        this.deviceId = deviceId;
        this.ts = ts;
    }

    public int getTs() {
        return ts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlertMsg)) return false;
        AlertMsg that = (AlertMsg) o;
        // Equal when both the second and the device id match; two null ids count as equal.
        return ts == that.ts && (deviceId != null ? deviceId.equals(that.deviceId) : that.deviceId == null);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal messages share a hash; a null id adds 0.
        return 31 * (deviceId != null ? deviceId.hashCode() : 0) + ts;
    }

    @Override
    public String toString() {
        return "AlertMsg{ts=" + ts + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in CREATOR: string first, then int.
        dest.writeString(deviceId);
        dest.writeInt(ts);
    }

    public static final Parcelable.Creator<AlertMsg> CREATOR = new Parcelable.Creator<AlertMsg>() {
        @Override
        public AlertMsg createFromParcel(Parcel source) {
            return new AlertMsg(source.readString(), source.readInt());
        }

        @Override
        public AlertMsg[] newArray(int size) {
            return new AlertMsg[size];
        }
    };
}
