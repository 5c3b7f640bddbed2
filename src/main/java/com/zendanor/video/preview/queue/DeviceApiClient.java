/*
 * Singleton that queues image-load callbacks for preview requests to one device and routes the
 * device's replies back to them. submit stores each callback under the request's message timestamp
 * and posts the request to a PreviewRequestWorker, which is created and started on first use.
 * Replies arrive through DeviceDataListener as onRequestSuccess, and failures and timeouts arrive
 * as onRequestFailed and onRequestTimeout. Each outcome removes the pending entry, and every
 * outcome except a timeout then leads to processNext. While the cancel flag is set, the outcome of
 * the in-flight request is dropped without calling its callback. Replies reach this class only
 * after setCurrentDevice has registered the listener.
 */
package com.zendanor.video.preview.queue;

import com.garviza.foundation.log.Logger;
import com.bumptech.glide.load.data.DataFetcher;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.service.request.PreviewRequest;
import com.velravik.sdk.device.util.ByteUtil;
import com.velravik.sdk.platform.entity.device.Device;

import java.io.InputStream;
import java.security.InvalidParameterException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;

import rx.schedulers.Schedulers;

public enum DeviceApiClient {
    INSTANCE;
    private static final String TAG = "DeviceApiClient";

    /**
     * Guards the check-then-put in submit and the removals, so two submits with the same timestamp
     * cannot both be queued.
     */
    private static final Object lock = new Object();

    PreviewRequestWorker worker;

    Device currentDevice;

    private PreviewRequest currentRequest;
    private OnExtendDataCallback cmdDataCallback;

    /**
     * Creates and starts the worker on the first call, and later calls return that same worker.
     */
    private PreviewRequestWorker ensureWorker() {
        synchronized (this) {
            if (worker == null) {
                worker = new PreviewRequestWorker(this);
                worker.start();
            }
        }
        return worker;
    }

    /**
     * Keyed by getMsg().getTs(), so there is at most one pending callback per timestamp. submit
     * rejects duplicates. Concurrent, as replies read it on the device's callback thread.
     */
    ConcurrentHashMap<Integer, DataFetcher.DataCallback<? super InputStream>> requestQueue = new ConcurrentHashMap<>();

    /**
     * 工作完成时候进入下一个工作
     */
    final void processNext() {
        ensureWorker().sendNextRequest();
    }

    /**
     * Set by cancelRequest only when it targets the in-flight request, and read by
     * onRequestSuccess and onRequestFailed. Those handlers leave it set, and only cleanup or
     * clearCurrentRequestCancelFlag clears it.
     */
    private boolean currentRequestCanceled;

    /**
     * 取消请求
     */
    public void cancelRequest(PreviewRequest request) {
        ensureWorker().cancelRequest(request);
        // For the in-flight request the map entry is kept, and the success or failure handler
        // removes it once it sees the flag. Any other request loses its entry here, so a later
        // reply for it finds no callback.
        synchronized (lock) {
            if (currentRequest != null && currentRequest.equals(request)) {
                currentRequestCanceled = true;
            } else {
                requestQueue.remove(request.getMsg().getTs());
            }
        }
    }

    /**
     * 清理
     */
    public void cleanup() {
        synchronized (lock) {
            requestQueue.clear();
        }
        currentRequestCanceled = false;
        ensureWorker().clearRequests();
        // Unregisters only when both a device and a listener are set, then forgets both, so a
        // later setCurrentDevice does not unregister them again.
        if (currentDevice != null && cmdDataCallback != null) {
            Logger.info(TAG, "clean unregister id=" + currentDevice.getDeviceId());
            Velravik.get().getDeviceSdk()
                    .cbDispatcher()
                    .extendDispatcher()
                    .unregister(currentDevice.getDeviceId(), cmdDataCallback);
        }
        currentDevice = null;
        cmdDataCallback = null;
    }

    public void clearCurrentRequestCancelFlag() {
        currentRequestCanceled = false;
    }

    public PreviewRequest getCurrentRequest() {
        return currentRequest;
    }

    public Device getDevice() {
        return currentDevice;
    }

