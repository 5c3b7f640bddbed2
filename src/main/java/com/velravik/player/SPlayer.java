/*
 * Frames reach the view through SDK and decoder callbacks, while every state change and redraw
 * happens in handleMessage on the main looper. The callbacks only publish through volatile fields
 * (decoder, picture, lastFrameTime) and post MSG_SHOWN. The MSG_CHECK watchdog, armed by start and
 * removed by stop, reschedules itself to fire just when the stream would reach FRAME_TIMEOUT_MS of
 * silence. start calls stop first, and stop does nothing once the decoder is gone.
 */
package com.velravik.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.panorama.decoder.PanoramaDecoder;

import com.garviza.foundation.log.Logger;
import com.velravik.player.control.UniqueId;
import com.velravik.player.listener.PlayerListener;
import com.velravik.player.state.PlayState;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.sdk.callback.OnFrameTimeOutListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The video view. Between start and stop it takes a device's frames from the SDK's video
 * dispatcher, decodes them and draws the latest picture, scaled to fit. The first picture of a
 * stream marks it RUNNING; a stream that sends no frame for FRAME_TIMEOUT_MS is told to the
 * frame-timeout listener.
 */
public class SPlayer extends View implements OnVideoDataCallback, OnDecodedDataCallback, Handler.Callback {
    private static final String TAG = "SPlayer";
    public static final long FRAME_TIMEOUT_MS = 10000;
    private static final int MSG_SHOWN = 1;
    private static final int MSG_CHECK = 2;

    /**
     * Bound to the main looper, so handleMessage, and with it invalidate and the listener calls,
     * runs on the UI thread whichever thread posts the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final Rect bounds = new Rect();
    private UniqueId uniqueId;
    private PlayerListener listener;
    private OnFrameTimeOutListener frameTimeOutListener;
    private String deviceId;
    private volatile PanoramaDecoder decoder;
    private volatile Bitmap picture;
    private volatile long lastFrameTime;
    /**
     * Whether RUNNING has been reported for the current stream; start and a timeout clear it, so
     * the next picture reports again.
     */
    private boolean running;

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUniqueId(UniqueId uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setOnFrameTimeOutListener(OnFrameTimeOutListener frameTimeOutListener) {
        this.frameTimeOutListener = frameTimeOutListener;
    }

    /**
     * Shows the frames of the device from now on, until stop.
     */
    public void start(String deviceId) {
        // Tears down any earlier stream first, so a second start never leaves two decoders
        // registered for frames.
        stop();
        this.deviceId = deviceId;
        running = false;
        PanoramaDecoder started = new PanoramaDecoder(getContext(), 1);
        started.setDecodedDataCallback(this);
        started.start();
        // The decoder is published only after its callback is set and it has started, and before
        // the dispatcher registration below, so the first frame delivered already finds a ready
        // decoder.
        decoder = started;
        lastFrameTime = SystemClock.uptimeMillis();
        // The watchdog counts from here, so a stream that never sends a frame is reported after
        // 10000 ms.
        handler.sendEmptyMessageDelayed(MSG_CHECK, FRAME_TIMEOUT_MS);
        SdkManager.get().cbDispatcher().videoDispatcher().register(deviceId, this);
    }

    /**
     * Stops taking frames; the last picture stays.
     */
    public void stop() {
        PanoramaDecoder stopped = decoder;
        if (stopped == null) {
            return;
        }
        SdkManager.get().cbDispatcher().videoDispatcher().unregister(deviceId, this);
        // Unregistered here as well, because startRecord may have fed the device's audio into this
        // decoder.
        SdkManager.get().cbDispatcher().audioDispatcher().unregister(deviceId, stopped);
        handler.removeMessages(MSG_CHECK);
        // A picture of this stream, decoded or still to be shown, must not mark the next one running.
        stopped.setDecodedDataCallback(null);
        handler.removeMessages(MSG_SHOWN);
        // Once this field is null, onRecieve drops frames and a late MSG_SHOWN no longer marks a
        // stream running.
        decoder = null;
        stopped.onStopRecord();
        stopped.stop();
    }

    public void release() {
        stop();
        picture = null;
        invalidate();
    }

    @Override
    public void onRecieve(String devId, MsgType msgType, AvData avData) {
        // Read once, so a stop on another thread cannot null the field between the check and the
        // call.
        PanoramaDecoder current = decoder;
        if (current != null) {
            current.onDistributeAvData(devId, avData);
        }
    }

    @Override
    public void onDecodedData(int channel, long timeStamp, int intoType, int outType, ByteBuffer data, int width, int height) {
        // Each pixel is read as 4 bytes in R, G, B, A order and repacked into an ARGB int; for
        // example, bytes 0x10, 0x20, 0x30, 0xFF become 0xFF102030. Absolute get leaves the buffer
        // position unchanged.
        int[] colors = new int[width * height];
        for (int i = 0; i < colors.length; i++) {
            int at = 4 * i;
            colors[i] = (data.get(at + 3) & 0xFF) << 24 | (data.get(at) & 0xFF) << 16 | (data.get(at + 1) & 0xFF) << 8
                    | data.get(at + 2) & 0xFF;
        }
        // A new bitmap is made for each picture, so onDraw and capture, which read the field once,
        // never see one that is half written.
        picture = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        lastFrameTime = SystemClock.uptimeMillis();
        handler.sendEmptyMessage(MSG_SHOWN);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SHOWN) {
            invalidate();
            // Reports RUNNING once per stream; the decoder check keeps a stopped player from
            // reporting.
            if (!running && decoder != null) {
                running = true;
                if (listener != null) {
                    listener.onVideoStateChanged(uniqueId, PlayState.RUNNING);
                }
            }
            return true;
        }
        // Example: a check finds that the last frame came 4000 ms ago, so the next check is set
        // for 6000 ms later, just when the silence would reach 10000 ms. At 10000 ms or more, the
        // timeout is reported and the count restarts from now.
        long silent = SystemClock.uptimeMillis() - lastFrameTime;
        if (silent >= FRAME_TIMEOUT_MS) {
            Logger.w(TAG, "no frame of " + deviceId + " for " + silent + " ms");
            running = false;
            lastFrameTime = SystemClock.uptimeMillis();
            if (frameTimeOutListener != null) {
                frameTimeOutListener.onFrameTimeOut();
            }
            silent = 0;
        }
        handler.sendEmptyMessageDelayed(MSG_CHECK, FRAME_TIMEOUT_MS - silent);
        return true;
    }

