/*
 * Decodes a preview reply from a raw byte array. parse validates the lengths, reads a result code
 * and, when that code is 0, copies the trailing image bytes into iFrame. isSuccess and
 * getIframeData reflect the last parse, so parse must run before either is read. A nonzero code
 * sets success false without touching iFrame.
 */
package com.velravik.sdk.device.service.response;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.service.cmd.DanaCmdPacket;
import com.velravik.sdk.device.service.exceptions.InvalidResponseException;
import com.velravik.sdk.device.util.ByteUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PreviewResponse extends DanaCmdPacket {
    private static final String TAG = "PreviewResponse";

    private final byte[] data;
    private boolean success = false;
    private int bodyLen;
    private int resultCode;
    byte[] iFrame;


    public byte[] getIframeData() {
        return iFrame;
    }

    public boolean isSuccess() {
        return success;
    }

    public PreviewResponse(byte[] data) {
        this.data = data;
    }

    public void parse() throws InvalidResponseException {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.BIG_ENDIAN);

        if (data.length < 15) {
            throw new InvalidResponseException("data length < head length or bodyLen <= 0");
        }

        // The first big-endian int is the total packet length, and subtracting the 15-byte header
        // gives bodyLen, so a length field of 15 or less is rejected.
        bodyLen = buffer.getInt(0) - 15;
        Logger.verbose(TAG, "parse len=" + bodyLen);
        //小于头部就出现错误
        if (data.length < 15 || bodyLen <= 0) {
            throw new InvalidResponseException("data length < head length or bodyLen <= 0");
        }

        if (data.length < 33) {
            throw new InvalidResponseException("invalid data length: data length < result code end");
        }

        // The result code sits at bytes 29-32, which is body offset 14, and that is why 33 bytes
        // are required.
        resultCode = buffer.getInt(29);
        Logger.warn(TAG, "parse resultCode=" + resultCode);
        if (resultCode != 0) {
            success = false;
            return;
        }

        success = true;
        int pos = 33;
        // 18 is the 14 body bytes before the result code plus its own 4, so the image runs from
        // byte 33 to the end. A length field of 1033 gives bodyLen 1018 and imageDataLen 1000, and
        // needs data.length of at least 1033.
        int imageDataLen = bodyLen - 2 - 4 - 4 - 4 - 4;
        Logger.warn(TAG, "parse imageDataOffset=" + pos + ",imageDataLen=" + imageDataLen + ",limit=" + buffer.limit());

        if (pos > buffer.limit()) {
            throw new InvalidResponseException("invalid data length: imageDataOffset > limit");
        }
        if (imageDataLen < 0 || imageDataLen > data.length - pos) {
            throw new InvalidResponseException("invalid data length: imageDataLen out of range");
        }
        iFrame = new byte[imageDataLen];
        System.arraycopy(data, pos, iFrame, 0, imageDataLen);

        Logger.dump(TAG, "iframe=" + ByteUtil.bytesToString(iFrame));
    }

}
