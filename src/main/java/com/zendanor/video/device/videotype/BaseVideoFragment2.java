package com.zendanor.video.device.videotype;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.playback.mode.VideoMode;

/**
 * Base of the device video pages: keeps the device, the video source and the page's root view.
 * The device id and source are set before the page is added; initData reads them.
 */
public abstract class BaseVideoFragment2 extends Fragment {
    protected String deviceId;
    protected Device currentDevice;
    protected VideoMode videoType;
    protected View rootView;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVideoType(VideoMode videoType) {
        this.videoType = videoType;
    }

    /**
     * True when the page consumed the back press; the base page never does.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        onRelease();
        super.onDestroyView();
    }

    protected abstract void initData();

    protected abstract void onRelease();
}
