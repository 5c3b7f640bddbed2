/*
 * Stand-in for the native video decoder (JNI). It decodes the frames of the simulated cameras
 * (com.velravik.stub.camera.Frames) into ARGB_8888 pictures, and records decoded frames to a file.
 */
package com.velravik.video.jni;

import android.content.Context;

import com.velravik.stub.camera.Frames;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class Decoder {
    private int[] frame;
    private long timeStamp;
    private boolean released;
    private FileOutputStream record;

    public Decoder(Context context, int codecType) {
    }

    /** The output is ARGB_8888 in every mode. */
    public void setMode(int mode) {
    }

    public ByteBuffer allocDecodeBuffer(int size) {
        return ByteBuffer.allocateDirect(size);
    }

    public void freeDecodeBuffer(ByteBuffer buffer) {
    }

    /** Reads length bytes from the start of the buffer; a frame among them becomes ready. */
    public void consumeNalUnitsFromDirectBuffer(ByteBuffer buffer, int length, long timeStamp, boolean keyFrame) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = buffer.get(i);
        }
        int[] parsed = Frames.parse(data, 0, length);
        if (parsed != null) {
            frame = parsed;
            this.timeStamp = timeStamp;
        }
    }

    public boolean isFrameReady() {
        return frame != null;
    }

    public int getWidth() {
        return frame == null ? -1 : frame[0];
    }

    public int getHeight() {
        return frame == null ? -1 : frame[1];
    }

    public int getOutputByteSize() {
        return frame == null ? -1 : frame[0] * frame[1] * 4;
    }

    /**
     * Paints the ready frame into out at offset (bytes R, G, B, A per pixel) and, when yuv is
     * given, as I420 into it; returns the frame's time stamp, or -1 when no frame is ready.
     */
    public long decodeFrameToDirectBuffer(ByteBuffer out, int offset, ByteBuffer yuv, int yuvOffset) {
        if (frame == null) {
            return -1;
        }
        int[] pixels = Frames.render(frame);
        int w = frame[0], h = frame[1];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int at = offset + 4 * i;
            out.put(at, (byte) (p >> 16)).put(at + 1, (byte) (p >> 8)).put(at + 2, (byte) p).put(at + 3, (byte) (p >>> 24));
            if (yuv != null) {
                int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
                yuv.put(yuvOffset + i, (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16));
                int x = i % w, y = i / w;
                if (x % 2 == 0 && y % 2 == 0) {
                    int c = yuvOffset + w * h + (y / 2) * (w / 2) + x / 2;
                    yuv.put(c, (byte) ((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128));
                    yuv.put(c + w * h / 4, (byte) ((112 * r - 94 * g - 18 * b + 128 >> 8) + 128));
                }
            }
        }
        frame = null;
        return timeStamp;
    }

    public void changeResolution() {
    }

    public void release() {
        released = true;
        e();
    }

    /** Whether the decoder still works. */
    public boolean a() {
        return !released;
    }

    /** Starts recording decoded frames to path; 1 when the file is open. */
    public int a(String path, int fps, int sampleRate, int channels, int bitsPerSample, int width, int height) {
        try {
            record = new FileOutputStream(path);
            return 1;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Appends one decoded frame to the recording. */
    public void b(byte[] frame) {
        try {
            if (record != null) record.write(frame);
        } catch (IOException e) {
            e();
        }
    }

    /** Ends the recording. */
    public void e() {
        try {
            if (record != null) record.close();
        } catch (IOException ignored) {
        }
        record = null;
    }
}
