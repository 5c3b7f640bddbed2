/*
 * Drives two-way talk and live audio listening for a device. It builds channel-numbered requests
 * and sends them through the command object from PlayerSupport on RxJava schedulers, and separate
 * subscriber and action classes handle the results. Each start or stop first moves the shared
 * listener's play state for the stream to STARTING or STOPPING. On the error paths the state is
 * set to STOPPED directly, without a device call. Live listening registers the live-video audio
 * callback with the audio dispatcher before the start request. Stopping reverses this: it stops
 * local playback, unregisters every callback for the device, then sends the stop request.
 */
package com.velravik.player.control;

import android.content.Context;

import app.audio.talk.TalkAudioManager;
import app.device.base.player.callback.TalkCallback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.AudioPlayController;
import com.velravik.player.state.PlayState;

import java.util.concurrent.TimeUnit;

public class AudioController extends PlayerSupport {
    private static final String TAG = "AudioController";

    public AudioController(Context context) {
    }

    //TalkStartSubscribe
    public void startTalkBack2(UniqueId stream, Device device, final TalkCallback listener) {
        if(device == null){
            return;
        }
        // The state is set to STARTING before the command is subscribed, so observers see it while
        // the request is pending; TalkStartSubscriber receives the outcome.
        this.listener.setPlayState(stream, PlayState.STARTING);

        // The request runs on the io scheduler; every command in this class builds its device info
        // with createDeviceInfo(device, true).
        getCommand().startTalkBack(createDeviceInfo(device, true), buildStartTalkBackRequest(device, stream))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new TalkStartSubscriber(this, device,stream));
    }

    /**
     * Picks the channel number. An IPC device always gets channel 1. Otherwise the first entry of
     * the stream's int array or matrix is used, but only when there is exactly one entry (one row
     * for a matrix): array {3} gives channel 3, while {3, 4} leaves the channel unset.
     */
    public StartTalkBackRequest buildStartTalkBackRequest(Device device, UniqueId stream) {
        StartTalkBackRequest request = new StartTalkBackRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else if (stream instanceof UniqueId.ArrayKey) {
            int[] array = (int[]) stream.getUniqueId();
            if (array.length == 1) {
                request.setCh_no(array[0]);
            }
        } else if (stream instanceof UniqueId.MatrixKey) {
            int[][] matrix = (int[][]) stream.getUniqueId();
            if (matrix.length == 1) {
                request.setCh_no(matrix[0][0]);
            }
        }
        return request;
    }

    //mediaData sub
    public void sendMediaData2(Device mDevice, AvData data) {
        if(mDevice == null){
            return;
        }
        // Media frames are sent on the computation scheduler rather than io, and TalkSubscriber
        // handles each send result.
        getCommand().sendMediaData(createDeviceInfo(mDevice, true),  buildMediaDataRequest(data))
                .subscribeOn(rx.schedulers.Schedulers.computation()).subscribe(new TalkSubscriber(this));
    }

    public SendMediaDataRequest buildMediaDataRequest(AvData data) {
        SendMediaDataRequest request = new SendMediaDataRequest();
        request.setData(data);
        return request;
    }





    //StopTalkBackRequest
    public void stopTalkBack2(UniqueId stream, Device device, boolean error, final boolean
            needRelease) {
        listener.setPlayState(stream, PlayState.STOPPING);
        // With needRelease, local recording stops and the LIVE_TALKBACK watch for the device is
        // removed before any stop request is built.
        if (needRelease) {
            TalkAudioManager.getInstance().stopRecord();
            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
        }

        // With error set, no stop request is sent and the state goes straight from STOPPING to
        // STOPPED.
        if (!error) {
            // Emissions are delayed by 20 ms before TalkStopAction sees them; both result handlers
            // are told whether a release was done.
            getCommand().stopTalkBack(createDeviceInfo(device, true), buildStopTalkBackRequest(device, stream))
                    .subscribeOn(rx.schedulers.Schedulers.io()).delay(20, TimeUnit.MILLISECONDS)
                    .subscribe(new TalkStopAction(this, needRelease, device, stream), new TalkStopErrorAction(this, needRelease, stream));
        } else {
            listener.setPlayState(stream, PlayState.STOPPED);
        }
    }


    /**
     * Unlike the start request, the channel comes from the first array or matrix entry whatever
     * the length: array {3, 4} gives channel 3.
     */
    public StopTalkBackRequest buildStopTalkBackRequest(Device device, UniqueId stream) {
        StopTalkBackRequest request = new StopTalkBackRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else if (stream instanceof UniqueId.ArrayKey) {
            request.setCh_no(((int[]) stream.getUniqueId())[0]);
        } else if (stream instanceof UniqueId.MatrixKey) {
            request.setCh_no(((int[][]) stream.getUniqueId())[0][0]);
        }
        return request;
    }

    /**
     * Removes the LIVE_VIDEO callback that registerLiveVideo added under this device id; a null
     * device does nothing.
     */
    public void unregisterLiveVideo(Device device) {
        if(device == null){
            return;
        }
        getAudioDispatcher().unregister(device.getDeviceId(), AudioPlayController.getInstance().getAudioCallback(Category.LIVE_VIDEO, device.getDeviceId()));
    }


    //监视
    //AudioStopSubscriber StopAudioRequest
    public void stopAudio2(UniqueId stream, Device device, final TalkCallback listener, boolean error, boolean needRelease) {
        if(device == null){
            return;
        }
        // The order is: STOPPING, drop the LIVE_AUDIO watch, stop local playback (which passes the
        // state through STOPPED to IDLE), then unregister all audio callbacks for the device. In
        // the error branch the final state is therefore STOPPED.
        this.listener.updatePlayState(stream, PlayState.STOPPING);

        StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);

        stopLiveVideo(Category.LIVE_VIDEO, device.getDeviceId(), stream, listener);

        getAudioDispatcher().unregisterAll(device.getDeviceId());

        if (!error) {
            // AudioStopSubscriber handles success, and AudioStopErrorSubscriber receives
            // needRelease, the device and the caller's listener for failures.
            getCommand().stopAudio(createDeviceInfo(device, true), buildStopAudioRequest(stream, device))
                    .subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new AudioStopSubscriber(this, stream), new
                    AudioStopErrorSubscriber(this, needRelease, stream, device, listener));
        } else {
            this.listener.updatePlayState(stream, PlayState.STOPPED);
        }
    }

    /**
     * Reconfigures the category's audio for the device with sample rate 0 and no callback, the
     * counterpart of startLiveVideo's call, then stops TalkAudioManager playback.
     */
    public void stopLiveVideo(Category category, String deviceId, UniqueId stream, final TalkCallback listener) {
        this.listener.updatePlayState(stream, PlayState.STOPPED);
        AudioPlayController.getInstance().configureAudio(category, deviceId, 0, null);
        TalkAudioManager.getInstance().stopPlay();
        this.listener.updatePlayState(stream, PlayState.IDLE);
    }

    public StopAudioRequest buildStopAudioRequest(UniqueId stream, Device device) {
        StopAudioRequest request = new StopAudioRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else if (stream instanceof UniqueId.ArrayKey) {
            request.setCh_no(((int[]) stream.getUniqueId())[0]);
        } else if (stream instanceof UniqueId.MatrixKey) {
            request.setCh_no(((int[][]) stream.getUniqueId())[0][0]);
        }
        return request;
    }

    //开启监视
    //AudioStartSubscriber StartAudioRequest
    public void startAudio2(UniqueId stream, Device device, final TalkCallback listener) {
        // The state goes to STARTING, and the live-video audio callback is registered with the
        // dispatcher before the start request is sent.
        this.listener.updatePlayState(stream, PlayState.STARTING);

        //reset audio callback
        registerLiveVideo(device, listener);

        // retry(2) resubscribes up to two more times on error, so the start request is sent at
        // most three times before AudioStartSubscriber sees a failure.
        getCommand().startAudio(createDeviceInfo(device, true), buildStartAudioRequest(stream, device))
                .subscribeOn(rx.schedulers.Schedulers.io()).retry(2)
                .subscribe(new AudioStartSubscriber(this, device, stream, listener));
    }



    /**
     * Uses the same channel choice as buildStopAudioRequest: 1 for IPC, otherwise the first array
     * or matrix entry.
     */
    public StartAudioRequest buildStartAudioRequest(UniqueId stream, Device device) {
        StartAudioRequest request = new StartAudioRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        } else if (stream instanceof UniqueId.ArrayKey) {
            request.setCh_no(((int[]) stream.getUniqueId())[0]);
        } else if (stream instanceof UniqueId.MatrixKey) {
            request.setCh_no(((int[][]) stream.getUniqueId())[0][0]);
        }
        return request;
    }


    public void startLiveVideo(Category category, String deviceId, TalkCallback listener) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // The sample rate comes from the cached device; if DeviceCache has no entry for the id,
        // 8000 is used instead.
        int audioSampleRate = 0;
        if(device != null){
            audioSampleRate = device.getAudioTrackSampleRate();
        }else {
            audioSampleRate = 8000;
        }

        //开始播放音频流,需传入设备的音频流采样率
        AudioPlayController.getInstance().configureAudio(category, deviceId, audioSampleRate, new LiveVideoCallback(this));
    }

    /**
     * Forwards to the TalkAudioManager instance returned by getInstance rather than keeping the
     * listener on this controller.
     */
    public void setAudioCallback(DataListener callback) {
        TalkAudioManager.getInstance().setDataListener(callback);
    }

    public void setAudioEnabled(boolean enabled) {
        TalkAudioManager.getInstance().setAudioEnabled(enabled);
    }

    /**
     * Audio is enabled again once a frame timeout has been dealt with.
     */
    public void onPlayerTimeOut() {
        setAudioEnabled(true);
    }

    /**
     * The counterpart of unregisterLiveVideo: the entry is keyed by device id and uses
     * AudioPlayController's LIVE_VIDEO callback for that id.
     */
    public void registerLiveVideo(Device device, TalkCallback listener) {
        if(device == null){
            return;
        }
        getAudioDispatcher().register(device.getDeviceId(), AudioPlayController.getInstance().getAudioCallback(Category.LIVE_VIDEO, device.getDeviceId()));
    }
}