    public void onRequestFailed(PreviewRequest request, Throwable e) {
        if (currentRequestCanceled) {
            Logger.info(TAG, "onRequestFailed currentRequestCanceled " + request);
            onRequestFinished(request);
            processNext();
            return;
        }

        // The callback is read before onRequestFinished removes it from the map.
        DataFetcher.DataCallback<? super InputStream> callback = requestQueue.get(request.getMsg().getTs());
        // 标记请求完成
        onRequestFinished(request);
        // If the callback throws, the error is logged and the finally block still calls
        // processNext, so the queue keeps moving.
        try {
            if (callback != null) {
                callback.onLoadFailed(new Exception(e));
            } else {
                Logger.error(TAG, "onRequestFailed callback not found! ts=" + request.getMsg().getTs());
            }
        } catch (Throwable t) {
            Logger.error(TAG, "onRequestFailed request=" + request, t);
        } finally {
            Logger.debug("DeviceApiClient", "onRequestFailed onRequestCallbackHandled");
            processNext();
        }
    }

    public void onRequestFinished(PreviewRequest request) {
        Logger.info(TAG, "onRequestFinished req ts=" + request.getMsg().getTs());
        synchronized (lock) {
            requestQueue.remove(request.getMsg().getTs());
        }
    }

    public void onRequestSuccess(PreviewRequest request, byte[] data) {
        ensureWorker().removeTimeout(request);
        if (currentRequestCanceled) {
            Logger.info(TAG, "onRequestSuccess currentRequestCanceled request=" + request);
            onRequestFinished(request);
            processNext();
            return;
        }

        Logger.debug(TAG, "onRequestSuccess req:" + request + ",data len="
                + data.length + ",thread:" + Thread.currentThread());
        Logger.verbose(TAG, "onRequestSuccess iframeData:" + ByteUtil.bytesToString(data));

        DataFetcher.DataCallback<? super InputStream> callback = requestQueue.get(request.getMsg().getTs());
        onRequestFinished(request);

        // The entry can already be gone, for example after onRequestTimeout. In that case there is
        // nothing to decode, so the method only advances the queue.
        if (callback == null) {
            processNext();
            return;
        }

        // Decoding runs on an RxJava io worker, and DecodeAction calls processNext itself once it
        // has delivered the result, so this path does not advance the queue here.
        Schedulers.io().createWorker().schedule(new DecodeAction(this, data, request, callback));
    }

    public void onRequestTimeout(PreviewRequest request) {
        // Unlike the other outcomes, this one neither checks the cancel flag nor calls
        // processNext.
        DataFetcher.DataCallback<? super InputStream> callback = requestQueue.get(request.getMsg().getTs());
        onRequestFinished(request);
        if (callback == null) {
            return;
        }
        callback.onLoadFailed(new TimeoutException("request" + request + ", time out"));
    }

    public void setCurrentDevice(Device currentDevice) {
        // The new device must be non-null because its id is logged first. The old listener is
        // unregistered before a fresh DeviceDataListener is registered under the new id.
        Logger.info(TAG, "setCurrentDevice id=" + currentDevice.getDeviceId());
        if (this.currentDevice != null && cmdDataCallback != null) {
            Logger.info(TAG, "setCurrentDevice unregister id=" + this.currentDevice.getDeviceId());
            Velravik.get().getDeviceSdk()
                    .cbDispatcher()
                    .extendDispatcher()
                    .unregister(this.currentDevice.getDeviceId(), cmdDataCallback);
        }
        this.currentDevice = currentDevice;
        cmdDataCallback = new DeviceDataListener(this);
        Logger.info(TAG, "setCurrentDevice register " + this.currentDevice.getDeviceId());
        Velravik.get().getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .register(this.currentDevice.getDeviceId(), cmdDataCallback);
    }

    /**
     * 设置当前请求
     */
    public void setCurrentRequest(PreviewRequest request) {
        currentRequest = request;
    }

    /**
     * 提交请求
     */
    public void submit(PreviewRequest request, DataFetcher.DataCallback<? super InputStream> callback) {
        // Example: two submits with timestamp 1200. The first stores its callback and posts the
        // request. The second finds the key, and its own callback is failed with
        // InvalidParameterException outside the lock, leaving the first entry in place.
        synchronized (lock) {
            if (!requestQueue.containsKey(request.getMsg().getTs())) {
                requestQueue.put(request.getMsg().getTs(), callback);
                ensureWorker().postRequest(request);
                return;
            }
        }
        Logger.warn(TAG, "put request ignored timestamp=" + request.getMsg().getTs());
        callback.onLoadFailed(new InvalidParameterException("重复timestamp " + request.getMsg().getTs()));
    }
}
