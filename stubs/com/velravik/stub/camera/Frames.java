/*
 * Stand-in: the picture format of the simulated cameras. A real camera sends H.265; these send a
 * 21-byte frame that describes what the camera sees, and the decoder stand-in
 * (com.velravik.video.jni.Decoder) paints it. Also the file format of a cloud snapshot, which the
 * snapshot decryption stand-in (DecodeSnap) reads.
 */
package com.velravik.stub.camera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

/**
 * Frame: "VRKF", width and height (2 bytes each), colour (0xRRGGBB), pan and tilt angle (2 bytes
 * each, signed), the second of the picture (4 bytes), key-frame flag (1 byte); big-endian.
 * Snapshot file: "VRKS", clock in ms (8 bytes), key-frame flag (1 byte), then the frame.
 */
public final class Frames {
    static final int FRAME = 0x56524B46;
    public static final int SNAP = 0x56524B53;
    public static final int LENGTH = 21;

    private Frames() {
    }

    public static byte[] encode(int width, int height, int rgb, int angleX, int angleY, long second, boolean key) {
        return ByteBuffer.allocate(LENGTH).putInt(FRAME).putShort((short) width).putShort((short) height)
                .putInt(rgb).putShort((short) angleX).putShort((short) angleY).putInt((int) second)
                .put((byte) (key ? 1 : 0)).array();
    }

    /**
     * The frame's fields {width, height, rgb, angleX, angleY, second, key}, or null when the bytes
     * are no frame.
     */
    public static int[] parse(byte[] data, int offset, int length) {
        if (data == null || length < LENGTH) {
            return null;
        }
        ByteBuffer b = ByteBuffer.wrap(data, offset, length);
        if (b.getInt() != FRAME) {
            return null;
        }
        int[] f = {b.getShort(), b.getShort(), b.getInt(), b.getShort(), b.getShort(), b.getInt(), b.get()};
        return f[0] > 0 && f[1] > 0 ? f : null;
    }

    /**
     * ARGB pixels, row by row: the camera's colour, the horizon where the tilt puts it, a
     * vertical line where the pan puts it, and along the bottom row a bar for the time of day.
     */
    public static int[] render(int[] f) {
        int w = f[0], h = f[1];
        int horizon = Math.max(0, Math.min(h - 1, h / 2 + f[4] * h / 180));
        int pan = Math.max(0, Math.min(w - 1, (f[3] + 180) * w / 360));
        int clock = (int) ((f[5] & 0xFFFFFFFFL) % 86400 * w / 86400);
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = 0xFF000000 | (y > horizon ? (f[2] >> 1) & 0x7F7F7F : f[2]);
                if (y == horizon || x == pan || (y == h - 1 && x < clock)) {
                    c = 0xFFFFFFFF;
                }
                pixels[y * w + x] = c;
            }
        }
        return pixels;
    }

    /** The frame's picture as a PNG file. */
    public static byte[] png(byte[] frame) {
        int[] f = parse(frame, 0, frame.length);
        BufferedImage image = new BufferedImage(f[0], f[1], BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, f[0], f[1], render(f), 0, f[0]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A cloud snapshot file holding this frame. */
    public static byte[] snapFile(byte[] frame, long clockMs) {
        return ByteBuffer.allocate(13 + frame.length).putInt(SNAP).putLong(clockMs)
                .put(frame[LENGTH - 1]).put(frame).array();
    }
}
