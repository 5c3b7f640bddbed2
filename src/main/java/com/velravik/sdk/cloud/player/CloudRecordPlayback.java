package com.velravik.sdk.cloud.player;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientProvider;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The cloud player: it fetches the files of the play infos, in order, and hands their frames from
 * a time on (ms; from the key frame before it) to a video sink at the pace of their times, on its
 * own thread; the listener hears the end or a failure. A record file is its frames in order, each
 * as its time (ms, 8 bytes), key-frame flag (1 byte), length (4 bytes) and the frame; big-endian.
 */
public class CloudRecordPlayback implements Runnable {
    private static final String TAG = "CloudRecordPlayback";
    private final String deviceId;
    private final List<CloudRecordPlayInfo> playInfos;
    private final long from;
    private final OnVideoDataCallback sink;
    private final OnCloudRecordPlaybackStateListener listener;
    private volatile boolean stopped;
    private Thread thread;

    public CloudRecordPlayback(String deviceId, List<CloudRecordPlayInfo> playInfos, long from, OnVideoDataCallback sink,
                               OnCloudRecordPlaybackStateListener listener) {
        this.deviceId = deviceId;
        this.playInfos = playInfos;
        this.from = from;
        this.sink = sink;
        this.listener = listener;
    }

    /**
     * True when the message carries the path of its own recording, so it plays without a token
     * request.
     */
    public static boolean isMsgLinkToRecord(PushMsg pushMsg) {
        return !pushMsg.getRecordPath().isEmpty();
    }

    public void start() {
        thread = new Thread(this, TAG);
        thread.start();
    }

    /**
     * No frame and no state follows.
     */
    public void stop() {
        stopped = true;
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void run() {
        AvData key = null;
        long last = -1;
        try {
            for (CloudRecordPlayInfo info : playInfos) {
                try (Response response = OkHttpClientProvider.getInstance().getClient()
                        .newCall(new Request.Builder().url(info.getUrl()).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + info.getUrl());
                    }
                    DataInputStream in = new DataInputStream(response.body().byteStream());
                    while (!stopped) {
                        long time;
                        try {
                            time = in.readLong();
                        } catch (EOFException e) {
                            break;
                        }
                        int keyFrame = in.readByte();
                        byte[] frame = new byte[in.readInt()];
                        in.readFully(frame);
                        AvData data = new AvData(last < 0 ? 1 : 0, DataCode.H265, frame, keyFrame, time);
                        if (time < from) {
                            key = keyFrame == 1 ? data : key;
                            continue;
                        }
                        Thread.sleep(last < 0 ? 0 : Math.max(0, time - last));
                        if (last < 0 && keyFrame != 1 && key != null) {
                            sink.onRecieve(deviceId, MsgType.video_data, key);
                        }
                        last = time;
                        sink.onRecieve(deviceId, MsgType.video_data, data);
                    }
                }
            }
            if (!stopped) {
                listener.onPlaybackEnd();
            }
        } catch (IOException | InterruptedException e) {
            Logger.w(TAG, "playback of " + deviceId + " ended, " + e);
            if (!stopped) {
                listener.onPlaybackError();
            }
        }
    }
}
