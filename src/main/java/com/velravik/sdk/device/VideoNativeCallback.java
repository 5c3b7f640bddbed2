/*
 * Wraps each native video frame with its device id and kind into a packet and queues it for the
 * dispatcher's worker, counting queued and dropped frames for TickSubscriber.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.concurrent.Executors;

/**
 * Queues each native video frame for the dispatcher's worker. The first frame starts the worker
 * and the once-a-second frame count.
 */
class VideoNativeCallback implements OnVideoDataCallback {
    final VideoDispatcher dispatcher;

    VideoNativeCallback(VideoDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public synchronized void onRecieve(String devId, MsgType msgType, AvData avData) {
        // Lazy start on the first frame; synchronized stops two concurrent first frames from
        // creating two executors and two workers.
        if (dispatcher.dispatchThread == null) {
            dispatcher.executor = Executors.newSingleThreadExecutor(VideoDispatcher.THREAD_FACTORY);
            dispatcher.dispatchThread = dispatcher.new VideoPacketQueueWorker(dispatcher.executor, dispatcher.packetQueue);
            dispatcher.dispatchThread.start();
            dispatcher.startTicker();
        }
        try {
            dispatcher.dispatchThread.enqueue(new MediaDataPacket(devId, msgType, avData));
            dispatcher.frameCount++;
        } catch (InterruptedException e) {
            dispatcher.droppedFrameCount++;
        }
    }
}
