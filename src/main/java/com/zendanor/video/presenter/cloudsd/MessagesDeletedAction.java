/*
 * Observes a delete request: a response tells the view that messages were deleted, while an error
 * shows a toast through the application context instead.
 */
package com.zendanor.video.presenter.cloudsd;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.base.BaseResponse;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.core.view.ICloudAndSdView;
import com.zendanor.video.util.ToastHelper;

import rx.Observer;

/**
 * Alarm messages were deleted: the view hears so; a failure is told to the user.
 */
public class MessagesDeletedAction implements Observer<BaseResponse> {
    final ICloudAndSdView view;

    public MessagesDeletedAction(ICloudAndSdView view) {
        this.view = view;
    }

    @Override
    public void onNext(BaseResponse response) {
        view.onMessagesDeleted();
    }

    @Override
    public void onError(Throwable e) {
        // The view is not told of a failure; only the toast reports it.
        ToastHelper.show(BaseApplication.context, R.string.msg_delete_fail);
    }

    /**
     * Nothing is left to do at completion, since onNext already told the view.
     */
    @Override
    public void onCompleted() {
    }
}
