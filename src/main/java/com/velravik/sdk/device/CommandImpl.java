/*
 * Every method builds a new RxCommandHelper, typed to the interface's response type, and hands it
 * the command class, the device info and the request. The returned Observable is whatever the
 * helper builds, so sending, threading and the result-code check live in the helper and the
 * command classes, not here. The class has no fields, so calls share no state through it.
 * sendMediaData is the only method that uses executeInBackground; all others use execute.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.CallPsp;
import com.velravik.sdk.device.service.cmd.CloseAllConn;
import com.velravik.sdk.device.service.cmd.CloseConn;
import com.velravik.sdk.device.service.cmd.DrawPanorama;
import com.velravik.sdk.device.service.cmd.GetAlarm;
import com.velravik.sdk.device.service.cmd.GetBaseInfo;
import com.velravik.sdk.device.service.cmd.GetDevDirection;
import com.velravik.sdk.device.service.cmd.GetMotionTrack;
import com.velravik.sdk.device.service.cmd.GetPSP;
import com.velravik.sdk.device.service.cmd.GetPspImage;
import com.velravik.sdk.device.service.cmd.GetRecordPeriod;
import com.velravik.sdk.device.service.cmd.GetSafeGuardPlan;
import com.velravik.sdk.device.service.cmd.GetSdcStatus;
import com.velravik.sdk.device.service.cmd.PlayRecord;
import com.velravik.sdk.device.service.cmd.PlayRecordForSnap;
import com.velravik.sdk.device.service.cmd.RecordList;
import com.velravik.sdk.device.service.cmd.SendDanaData;
import com.velravik.sdk.device.service.cmd.SendMediaData;
import com.velravik.sdk.device.service.cmd.SetAlarm;
import com.velravik.sdk.device.service.cmd.SetDevDirection;
import com.velravik.sdk.device.service.cmd.SetMotionTrack;
import com.velravik.sdk.device.service.cmd.SetPSP;
import com.velravik.sdk.device.service.cmd.SetSafeGuardPlan;
import com.velravik.sdk.device.service.cmd.SetVideo;
import com.velravik.sdk.device.service.cmd.StartAudio;
import com.velravik.sdk.device.service.cmd.StartTalkBack;
import com.velravik.sdk.device.service.cmd.StartVideo;
import com.velravik.sdk.device.service.cmd.StopAudio;
import com.velravik.sdk.device.service.cmd.PlayRecordCtrl;
import com.velravik.sdk.device.service.cmd.StopPlayRecord;
import com.velravik.sdk.device.service.cmd.StopPlayRecordForSnap;
import com.velravik.sdk.device.service.cmd.StopTalkBack;
import com.velravik.sdk.device.service.request.CallPspRequest;
import com.velravik.sdk.device.service.request.CloseConnRequest;
import com.velravik.sdk.device.service.request.DrawPanoramaRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetDevDirectionRequest;
import com.velravik.sdk.device.service.request.GetMotionTrackRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.request.GetRecordPeriodRequest;
import com.velravik.sdk.device.service.request.GetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.sdk.device.service.request.SendMediaDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.request.SetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopAudioRequest;
import com.velravik.sdk.device.service.request.PlayRecordCtrlRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopTalkBackRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.velravik.sdk.device.service.response.GetMotionTrackResponse;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.response.GetPspImageResponse;
import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.device.util.RxCommandHelper;

import rx.Observable;

/**
 * Runs each command class through RxCommandHelper; the command classes reach the native library
 * that this was built with.
 */
public class CommandImpl implements Command {

    /**
     * The manager goes to BaseCmd through a static call instead of being kept here, so the command
     * classes reach it without this class passing it on.
     */
    public CommandImpl(DeviceManager deviceManager) {
        BaseCmd.setDeviceManager(deviceManager);
    }

    /**
     * The helper's type argument is what subscribers receive, here StartVideoResponse. info and
     * request reach StartVideo unchanged and are not checked for null here.
     */
    @Override
    public Observable<StartVideoResponse> startVideo(CmdDeviceInfo info, StartVideoRequest request) {
        return new RxCommandHelper<StartVideoResponse>().execute(StartVideo.class, info, request);
    }

