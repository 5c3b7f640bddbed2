package com.zendanor.video.core.view;

import com.velravik.player.model.PlaybackRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.zendanor.video.common.view.BaseView;

/**
 * An SD card record page, on the main thread.
 */
public interface ISdView extends BaseView {

    /**
     * The card works; null when its status could not be read.
     */
    void onSdStatus(GetSdcStatusResponse response);

    /**
     * The card is missing or broken: the response's code tells which.
     */
    void onSdCardError(BaseCmdResponse response);

    void onPlaybackRequest(PlaybackRequest request);
}
