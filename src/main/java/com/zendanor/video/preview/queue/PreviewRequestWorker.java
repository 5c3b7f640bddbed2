/*
 * Serializes preview commands to the device on one background HandlerThread, so at most one
 * request is sent at a time. postRequest adds a request to requestQueue and, if the worker is
 * idle, schedules MSG_SEND_NEXT; sendNextRequest polls one entry and posts it as MSG_SEND_REQUEST.
 * sendRequest encodes the request and sends it through the device SDK; the listeners report back
 * on the main thread, and a successful send starts a 5-second MSG_TIMEOUT that tells the manager
 * and moves on to the next request. The handler exists only after onLooperPrepared, so posts made
 * before the thread starts are only queued until then.
 */
package com.zendanor.video.preview.queue;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.service.request.PreviewRequest;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 工作队列线程<br>
 * 接收请求，并放入本地队列<br>
 * 调用DeviceApi请求<br>
 * 及时结束，并处理请求结果<br>
 * 处理请求超时<br>
 */
class PreviewRequestWorker extends HandlerThread {

    private static final String TAG = "PreviewRequestWorker";

    /**
     * Message codes for the worker's handler; MSG_TIMEOUT messages carry their request in obj so
     * that one request's timeout can be removed alone.
     */
    static final int MSG_SEND_REQUEST = 0;

    static final int MSG_SEND_NEXT = 1;

    static final int MSG_TIMEOUT = 2;

    /**
     * 5000 ms, counted from a successful send rather than from when the request was posted.
     */
    private static final long TIMEOUT_MILLIS = 5 * 1000;

    /**
     * Concurrent because postRequest, cancelRequest and clearRequests run on callers' threads
     * while the worker polls it; the last two hold no lock.
     */
    ConcurrentLinkedQueue<PreviewRequest> requestQueue = new ConcurrentLinkedQueue<>();

    /**
     * True from the moment postRequest schedules a restart or a request is polled until
     * sendNextRequest finds nothing left. postRequest reads it from other threads to decide whether
     * to restart the queue; both hold the worker's lock, so the worker cannot go idle between a
     * post's add and its look.
     */
    private volatile boolean requesting;

    /**
     * Supplies the target device and receives each request's finished, failed and timeout outcome.
     */
    private final DeviceApiClient manager;

    /**
     * Null until onLooperPrepared runs on the worker thread, which is why the public methods check
     * it.
     */
    private Handler handler;

    public PreviewRequestWorker(DeviceApiClient manager) {
        super("PreviewRequestWorker", Process.THREAD_PRIORITY_BACKGROUND);
        this.manager = manager;
    }


