/*
 * Error handler for the video-state request: any throwable is logged as a warning and shown to the
 * user as the no-network toast, whatever its cause.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ToastHelper;

import rx.functions.Action1;

class VideoStateErrorCallback implements Action1<Throwable> {
    final PlayerPresenter presenter;

    VideoStateErrorCallback(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        Logger.w("PlayerPresenter", "showVideoState, throwable:" + throwable);
        // No presenter or view state is changed here; only the log line and the toast result.
        ToastHelper.show(BaseApplication.context, R.string.no_net);
    }
}
