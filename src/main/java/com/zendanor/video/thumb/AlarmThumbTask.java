/*
 * Produces a cover bitmap for an id: it is first looked up in ThumbCache, and otherwise raw frames
 * are decoded with a native Decoder. Success or failure is announced with an ACTION_RESULT
 * broadcast keyed by the id. run() registers the id with TaskExecutor so duplicate work is
 * skipped, and it answers a cache hit directly; on a miss it leaves bitmapReady false.
 * decodeFrame, a protected entry point fed one raw frame per call, shares the decoder, two direct
 * buffers and the frame/time counters across calls. Once it succeeds or gives up, it releases them
 * and removes the id from TaskExecutor.
 */
package com.zendanor.video.thumb;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Process;

import com.zendanor.video.util.DensityUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.Decoder;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.image.BitmapScaler;
import com.zendanor.video.image.ImageTask;
import com.zendanor.video.image.TaskExecutor;
import com.zendanor.video.image.ThumbCache;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * frameCount and startTime are never reset, so the frame and time limits span every decodeFrame
 * call made on the instance.
 */
public abstract class AlarmThumbTask extends ImageTask {

    private static final String TAG = "GetAlarmThumbTask";

    /**
     * Limits for decodeFrame: the 201st call fails, and so does any call made 10 seconds or more
     * after the first one.
     */
    private static final int MAX_FRAMES = 200;
    private static final int TIMEOUT_SECONDS = 10;
    private static final int MAX_BUFFER_SIZE = 100000;

    /** 封面输出目标尺寸（解码后缩放） */
    private static final int SCALED_WIDTH = 240;
    private static final int SCALED_HEIGHT = 130;

    /**
     * Sent in EXTRA_RESULT_CODE and also returned by decodeFrame, where RESULT_NEED_LOADING means
     * no picture is ready yet and more input is needed.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 1;
    public static final int RESULT_NEED_LOADING = 2;
    public static final String ACTION_RESULT = "ACTION_RESULT";
    public static final String EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE";
    public static final String EXTRA_RESULT_DATA = "EXTRA_RESULT_DATA";
    public static final String EXTRA_RESULT_ID = "EXTRA_RESULT_ID";

    /**
     * Computed once at class load, so BaseApplication.context must be set before this class is
     * first used.
     */
    public static final int DISPLAY_WIDTH = DensityUtil.dpToPx(BaseApplication.context, 287.0f);
    public static final int DISPLAY_HEIGHT = DensityUtil.dpToPx(BaseApplication.context, 161.4f);

    protected final Context context;
    private int frameCount = 0;
    /**
     * Wall-clock time of the first decodeFrame call; 0 means no call has been made yet.
     */
    private long startTime = 0;
    private Decoder decoder;
    /**
     * Native direct buffers obtained from the decoder; they are reused while large enough and are
     * freed through the decoder in release.
     */
    private ByteBuffer inputBuffer = null;
    private ByteBuffer outputBuffer = null;
    private ThumbCache cache;

    /**
     * True only when run() found the bitmap in the cache and broadcast success.
     */
    protected boolean bitmapReady;

    protected AlarmThumbTask(Context context, String id, long timeoutMillis) {
        super(id, timeoutMillis);
        this.context = context;
        cache = ThumbCache.getInstance(context);
    }

    /**
     * The full-image prefix is what onBitmapDecoded checks to cache a frame at its decoded size
     * instead of the thumbnail size.
     */
    public static String fullImageTag(String imagePath) {
        return String.format("full-image-%s", imagePath);
    }

    private void initDecoder(int codecType) {
        if (decoder == null) {
            decoder = new Decoder(context, codecType);
            decoder.setMode(2);
        }
    }

    /**
     * Removing the id lets a later run() for the same id proceed, since run() skips ids that are
     * still registered.
     */
    protected void notifyFailure(String reason) {
        LogUtil.e("GetAlarmThumbTaskVer3", "GetAlarmThumbTaskVer3, failed, errrInfo: " + reason);
        TaskExecutor.getInstance().remove(id);
        broadcastResult(RESULT_FAILURE, reason);
    }

    /**
     * Caches a reduced copy under the id and the untouched frame via putOriginal, then recycles
     * the source, so the caller must not use it afterwards. Success is broadcast only when the
     * reduced bitmap is non-null.
     */
    private void onBitmapDecoded(Bitmap source) {
        Bitmap bitmap16 = null;
        BitmapScaler scaler = new BitmapScaler();
        if (id.startsWith("full-image")) {
            LogUtil.d(TAG, "successAndDiskCache full-image");
            bitmap16 = scaler.scale(source, source.getWidth(), source.getHeight());
        } else {
            LogUtil.d(TAG, "successAndDiskCache thumb-image");
            Bitmap bitmap32 = scaler.scale(source, SCALED_WIDTH, SCALED_HEIGHT);
            // RGB_565 uses 2 bytes per pixel instead of 4, so 240x130 takes 62,400 bytes rather
            // than 124,800.
            bitmap16 = toRgb565(bitmap32);
        }
        cache.put(id, bitmap16);
        if (bitmap16 != null) {
            notifySuccess();
        }
        cache.putOriginal(id, source);
        source.recycle();
        LogUtil.e("GetAlarmThumbTaskVer3", "GetAlarmThumbTaskVer3,  alarmTag = " + getTag() + ";successAndDiskCache");
    }

