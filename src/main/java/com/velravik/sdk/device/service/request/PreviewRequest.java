/*
 * Encodes a preview request for an alert message as a 21-byte big-endian packet. It is a 15-byte
 * header whose first int is the total length, followed by a 6-byte body carrying the message's ts.
 * equals, hashCode, toString and the Parcelable form all depend on the message alone, so two
 * requests for equal messages compare equal.
 */
package com.velravik.sdk.device.service.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.bean.AlertMsg;
import com.velravik.sdk.device.service.cmd.DanaCmdPacket;
import com.velravik.sdk.device.util.ByteUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PreviewRequest extends DanaCmdPacket implements Parcelable {
    private static final String TAG = "PreviewRequest";
    private ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    private AlertMsg msg;


    public PreviewRequest(AlertMsg msg) {
        this.msg = msg;
    }


    /**
     * Needs a non-null msg, since assemblerBody reads msg.getTs(). Header and body are filled into
     * separate arrays and then copied end to end. The header only uses bodyData's length, so
     * filling it before the body is harmless.
     */
    public byte[] encode() {
        final int HEAD_LEN = 15;
        final int BODY_LEN = 6;

        byte[] head = new byte[HEAD_LEN];
        byte[] bodyData = new byte[BODY_LEN];

        assemblerHeader(head, bodyData);
        assemblerBody(bodyData);

        byte[] data = new byte[head.length + bodyData.length];
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(byteOrder);
        buffer.put(head)
                .put(bodyData);
        Logger.verbose(TAG, "data=" + ByteUtil.bytesToString(data));
        return data;
    }

    /**
     * By offset, bytes 0-3 hold the total length (15 + 6 = 21), bytes 4 and 5 are zero, 6-9 hold
     * the value 0x02, 10 is zero and 11-14 are zero. The puts add up to exactly 15 bytes, so
     * changing them means changing HEAD_LEN too.
     */
    private void assemblerHeader(byte[] head, byte[] bodyData) {
        ByteBuffer buffer = ByteBuffer.wrap(head);
        buffer.order(byteOrder);
        buffer.putInt(head.length + bodyData.length)
                .put((byte) 0)
                .put((byte) 0)
                .putInt(0x02)
                .put((byte) 0)
                .putInt(0);

        Logger.verbose(TAG, "head hex=" + ByteUtil.bytesToString(head));

    }

    /**
     * Bytes 0-1 hold the short 1 and bytes 2-5 hold the ts as a 4-byte int, filling BODY_LEN of 6
     * exactly.
     */
    private void assemblerBody(byte[] bodyData) {
        ByteBuffer buffer = ByteBuffer.wrap(bodyData);
        Logger.verbose(TAG, "data limit=" + buffer.limit() + ",body len=" + bodyData.length);
        Logger.verbose(TAG, "msg ts = " + msg.getTs());
        buffer.order(byteOrder);
        buffer.putShort((short) 1)
                .putInt(msg.getTs());

        Logger.verbose(TAG, "body hex=" + ByteUtil.bytesToString(bodyData));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PreviewRequest.class != o.getClass()) return false;

        PreviewRequest that = (PreviewRequest) o;

        return msg != null ? msg.equals(that.msg) : that.msg == null;

    }

    public AlertMsg getMsg() {
        return msg;
    }

    @Override
    public int hashCode() {
        return msg != null ? msg.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PreviewRequest{" +
                "msg=" + msg +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.msg, flags);
    }

    protected PreviewRequest(Parcel in) {
        this.msg = in.readParcelable(AlertMsg.class.getClassLoader());
    }

    public static final Parcelable.Creator<PreviewRequest> CREATOR = new Parcelable.Creator<PreviewRequest>() {
        @Override
        public PreviewRequest createFromParcel(Parcel source) {
            return new PreviewRequest(source);
        }

        @Override
        public PreviewRequest[] newArray(int size) {
            return new PreviewRequest[size];
        }
    };
}
