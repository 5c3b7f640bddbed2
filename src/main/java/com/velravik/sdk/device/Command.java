/*
 * Each method names the target device with a CmdDeviceInfo, except closeAllConn, and 30 of the 32
 * take a request class made for that command. Nineteen give only BaseCmdResponse. recordList,
 * getSdcStatus, the get methods, startVideo, startTalkBack and setVideo give their own response
 * types. CommandImpl implements the interface by mapping each method onto one command class run
 * through RxCommandHelper.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.CallPspRequest;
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
import com.velravik.sdk.device.service.request.PlayRecordCtrlRequest;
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

import rx.Observable;

/**
 * The device commands. Each call gives a cold Observable: subscribing sends the command, and it
 * emits the filled response on code 0 or fails with the response, carrying the code, otherwise.
 */
public interface Command {
    Observable<StartVideoResponse> startVideo(CmdDeviceInfo info, StartVideoRequest request);

    /**
     * No request argument: CommandImpl supplies a new, empty CloseConnRequest on each call.
     */
    Observable<BaseCmdResponse> closeConn(CmdDeviceInfo info);

    /**
     * No arguments: CommandImpl sends a default CmdDeviceInfo with an empty CloseConnRequest to
     * the CloseAllConn command.
     */
    Observable<BaseCmdResponse> closeAllConn();

    Observable<RecordListResponse> recordList(CmdDeviceInfo info, RecordListRequest request);

    Observable<GetSdcStatusResponse> getSdcStatus(CmdDeviceInfo info, GetSdcStatusRequest request);

    /**
     * playRecord and playRecordForSnap take the same request type and differ only in the command
     * class that CommandImpl runs.
     */
    Observable<BaseCmdResponse> playRecord(CmdDeviceInfo info, PlayRecordRequest request);

    /**
     * StopPlayRecordRequest is shared with stopPlayRecordForSnap.
     */
    Observable<BaseCmdResponse> stopPlayRecord(CmdDeviceInfo info, StopPlayRecordRequest request);

    /**
     * Has its own request type and command class, separate from both playRecord and
     * stopPlayRecord.
     */
    Observable<BaseCmdResponse> playRecordCtrl(CmdDeviceInfo info, PlayRecordCtrlRequest request);

    Observable<BaseCmdResponse> playRecordForSnap(CmdDeviceInfo info, PlayRecordRequest request);

    Observable<BaseCmdResponse> stopPlayRecordForSnap(CmdDeviceInfo info, StopPlayRecordRequest request);

    /**
     * Unlike stopTalkBack, this returns a typed StartTalkBackResponse.
     */
    Observable<StartTalkBackResponse> startTalkBack(CmdDeviceInfo info, StartTalkBackRequest request);

    Observable<BaseCmdResponse> stopTalkBack(CmdDeviceInfo info, StopTalkBackRequest request);

    /**
     * startAudio and stopAudio both return only the base response.
     */
    Observable<BaseCmdResponse> startAudio(CmdDeviceInfo info, StartAudioRequest request);

    Observable<BaseCmdResponse> stopAudio(CmdDeviceInfo info, StopAudioRequest request);

    /**
     * The one command that CommandImpl runs with executeInBackground instead of execute.
     */
    Observable<BaseCmdResponse> sendMediaData(CmdDeviceInfo info, SendMediaDataRequest request);

    /**
     * Same argument shape as sendMediaData, but run through plain execute.
     */
    Observable<BaseCmdResponse> sendDanaData(CmdDeviceInfo info, SendDanaDataRequest request);

    /**
     * The getter has its own response type, while setDevDirection reports only the base response;
     * the get/set pairs below follow the same pattern.
     */
    Observable<GetDevDirectionResponse> getDevDirection(CmdDeviceInfo info, GetDevDirectionRequest request);

    Observable<BaseCmdResponse> setDevDirection(CmdDeviceInfo info, SetDevDirectionRequest request);

    Observable<GetSafeGuardPlanResponse> getSafeGuardPlan(CmdDeviceInfo info, GetSafeGuardPlanRequest request);

    Observable<BaseCmdResponse> setSafeGuardPlan(CmdDeviceInfo info, SetSafeGuardPlanRequest request);

    /**
     * Of the four PSP methods, getPsp and getPspImage return typed responses, while setPsp and
     * callPsp return only the base response.
     */
    Observable<GetPSPResponse> getPsp(CmdDeviceInfo info, GetPSPRequest request);

    Observable<BaseCmdResponse> setPsp(CmdDeviceInfo info, SetPSPRequest request);

    Observable<BaseCmdResponse> callPsp(CmdDeviceInfo info, CallPspRequest request);

    Observable<GetPspImageResponse> getPspImage(CmdDeviceInfo info, GetPspImageRequest request);

    Observable<BaseCmdResponse> drawPanorama(CmdDeviceInfo info, DrawPanoramaRequest request);

    /**
     * The only set method with its own response type.
     */
    Observable<SetVideoResponse> setVideo(CmdDeviceInfo info, SetVideoRequest request);

    /**
     * getBaseInfo, getRecordPeriod, getAlarm and getMotionTrack each emit their own response
     * class; setAlarm and setMotionTrack return the base type.
     */
    Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo info, GetBaseInfoRequest request);

    Observable<GetRecordPeriodResponse> getRecordPeriod(CmdDeviceInfo info, GetRecordPeriodRequest request);

    Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo info, GetAlarmRequest request);

    Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo info, SetAlarmRequest request);

    Observable<GetMotionTrackResponse> getMotionTrack(CmdDeviceInfo info, GetMotionTrackRequest request);

    Observable<BaseCmdResponse> setMotionTrack(CmdDeviceInfo info, SetMotionTrackRequest request);
}
