/*
 * Counterpart of StartAudio: it sends the typed close request through the inherited send and keeps
 * no state.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StopAudioRequest;

/**
 * Closes the audio stream of a channel.
 */
public class StopAudio extends BaseCmd {

    /**
     * Arguments go straight to send, and its int comes back unchanged.
     */
    public int call(CmdDeviceInfo info, StopAudioRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
