/*
 * Opens a channel's audio by passing a typed request to the inherited send. No state is kept here.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StartAudioRequest;

/**
 * Opens the audio stream of a channel.
 */
public class StartAudio extends BaseCmd {

    /**
     * Returns send's result without inspecting it.
     */
    public int call(CmdDeviceInfo info, StartAudioRequest request, BaseCmdResponse response) {
        return send(info, request, response);
    }
}
