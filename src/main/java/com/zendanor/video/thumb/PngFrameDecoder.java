/*
 * Decodes one compressed video payload into a PNG image held in memory. The constructor creates
 * the native Decoder, and decodeToPng pushes the same bytes into it on each pass until a frame
 * comes out. That frame is then copied into an ARGB_8888 bitmap and compressed. The loop also
 * stops on cancel(), on reaching the frame limit or after ten seconds. Every exit releases the
 * decoder and its direct buffers, so each instance serves a single decodeToPng call.
 */
package com.zendanor.video.thumb;

import android.content.Context;
import android.graphics.Bitmap;

import com.garviza.foundation.log.Logger;
import com.velravik.video.jni.Decoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PngFrameDecoder {

    private static final String TAG = "a";
    private static final long timeoutMillis = 10000;
    private static final int maxFrames = 200;
    private static final int maxBufferBytes = 100000;

    private static final int thumbWidth = 240;
    private static final int thumbHeight = 130;

    private final Context context;

    /**
     * Written by cancel() from another thread and read at the top of each pass; volatile makes
     * that write visible to the decoding thread.
     */
    private volatile boolean cancelled;

    private Decoder decoder;
    private ByteBuffer inputBuffer;
    private ByteBuffer outputBuffer;

    public PngFrameDecoder(Context context, int codecType) {
        // Holding the application context keeps a shorter-lived context from being retained for
        // the decoder's lifetime.
        this.context = context.getApplicationContext();
        initDecoder(codecType);
    }

    private void initDecoder(int codecType) {
        if (decoder == null) {
            decoder = new Decoder(context, codecType);
            decoder.setMode(2);
        }
    }

    private void release() {
        if (inputBuffer != null) {
            decoder.freeDecodeBuffer(inputBuffer);
            inputBuffer = null;
        }
        if (outputBuffer != null) {
            decoder.freeDecodeBuffer(outputBuffer);
            outputBuffer = null;
        }
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
    }

    /**
     * Returns the PNG bytes of the first frame the decoder produces, or null on cancel, limit,
     * timeout or any Throwable.
     */
    public ByteArrayInputStream decodeToPng(long inputStamp, boolean is264, byte[] rawData) {

        long startTime = System.currentTimeMillis();

        try {
            for (int decodeFrameTimes = 1; ; decodeFrameTimes++) {
                // The counter starts at 1 and the loop stops once it reaches maxFrames, so at most
                // 199 passes run.
                if (cancelled || decodeFrameTimes >= maxFrames || System.currentTimeMillis() - startTime >= timeoutMillis) {
                    Logger.error(TAG, "decode failed, timeout or no frame");
                    break;
                }
                // Declared per pass so finally can recycle it; the PNG bytes are already copied
                // into data, so the returned stream does not depend on the bitmap.
                Bitmap frame = null;
                try {
                    // 使用 DirectByteBuffer 以兼容 native JNI 要求
                    inputBuffer = ensureBuffer(inputBuffer, rawData.length);
                    inputBuffer.put(rawData);
                    // 使用 SDK Decoder 接口消费 NAL 数据
                    decoder.consumeNalUnitsFromDirectBuffer(inputBuffer, rawData.length, inputStamp, is264);

                    if (decoder.isFrameReady()) {
                        int frameByteSize = decoder.getOutputByteSize();
                        int srcW = decoder.getWidth();
                        int srcH = decoder.getHeight();

                        // Width and height must be positive here, so zero dimensions are rejected
                        // as well as -1.
                        if (frameByteSize != -1 && srcH > 0 && srcW > 0) {
                            // 确保 output buffer 可用
                            outputBuffer = ensureBuffer(outputBuffer, frameByteSize);
                            // 直接渲染到 DirectByteBuffer
                            long result = decoder.decodeFrameToDirectBuffer(outputBuffer, 0, null, 0);
                            if (result != -1) {
                                Logger.debug(TAG, "decodeFrameToDirectBuffer ok n=" + decodeFrameTimes);
                                ((Buffer) outputBuffer).position(0);

                                // The position reset above is required because
                                // copyPixelsFromBuffer reads from the current position, and width
                                // x height x 4 bytes must remain.
                                frame = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.ARGB_8888);
                                frame.copyPixelsFromBuffer(outputBuffer);

                                ByteArrayOutputStream os = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality argument 0 is ignored.
                                frame.compress(Bitmap.CompressFormat.PNG, 0, os);

                                byte[] data = os.toByteArray();
                                Logger.debug(TAG, "decodeFrameToDirectBuffer finished." + decodeFrameTimes);
                                return new ByteArrayInputStream(data);
                            } else {
                                Logger.debug(TAG, "decodeFrameToDirectBuffer failed n=" + decodeFrameTimes);
                            }
                        } else {
                            Logger.warn(TAG, "decoded frame buffer or size is invalid n=" + decodeFrameTimes);
                        }
                    } else {
                        Logger.debug(TAG, "decode frame not ready n=" + decodeFrameTimes);
                    }
                } catch (Throwable e) {
                    // Any error, including native or allocation failures, ends the loop, and the
                    // method returns null.
                    Logger.error(TAG, "decode error", e);
                    break;
                } finally {
                    if (frame != null) frame.recycle();
                }
            }
        } finally {
            // Runs on every exit, including the successful return, and leaves the decoder field
            // null.
            release();
            System.gc();
        }
        return null;
    }

    /** 取消解码 */
    public void cancel() {
        cancelled = true;
    }

    /**
     * A buffer with enough capacity is rewound so put starts at index 0; otherwise it is freed and
     * exactly needed bytes are allocated.
     */
    private ByteBuffer ensureBuffer(ByteBuffer buf, int needed) {
        if (buf == null) {
            return decoder.allocDecodeBuffer(needed);
        }
        if (buf.capacity() < needed) {
            decoder.freeDecodeBuffer(buf);
            return decoder.allocDecodeBuffer(needed);
        }
        ((Buffer) buf).rewind();
        return buf;
    }
}