    private void notifySuccess() {
        LogUtil.e("GetAlarmThumbTaskVer3", "GetAlarmThumbTaskVer3,  alarmTag = " + getTag() + ";bitmap success");
        TaskExecutor.getInstance().remove(id);
        broadcastResult(RESULT_SUCCESS, "");
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        TaskExecutor taskExecutor = TaskExecutor.getInstance();

        // An id already registered is being handled elsewhere, so this returns without touching
        // bitmapReady.
        if (taskExecutor.contains(id)) {
            return;
        }
        taskExecutor.add(id);
        LogUtil.d(TAG, "GetAlarmThumbTask run id = " + id);
        Bitmap bitmap = cache.get(id, DISPLAY_WIDTH, DISPLAY_HEIGHT);

        LogUtil.d(TAG, "GetAlarmThumbTask run , bitmap = " + bitmap);
        if (bitmap != null) {
            notifySuccess();
            bitmapReady = true;
        } else {
            LogUtil.d(TAG, "GetAlarmThumbTask run require loading");
            bitmapReady = false;
        }
    }

    /**
     * Returns RESULT_NEED_LOADING while the decoder has no complete picture. RESULT_SUCCESS or
     * RESULT_FAILURE ends the session and releases the decoder and buffers. Example: with
     * startTime at 1000 ms, a call at 11000 ms fails on time before the data is read.
     */
    protected int decodeFrame(int codecType, long inputStamp, boolean is264, byte[] rawData) {
        initDecoder(codecType);
        frameCount++;

        // The count check comes first, and the very first call only records startTime.
        if (frameCount > MAX_FRAMES) {
            notifyFailure("解码帧数超过：" + MAX_FRAMES);
            release();
            return RESULT_FAILURE;
        } else if (startTime == 0) {
            startTime = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - startTime >= TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS)) {
            notifyFailure("解码时间超过：" + TIMEOUT_SECONDS + "秒");
            release();
            return RESULT_FAILURE;
        }

        // 使用 DirectByteBuffer 以兼容 native JNI 要求
        inputBuffer = ensureBuffer(inputBuffer, rawData.length);
        // ensureBuffer rewinds a reused buffer, so the data is written from index 0.
        inputBuffer.put(rawData);
        // 使用 SDK Decoder 接口消费 NAL 数据
        LogUtil.e("GetAlarmThumbTaskVer3", "GetAlarmThumbTaskVer3,  alarmTag = " + getTag() + ";decode frame");
        decoder.consumeNalUnitsFromDirectBuffer(inputBuffer, rawData.length, inputStamp, is264);

        if (decoder.isFrameReady()) {
            LogUtil.e("GetAlarmThumbTaskVer3", "GetAlarmThumbTaskVer3,  alarmTag = " + getTag() + ";decode success!");
            int frameByteSize = decoder.getOutputByteSize();
            int srcW = decoder.getWidth();
            int srcH = decoder.getHeight();

            // A -1 from any of these falls through to RESULT_NEED_LOADING, so the next call tries
            // again.
            if (frameByteSize != -1 && srcH != -1 && srcW != -1) {
                // 确保 output buffer 可用
                outputBuffer = ensureBuffer(outputBuffer, frameByteSize);
                // 直接渲染到 DirectByteBuffer
                long result = decoder.decodeFrameToDirectBuffer(outputBuffer, 0, null, 0);
                if (result != -1) {
                    ((Buffer) outputBuffer).position(0);

                    try {
                        // 先按原始大小生成 bitmap，再缩放到目标尺寸
                        LogUtil.e("GetAlarmThumbTaskVer3", "GetAlarmThumbTaskVer3,  alarmTag = " + getTag() + ";createBitmap before");
                        // copyPixelsFromBuffer reads from the current position, hence the reset
                        // above, and needs width x height x 4 bytes remaining; a 640x360 frame
                        // needs 921,600.
                        Bitmap frame = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.ARGB_8888);
                        frame.copyPixelsFromBuffer(outputBuffer);
                        LogUtil.e("GetAlarmThumbTaskVer3", "GetAlarmThumbTaskVer3,  alarmTag = " + getTag() + ";createBitmap end");
                        onBitmapDecoded(frame);
                    } catch (OutOfMemoryError e) {
                        notifyFailure(String.valueOf(e));
                        release();
                        return RESULT_FAILURE;
                    }
                    // By this point onBitmapDecoded has already broadcast the result.
                    release();
                    return RESULT_SUCCESS;
                }
            }
        }
        return RESULT_NEED_LOADING;
    }

    /**
     * Buffers are freed through the decoder before the decoder itself is released, so this order
     * must be kept.
     */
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
     * Dithering spreads the colour lost in the 16-bit conversion instead of leaving banding.
     */
    private Bitmap toRgb565(Bitmap source) {
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
        Paint p = new Paint();
        p.setDither(true);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        canvas.drawBitmap(source, 0, 0, p);
        return bitmap;
    }

    /**
     * Receivers tell tasks apart by EXTRA_RESULT_ID; data holds the failure reason, or an empty
     * string on success.
     */
    private void broadcastResult(int resultCode, String data) {
        Intent intent = new Intent(ACTION_RESULT);
        intent.putExtra(EXTRA_RESULT_ID, id);
        intent.putExtra(EXTRA_RESULT_CODE, resultCode);
        intent.putExtra(EXTRA_RESULT_DATA, data);
        context.sendBroadcast(intent);
    }

    /**
     * Example: with capacity 4000, needing 5000 frees the old buffer and allocates 5000 bytes,
     * while needing 3000 rewinds and reuses it.
     */
    private ByteBuffer ensureBuffer(ByteBuffer buf, int needed) {
        if (buf == null) {
            return decoder.allocDecodeBuffer(needed);
        }
        if (buf.capacity() < needed) {
            if (decoder != null) {
                decoder.freeDecodeBuffer(buf);
            }
            return decoder.allocDecodeBuffer(needed);
        }
        ((Buffer) buf).rewind();
        return buf;
    }
}