    /**
     * With no device or no command device info, the request is reported finished at once and
     * nothing is sent. Otherwise it is sent asynchronously and this method returns before any
     * result arrives.
     */
    final void sendRequest(final PreviewRequest request) {
        Logger.debug(TAG, "handleRequest sendDanaData req:" + request);
        {
            if (null == manager.getDevice()) {
                Logger.error(TAG, "handleRequest getDevice() == null" + new IllegalStateException());
                manager.onRequestFinished(request);
                return;
            }

            if (null == manager.getDevice().getCmdDeviceInfo()) {
                Logger.error(TAG, "handleRequest getCmdDeviceInfo == null" + new IllegalStateException());
                manager.onRequestFinished(request);
                return;
            }

            final byte[] buffer = request.encode();
            Logger.info(TAG, "handleRequest sendDanaData data:" + com.velravik.sdk.device.util.ByteUtil.bytesToString(buffer));
            //记录当前正在请求的命令
            manager.setCurrentRequest(request);
            // Sending runs on an io scheduler and the listeners run on the main thread, not on
            // this worker thread.
            com.velravik.sdk.Velravik.get().getDeviceSdk().command()
                    .sendDanaData(manager.getDevice().getCmdDeviceInfo(ConnectWay.CMD),
                            new SendDanaDataRequest(buffer))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SendResponseListener(this, request),
                            new SendErrorListener(this, request));
        }
    }


    /**
     * Tells the manager first, then advances, so a request that gets no reply cannot stall the
     * queue.
     */
    final void onRequestTimeout(PreviewRequest request) {
        manager.onRequestTimeout(request);
        sendNextRequest();
    }

    final void onSendCommandSuccess(PreviewRequest request) {
        Logger.debug(TAG, "onSendCommandSuccess " + request);
        {
            scheduleTimeout(request);
        }
    }

    private void scheduleTimeout(PreviewRequest request) {
        // Keying the message by the request object lets removeMessages(MSG_TIMEOUT, request) match
        // only this request's timeout.
        Message msg = handler.obtainMessage();
        msg.what = MSG_TIMEOUT;
        msg.obj = request;
        handler.sendMessageDelayed(msg, TIMEOUT_MILLIS);
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // The handler is created once the looper exists; the sendNextRequest call then starts any
        // requests queued before the thread ran.
        handler = new WorkerHandler(this, getLooper());
        sendNextRequest();
    }

    /**
     * Reports only to the manager; also reached from postRequest when adding to the queue throws.
     */
    public void onSendCommandFailed(PreviewRequest request, Throwable throwable) {
        {
            Logger.debug(TAG, "onSendCommandFailed request=" + request, throwable);
            manager.onRequestFailed(request, throwable);
        }
    }

    /**
     * 选取下一个请求，并发送指令
     */
    public synchronized void sendNextRequest() {
        //清空取消标志，重置
        manager.clearCurrentRequestCancelFlag();
        // Poll can still return null after isEmpty says otherwise, because cancelRequest or
        // clearRequests may empty the queue between the two calls without this lock.
        if (!requestQueue.isEmpty()) {
            requesting = true;
            PreviewRequest request = requestQueue.poll();
            if (request != null) {
                Message message = handler.obtainMessage();
                message.what = MSG_SEND_REQUEST;
                message.obj = request;
                handler.sendMessage(message);
                Logger.info(TAG, "sendNextRequest starting request:" + request);
            } else {
                requesting = false;
                Logger.info(TAG, "sendNextRequest no more request, stopped");
            }
        } else {
            requesting = false;
            Logger.info(TAG, "sendNextRequest no more request, stopped");
        }
    }

    /**
     * 删除超时监听
     */
    public void removeTimeout(PreviewRequest request) {
        // Before the thread starts there is no handler and therefore no timeout to remove.
        if (handler != null) {
            handler.removeMessages(MSG_TIMEOUT, request);
        }
    }

    /**
     * 取消请求
     */
    public void cancelRequest(PreviewRequest request) {
        // Drops the request's pending timeout and, if it is still waiting, its queue entry; a
        // request already being sent is not recalled here.
        removeTimeout(request);
        try {
            requestQueue.remove(request);
        } catch (Throwable t) {
            Logger.error(TAG, "onCancelRequest", t);
        }
    }

    public void clearRequests() {
        // removeCallbacksAndMessages(null) removes every pending send, restart and timeout at
        // once.
        requestQueue.clear();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // With no send or timeout left to advance the queue, the next postRequest restarts it.
            requesting = false;
        }
    }

    public synchronized void postRequest(PreviewRequest request) {
        Logger.info(TAG, "postRequest request=" + request);
        // ConcurrentLinkedQueue rejects a null request with NullPointerException; that failure
        // goes to the manager instead of the caller.
        try {
            requestQueue.add(request);
        } catch (Exception ex) {
            Logger.error(TAG, "putRequest", ex);
            onSendCommandFailed(request, ex);
        }
        Logger.info(TAG, "postRequest queue size=" + requestQueue.size() + ",requesting=" + requesting);
        // A restart is scheduled only while idle, after 100 ms, and counts as requesting, so later
        // posts schedule no second one. While requesting, the running chain picks up the new
        // entry through sendNextRequest.
        if (handler != null && !requesting) {
            requesting = true;
            handler.sendEmptyMessageDelayed(MSG_SEND_NEXT, 100);
        } else {
            // Logged both when the handler is missing and when a chain is already running.
            Logger.info(TAG, "postRequest handler is null? " + (handler == null));
        }
    }
}
