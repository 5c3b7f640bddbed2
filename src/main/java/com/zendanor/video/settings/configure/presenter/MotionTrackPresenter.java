/*
 * Reads and sets a camera's motion tracking on channel 1 through the device SDK. Each request
 * takes the device's command info from DeviceCache. Answers are moved to the main thread before
 * they reach the view. A read passes the returned status to the view. A successful set reports
 * nothing. A failure of either request reaches the view as text that starts with get==== or
 * set====.
 */
package com.zendanor.video.settings.configure.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.request.GetMotionTrackRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackRequest;
import com.velravik.sdk.device.service.response.GetMotionTrackResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.settings.configure.view.MotionTrackView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;

/**
 * Reads and sets whether the camera's pan-tilt follows what moves (channel 1).
 */
public class MotionTrackPresenter {

    final MotionTrackView view;

    public MotionTrackPresenter(MotionTrackView view) {
        this.view = view;
    }

    public void getMotionTrackStatus(String deviceId) {
        GetMotionTrackRequest request = new GetMotionTrackRequest();
        // Both the read and the set use channel 1, so other channels are never touched.
        request.setCh_no(1);
        Velravik.get().getDeviceSdk().command()
                .getMotionTrack(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MotionTrackAction(this), new MotionTrackErrorAction(this, "get===="));
    }

    public void setMotionTrackStatus(String deviceId, MotionTrackStatus status) {
        Velravik.get().getDeviceSdk().command()
                .setMotionTrack(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), new SetMotionTrackRequest(1, status))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), new MotionTrackErrorAction(this, "set===="));
    }

    static class MotionTrackAction implements Action1<GetMotionTrackResponse> {
        final MotionTrackPresenter presenter;

        MotionTrackAction(MotionTrackPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(GetMotionTrackResponse response) {
            // This runs on the main thread because of observeOn, so the view can be updated
            // directly.
            presenter.view.setMotionTrackStatus(response.getStatus());
        }
    }

    static class MotionTrackErrorAction implements Action1<Throwable> {
        final MotionTrackPresenter presenter;
        /**
         * The request field holds the prefix that tells a failed read from a failed set.
         */
        final String request;

        MotionTrackErrorAction(MotionTrackPresenter presenter, String request) {
            this.presenter = presenter;
            this.request = request;
        }

        @Override
        public void call(Throwable throwable) {
            // The view gets the prefix followed by whatever LogUtil.codeOf derives from the
            // throwable.
            presenter.view.onMotionTrackError(request + LogUtil.codeOf(throwable));
        }
    }
}
