/*
 * Decodes video frames for one channel on a single executor thread and hands each decoded picture
 * to an OnDecodedDataCallback, optionally copying pictures and queuing audio for a recording.
 * Frames arrive through onDistributeAvData, which calls reconfigure to recreate the decoder
 * whenever the input or output type changes, then blocks on the bounded inputQueue. run() takes
 * frames, decodes them under decoderLock, copies the result into a heap buffer and calls the
 * callback. start() must come before frames are queued, and stop() ends run() with a marker frame,
 * after which run() frees all buffers. The audio callback, the decode loop and onStopRecord share
 * recording state under recordLock.
 */
package app.panorama.decoder;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.AnalyticsLogCache;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.jni.Decoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class PanoramaDecoder implements Runnable, DistributeCallback, OnRecordCmdCallback, OnAudioDataCallback {
    /**
     * ensureBuffer raises only a first allocation to this size: a 3000-byte frame gets a
     * 100000-byte buffer, so later small frames reuse it; growth past it allocates the exact
     * length.
     */
    private static final int MIN_BUFFER_SIZE = 100000;
    /**
     * inputQueue holds 4 frames, or 12 when setLargeQueue(true) was called before start().
     */
    private static final int DEFAULT_QUEUE_CAPACITY = 4;
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS", Locale.US);
    static final String TAG = PanoramaDecoder.class.getSimpleName();
    Decoder decoder;
    boolean useLargeQueue;
    ArrayBlockingQueue<AvData> recordQueue;
    private static final ThreadFactory THREAD_FACTORY = new PanoramaThreadFactory();
    private ExecutorService executor;
    private ArrayBlockingQueue<AvData> inputQueue;
    private ByteBuffer inputBuffer;
    private ByteBuffer outputBuffer;
    /**
     * Stays -1 until reconfigure applies the first frame's data code; until then decoder is null
     * and run() drops frames.
     */
    private int intoType = -1;
    /**
     * Passed to Decoder.setMode when a decoder is created and reported in each callback.
     */
    private int outType = 2;
    private volatile boolean started = false;
    /**
     * Both stay -1 until the first decoded picture, so a recording started earlier receives -1 as
     * its size.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;

    boolean recording = false;

    private int outputOffset = 0;

    private Thread decodeThread = null;

    /**
     * frameBuffer receives each picture at 1.5 bytes per pixel; callbackBuffer is the heap copy of
     * outputBuffer given to the callback; recordBuffer is the heap copy of frameBuffer whose array
     * is used while recording.
     */
    private ByteBuffer frameBuffer, callbackBuffer, recordBuffer;
    private int sampleRate = 8000;
    private int channelCount = 1;
    private int bitsPerSample = 16;
    /**
     * Result of starting a recording; pictures are copied to the recording only while it is 1, and
     * onStopRecord resets it to 0.
     */
    private int recordStatus = 0;
    private volatile boolean running;
    private OnDecodedDataCallback decodedDataCallback;
    private Context context;
    private int channel;

    public PanoramaDecoder(Context context, int channel) {
        this.context = context;
        this.channel = channel;
    }

    /**
     * Called from run()'s finally on the executor thread; the decoder-allocated buffers are freed
     * through the decoder before the decoder itself is released, then leftover queued frames are
     * discarded. callbackBuffer is a heap buffer and is only dropped.
     */
    private void releaseBuffers() {
        if (inputBuffer != null) {
            inputBuffer.rewind();
            decoder.freeDecodeBuffer(inputBuffer);
            inputBuffer = null;
        }
        if (outputBuffer != null) {
            outputBuffer.rewind();
            decoder.freeDecodeBuffer(outputBuffer);
            outputBuffer = null;
        }
        if (frameBuffer != null) {
            decoder.freeDecodeBuffer(frameBuffer);
            frameBuffer = null;
        }
        if (callbackBuffer != null) {
            callbackBuffer = null;
            System.gc();
        }

        if (decoder != null) {
            decoder.release();
        }
        if (inputQueue != null) {
            inputQueue.clear();
        }
        if (outputBuffer != null) {
            outputBuffer.clear();
            outputBuffer = null;
        }
    }

    /**
     * Runs a RecordTask over this decoder on a new thread of its own; called from onStartRecord.
     */
    private void startDecodeThread() {
        decodeThread = new Thread(new RecordTask(this));
        decodeThread.start();
    }

    /**
     * A new executor is made when none exists or the old one was shut down, so start() after
     * stop() works. Each call builds a fresh inputQueue, so setLargeQueue must be called first;
     * running is set before execute so the loop in run() does not exit at once.
     */
    public void start() {
        started = true;
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(THREAD_FACTORY);
        }
        if (useLargeQueue)
            inputQueue = new ArrayBlockingQueue<>(DEFAULT_QUEUE_CAPACITY * 3);
        else
            inputQueue = new ArrayBlockingQueue<>(DEFAULT_QUEUE_CAPACITY);
        AnalyticsLogCache.getInstance().addDrawingLog("drawPanorama启动线程池");
        setRunning(true);
        executor.execute(this);
    }

    /**
     * Holding inputLock keeps producers from putting frames between the clear and the marker;
     * clearing first leaves room, so the put does not wait. The marker makes run() stop its loop
     * and release buffers, and shutdown() lets that task finish without interrupting it.
     */
    public void stop() {
        synchronized (inputLock) {
            if (inputQueue != null) {
                inputQueue.clear();
                try {
                    AvData stopData = new AvData();
                    stopData.setGentleInterrupt();
                    inputQueue.put(stopData);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public void onAudioDataReceive(String deviceId, MsgType msgType, AvData avData) {
        synchronized (recordLock) {
            // Audio is queued only while recording and decoder.a() returns true; the zero timeout
            // drops a sample when the 50-slot queue is full instead of blocking the caller.
            if (recording && decoder != null && decoder.a()) {
                try {
                    recordQueue.offer(avData, 0, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The device's audio, from the SDK: it goes into the recording.
     */
    @Override
    public void onRecieve(String devId, MsgType msgType, AvData avData) {
        onAudioDataReceive(devId, msgType, avData);
    }

    public void setLargeQueue(boolean useLargeQueue) {
        this.useLargeQueue = useLargeQueue;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Serialises onDistributeAvData with stop().
     */
    private final Object inputLock = new Object();

    @Override
    public void onDistributeAvData(String did, AvData data) {
        synchronized (inputLock) {
            // A frame with no data code is treated as H265.
            if (data.getData_code() == null) {
                data.setData_code(DataCode.H265);
            }
            // Recreates the decoder only when the frame's type differs from the current one.
            reconfigure(data.getData_code().intVal(), this.outType);
            // Before start() the queue is null and the frame is dropped; when the queue is full
            // put() waits while still holding inputLock, so stop() also waits until run() takes a
            // frame.
            if (inputQueue != null) {
                try {
                    inputQueue.put(data);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置音频参数
     *
     * @param sampleRate    采样率
     * @param channelCount  声道数
     * @param bitsPerSample 采样精度
     */
    public void setAudioParams(int sampleRate, int channelCount, int bitsPerSample) {
        // Read only by onStartRecord, so they must be set before a recording starts.
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitsPerSample = bitsPerSample;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onStartRecord(String filePath, int dataCode, int audioCode) {
        // Ignored while a recording runs; recording becomes true even when no decoder exists,
        // though the audio and picture paths then still skip it.
        if (!recording) {
            recordQueue = new ArrayBlockingQueue<>(50);
            if (decoder != null && decoder.a()) {
                recordStatus = decoder.a(filePath, 25, sampleRate, channelCount, bitsPerSample, videoWidth, videoHeight);
                // When the recording started with status 1, the last decoded picture is written
                // first; rewinding frameBuffer after put() returns its position to 0 for the next
                // copy.
                if (recordStatus == 1 && frameBuffer != null) {
                    // Heap-allocated because array() needs a backing array, which
                    // ByteBuffer.allocate provides.
                    recordBuffer = ensureBuffer(recordBuffer, frameBuffer.capacity(), true);
                    recordBuffer.put(frameBuffer);
                    frameBuffer.rewind();
                    decoder.b(recordBuffer.array());
                }
                startDecodeThread();
            }
            recording = true;
        }
    }

    private final Object recordLock = new Object();

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onStopRecord() {
        // Holding recordLock keeps onAudioDataReceive from offering into recordQueue, and the
        // decode thread from copying into recordBuffer, after they are nulled.
        synchronized (recordLock) {
            if (recording) {
                recording = false;
                recordQueue.clear();
                recordQueue = null;
                if ((decoder != null) && (decoder.a())) {
                    decoder.e();
                    decodeThread = null;
                }
                if (recordBuffer != null) {
                    recordBuffer = null;
                }
                // Zero stops run() from copying pictures even if recording is set again before a
                // new status arrives.
                recordStatus = 0;
            }
        }
    }

    @Override
    public void release() {
        // Same effect as stop(): the decode loop ends and frees its buffers.
        this.stop();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        try {
            while (isRunning()) {
                // Blocks until a frame or the stop marker arrives; frames queued after the marker
                // are never read.
                AvData frame = inputQueue.take();
                if (frame.isGentleInterrupt()) {
                    setRunning(false);
                } else if (frame != null) {
                    // Under decoderLock, so that reconfigure does not replace the decoder while
                    // a frame is decoded with it.
                    synchronized (decoderLock) {
                        // Null until the first reconfigure, so early frames are dropped.
                        if (decoder == null) {
                            continue;
                        }
                        // When decoder.a() returns false, the decoder is replaced using the
                        // current types.
                        if (!decoder.a()) {
                            destroyDecoder(decoder);
                            decoder = createDecoder(intoType, outType);
                        }

                        long frameTimeStamp = 0L;
                        long decodeStartTime = System.currentTimeMillis();

                        // ensureBuffer rewinds a reused buffer, so the frame is written from
                        // position 0.
                        inputBuffer = ensureBuffer(inputBuffer, frame.getSize(), false);

                        inputBuffer.put(frame.getData());
                        if (frame.getType() == 1) {
                            // The old decoder is destroyed before its replacement is created, which
                            // is fed the frame once; a frame that gives no picture is skipped like
                            // any other.
                            destroyDecoder(decoder);
                            AnalyticsLogCache.getInstance().addDrawingLog("drawPanorama run   data.getType() == 1");
                            AnalyticsLogCache.getInstance().addDrawingLog("drawPanorama run  每次创建新Decoder之前先销毁旧Decoder，否则会内存泄露，导致崩溃");
                            decoder = createDecoder(intoType, outType);
                            if (!decoder.isFrameReady()) {
                                decoder.consumeNalUnitsFromDirectBuffer(inputBuffer, frame.getSize(), frame.getTime_stamp(), frame.getKey_frame() == 1);
                            }
                        } else {
                            decoder.consumeNalUnitsFromDirectBuffer(inputBuffer, frame.getSize(), frame.getTime_stamp(), frame.getKey_frame() == 1);
                        }
                        if (decoder.isFrameReady()) {
                            int width = decoder.getWidth();
                            int height = decoder.getHeight();
                            if ((width == -1) || (height == -1)) {
                                continue;
                            }
                            // On the first picture or a size change, such as 1280x720 to
                            // 1920x1080, outputBuffer is reallocated at the decoder's output size
                            // and the offset is reset; otherwise it is rewound so the later copy
                            // reads from position 0.
                            if (outputBuffer == null || videoWidth != width || videoHeight != height) {
                                videoWidth = width;
                                videoHeight = height;
                                int outSize = decoder.getOutputByteSize();
                                if (outSize == -1) {
                                    continue;
                                }
                                if (outputBuffer != null) {
                                    decoder.freeDecodeBuffer(outputBuffer);
                                }
                                outputBuffer = decoder.allocDecodeBuffer(outSize);
                                outputOffset = 0;
                                decoder.changeResolution();
                            } else {
                                outputBuffer.rewind();
                            }
                            if (frameBuffer == null || frameBuffer.capacity() < videoWidth * videoHeight * 3 / 2) {
                                // Allocated at 1.5 bytes per pixel, and again when a larger picture no
                                // longer fits: 1920x1080 gives 3110400 bytes.
                                frameBuffer = ensureBuffer(frameBuffer, videoWidth * videoHeight * 3 / 2, false);
                            }
                            // Returns -1 when no picture was produced, and the frame is then
                            // skipped; the callback receives the input frame's own timestamp, not
                            // this value.
                            frameTimeStamp = decoder.decodeFrameToDirectBuffer(outputBuffer, outputOffset, frameBuffer, 0);

                            if (frameTimeStamp == -1) {
                                continue;
                            }
                            synchronized (recordLock) {
                                if (recording && recordStatus == 1) {
                                    recordBuffer = ensureBuffer(recordBuffer, frameBuffer.capacity(), true);
                                    recordBuffer.put(frameBuffer);
                                    frameBuffer.rewind();
                                    decoder.b(recordBuffer.array());
                                }
                            }
                            // The callback gets this same buffer on every frame and it is
                            // overwritten by the next one; after put() its position sits at the
                            // end of the copied data.
                            callbackBuffer = ensureBuffer(callbackBuffer, outputBuffer.capacity(), true);
                            callbackBuffer.put(outputBuffer);
                            if (decodedDataCallback != null) {
                                decodedDataCallback.onDecodedData(channel, frame.getTime_stamp(), intoType, outType, callbackBuffer, videoWidth, videoHeight);
                                lastFrameTime = System.currentTimeMillis();
                            }
                        }
                    }
                }

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            releaseBuffers();
        }
    }

    private long lastFrameTime = 0;

    /**
     * Returns a buffer of at least length bytes: a null buffer is allocated at max(length,
     * 100000), a too-small one is replaced at exactly length (the native one freed first), and a
     * large enough one is rewound and reused. allocateOnJvm picks a heap buffer instead of a
     * decoder buffer.
     */
    private ByteBuffer ensureBuffer(ByteBuffer buf, int length, boolean allocateOnJvm) {
        if (buf == null) {
            if (length < MIN_BUFFER_SIZE) {
                length = MIN_BUFFER_SIZE;
            }
            buf = allocateOnJvm ? ByteBuffer.allocate(length) : decoder.allocDecodeBuffer(length);
        } else {
            if (buf.capacity() < length) {
                if (allocateOnJvm) {
                    buf = ByteBuffer.allocate(length);
                } else {
                    if (decoder != null) {
                        decoder.freeDecodeBuffer(buf);
                    }
                    buf = decoder.allocDecodeBuffer(length);
                }
            } else {
                buf.rewind();
            }
        }
        return buf;
    }


    /**
     * Builds a decoder for the given input type in the given output mode; the caller must store
     * it.
     */
    public Decoder createDecoder(int intoType, int outType) {
        Decoder decoder = new Decoder(context, intoType);
        decoder.setMode(outType);
        return decoder;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }

    /**
     * Compared outside the lock, then under decoderLock the old decoder is released and a new one
     * created, so run() never decodes with a released decoder.
     */
    public void reconfigure(int intoType, int mOutType) {
        if (intoType != this.intoType || mOutType != this.outType) {
            synchronized (decoderLock) {
                AnalyticsLogCache logCache = AnalyticsLogCache.getInstance();
                this.intoType = intoType;
                this.outType = mOutType;
                if (decoder != null) {
                    decoder.release();
                    logCache.addDrawingLog("drawPanorama compareAndSetType   mDecoder.destroy();");
                }
                logCache.addDrawingLog("drawPanorama compareAndSetType  intoType：" + intoType + " outType : " + mOutType);
                decoder = createDecoder(this.intoType, this.outType);
            }
        }
    }

    /**
     * Shared by run() and reconfigure so the decoder is not swapped during a decode.
     */
    private final Object decoderLock = new Object();

    /**
     * Releases the given decoder when it is not null but leaves the field set; callers assign a
     * new decoder afterwards.
     */
    public void destroyDecoder(Decoder decoder) {
        if (decoder != null) {
            decoder.release();
        }
    }

    public void setDecodedDataCallback(OnDecodedDataCallback callback) {
        this.decodedDataCallback = callback;
    }

    /**
     * running is volatile and is checked by run() on each pass.
     */
    public void setRunning(boolean running) {
        this.running = running;
    }
}
