package com.zendanor.video.presenter.cloudsd;

import android.os.Handler;
import android.os.Looper;

import com.zendanor.video.core.cmd.JsonCmdManager;

/**
 * The device's answer to a JSON record list, handed to the handler on the main thread.
 */
class SdJsonRecListPresenter implements JsonCmdManager.ResponseCallback {
    final RecordListHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    SdJsonRecListPresenter(RecordListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(int transId, String dataString) {
        main.post(new RecordListSuccessRunnable(this, dataString));
    }

    @Override
    public void onError(int transId, Throwable error) {
        main.post(new RecordListFailureRunnable(this, transId, error));
    }
}