    /**
     * The interface gives no request, so a new, unfilled CloseConnRequest is built on each call;
     * only info varies between calls.
     */
    @Override
    public Observable<BaseCmdResponse> closeConn(CmdDeviceInfo info) {
        return new RxCommandHelper<BaseCmdResponse>().execute(CloseConn.class, info, new CloseConnRequest());
    }

    /**
     * There is no device to name, so both arguments are freshly built with default fields;
     * CloseAllConn gets the same request type as CloseConn.
     */
    @Override
    public Observable<BaseCmdResponse> closeAllConn() {
        return new RxCommandHelper<BaseCmdResponse>().execute(CloseAllConn.class, new CmdDeviceInfo(), new CloseConnRequest());
    }

    /**
     * The request is passed through, so whatever fields the caller set reach RecordList as they
     * are; subscribers receive RecordListResponse.
     */
    @Override
    public Observable<RecordListResponse> recordList(CmdDeviceInfo info, RecordListRequest request) {
        return new RxCommandHelper<RecordListResponse>().execute(RecordList.class, info, request);
    }

    /**
     * Same pattern as recordList, with GetSdcStatusResponse as the emitted type.
     */
    @Override
    public Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo info, GetSdcStatusRequest request) {
        return new RxCommandHelper<GetSdcStatusResponse>().execute(GetSdcStatus.class, info, request);
    }

    /**
     * Typed to BaseCmdResponse, so subscribers learn only the outcome of the command.
     */
    @Override
    public Observable<BaseCmdResponse> playRecord(CmdDeviceInfo info, PlayRecordRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(PlayRecord.class, info, request);
    }

    /**
     * Counterpart of playRecord, run by its own command class with a StopPlayRecordRequest.
     */
    @Override
    public Observable<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo info, StopPlayRecordRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(StopPlayRecord.class, info, request);
    }

    /**
     * Runs PlayRecordCtrl, a command class separate from both PlayRecord and StopPlayRecord.
     */
    @Override
    public Observable<BaseCmdResponse> playRecordCtrl(CmdDeviceInfo info, PlayRecordCtrlRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(PlayRecordCtrl.class, info, request);
    }

    /**
     * Takes the same PlayRecordRequest type as playRecord but runs PlayRecordForSnap; the two
     * differ only in the command class.
     */
    @Override
    public Observable<BaseCmdResponse> playRecordForSnap(CmdDeviceInfo info, PlayRecordRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(PlayRecordForSnap.class, info, request);
    }

    /**
     * Pairs with playRecordForSnap the way stopPlayRecord pairs with playRecord: same request
     * type, different command class.
     */
    @Override
    public Observable<BaseCmdResponse> stopPlayRecordForSnap(CmdDeviceInfo info, StopPlayRecordRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(StopPlayRecordForSnap.class, info, request);
    }

    /**
     * Unlike stopTalkBack, the helper here is typed to StartTalkBackResponse.
     */
    @Override
    public Observable<StartTalkBackResponse> startTalkBack(CmdDeviceInfo info, StartTalkBackRequest request) {
        return new RxCommandHelper<StartTalkBackResponse>().execute(StartTalkBack.class, info, request);
    }

    /**
     * Returns only the base response, with its own StopTalkBackRequest.
     */
    @Override
    public Observable<BaseCmdResponse> stopTalkBack(CmdDeviceInfo info, StopTalkBackRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(StopTalkBack.class, info, request);
    }

    /**
     * startAudio and stopAudio both come back as BaseCmdResponse.
     */
    @Override
    public Observable<BaseCmdResponse> startAudio(CmdDeviceInfo info, StartAudioRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(StartAudio.class, info, request);
    }

    @Override
    public Observable<BaseCmdResponse> stopAudio(CmdDeviceInfo info, StopAudioRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(StopAudio.class, info, request);
    }

    /**
     * executeInBackground is used here and nowhere else in this class; what it changes is decided
     * inside RxCommandHelper.
     */
    @Override
    public Observable<BaseCmdResponse> sendMediaData(CmdDeviceInfo info, SendMediaDataRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().executeInBackground(SendMediaData.class, info, request);
    }

    /**
     * Same shape as sendMediaData, but through plain execute.
     */
    @Override
    public Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo info, SendDanaDataRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(SendDanaData.class, info, request);
    }

    /**
     * The getter emits GetDevDirectionResponse, while setDevDirection below reports only the base
     * response.
     */
    @Override
    public Observable<GetDevDirectionResponse> getDevDirection(CmdDeviceInfo info, GetDevDirectionRequest request) {
        return new RxCommandHelper<GetDevDirectionResponse>().execute(GetDevDirection.class, info, request);
    }

    @Override
    public Observable<BaseCmdResponse> setDevDirection(CmdDeviceInfo info, SetDevDirectionRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(SetDevDirection.class, info, request);
    }

    /**
     * Typed to GetSafeGuardPlanResponse; the matching set call returns BaseCmdResponse.
     */
    @Override
    public Observable<GetSafeGuardPlanResponse> getSafeGuardPlan(CmdDeviceInfo info, GetSafeGuardPlanRequest request) {
        return new RxCommandHelper<GetSafeGuardPlanResponse>().execute(GetSafeGuardPlan.class, info, request);
    }

    @Override
    public Observable<BaseCmdResponse> setSafeGuardPlan(CmdDeviceInfo info, SetSafeGuardPlanRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(SetSafeGuardPlan.class, info, request);
    }

    /**
     * getPsp and getPspImage emit their own response types.
     */
    @Override
    public Observable<GetPSPResponse> getPsp(CmdDeviceInfo info, GetPSPRequest request) {
        return new RxCommandHelper<GetPSPResponse>().execute(GetPSP.class, info, request);
    }

    /**
     * setPsp and callPsp return only BaseCmdResponse, each through its own command class.
     */
    @Override
    public Observable<BaseCmdResponse> setPsp(CmdDeviceInfo info, SetPSPRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(SetPSP.class, info, request);
    }

    @Override
    public Observable<BaseCmdResponse> callPsp(CmdDeviceInfo info, CallPspRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(CallPsp.class, info, request);
    }

    @Override
    public Observable<GetPspImageResponse> getPspImage(CmdDeviceInfo info, GetPspImageRequest request) {
        return new RxCommandHelper<GetPspImageResponse>().execute(GetPspImage.class, info, request);
    }

    /**
     * Typed to BaseCmdResponse, like the set commands.
     */
    @Override
    public Observable<BaseCmdResponse> drawPanorama(CmdDeviceInfo info, DrawPanoramaRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(DrawPanorama.class, info, request);
    }

    /**
     * Unlike every other set method here, this one emits its own SetVideoResponse.
     */
    @Override
    public Observable<SetVideoResponse> setVideo(CmdDeviceInfo info, SetVideoRequest request) {
        return new RxCommandHelper<SetVideoResponse>().execute(SetVideo.class, info, request);
    }

    /**
     * getBaseInfo and getRecordPeriod each emit their own response class.
     */
    @Override
    public Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo info, GetBaseInfoRequest request) {
        return new RxCommandHelper<GetBaseInfoResponse>().execute(GetBaseInfo.class, info, request);
    }

    @Override
    public Observable<GetRecordPeriodResponse> getRecordPeriod(CmdDeviceInfo info, GetRecordPeriodRequest request) {
        return new RxCommandHelper<GetRecordPeriodResponse>().execute(GetRecordPeriod.class, info, request);
    }

    /**
     * getAlarm emits GetAlarmResponse, while setAlarm below returns only the base response.
     */
    @Override
    public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo info, GetAlarmRequest request) {
        return new RxCommandHelper<GetAlarmResponse>().execute(GetAlarm.class, info, request);
    }

    @Override
    public Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo info, SetAlarmRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(SetAlarm.class, info, request);
    }

    /**
     * getMotionTrack is typed; setMotionTrack, the last method, returns BaseCmdResponse.
     */
    @Override
    public Observable<GetMotionTrackResponse> getMotionTrack(CmdDeviceInfo info, GetMotionTrackRequest request) {
        return new RxCommandHelper<GetMotionTrackResponse>().execute(GetMotionTrack.class, info, request);
    }

    @Override
    public Observable<BaseCmdResponse> setMotionTrack(CmdDeviceInfo info, SetMotionTrackRequest request) {
        return new RxCommandHelper<BaseCmdResponse>().execute(SetMotionTrack.class, info, request);
    }
}