    /**
     * Saves the picture shown as a JPEG file; false when nothing is shown or it cannot be written.
     */
    public boolean capture(String path) {
        Bitmap frame = picture;
        if (frame == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Logger.e(TAG, "capture, " + e);
            return false;
        }
    }

    /**
     * Records the decoded stream, with the device's audio, to the file until stopRecord or stop;
     * false while no stream plays.
     */
    public boolean startRecord(String path) {
        PanoramaDecoder current = decoder;
        if (current == null || picture == null) {
            return false;
        }
        current.onStartRecord(path, DataCode.H265.intVal(), 0);
        SdkManager.get().cbDispatcher().audioDispatcher().register(deviceId, current);
        return true;
    }

    public void stopRecord() {
        PanoramaDecoder current = decoder;
        if (current != null) {
            SdkManager.get().cbDispatcher().audioDispatcher().unregister(deviceId, current);
            current.onStopRecord();
        }
    }

    /**
     * A height that wraps its content is 16:9 of the width, the cameras' picture.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getLayoutParams() != null && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Integer division: a width of 1280 gives a height of 720, and 1000 gives 562.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 9 / 16);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap frame = picture;
        if (frame == null) {
            return;
        }
        // Fits the whole picture inside the view and centres it; for example, a 1920x1080 picture
        // in a 1080x1920 view scales by 0.5625 to 1080x607 and is drawn from top 656 to bottom
        // 1263.
        float scale = Math.min(getWidth() / (float) frame.getWidth(), getHeight() / (float) frame.getHeight());
        int width = (int) (frame.getWidth() * scale);
        int height = (int) (frame.getHeight() * scale);
        bounds.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        canvas.drawBitmap(frame, null, bounds, null);
    }
}
