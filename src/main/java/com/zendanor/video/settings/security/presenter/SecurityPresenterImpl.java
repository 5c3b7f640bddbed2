/*
 * Each call sends one command through SecurityModelImpl and hands the answer to AlarmResultAction
 * and a failure to SecurityErrorAction, both on the main thread. Setters send a new
 * SetAlarmRequest with a single field set, together with the levels to show after success and the
 * error word the view receives.
 */
package com.zendanor.video.settings.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.zendanor.video.settings.security.SecurityView;
import com.zendanor.video.settings.security.model.SecurityModelImpl;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Human detection, baby cry and the motion and sound alarm levels of the camera. A level shows once
 * the camera took it; a switch already shows what was asked.
 */
public class SecurityPresenterImpl implements SecurityPresenter {

    final SecurityModelImpl model;
    final SecurityView view;

    public SecurityPresenterImpl(SecurityModelImpl model, SecurityView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadAlarmSettings(String deviceId, int channel) {
        // AlarmResultAction gets null levels because its GetAlarmResponse branch reads every value
        // from the answer.
        model.getAlarm(deviceId, channel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmResultAction(view, null, null), new SecurityErrorAction(view, "human_decton"));
    }

    @Override
    public void setHumanDetection(String deviceId, boolean open, int channel) {
        // A new request per call carries only this switch; after success no level is shown from
        // it, since both levels passed on are null.
        SetAlarmRequest request = new SetAlarmRequest(channel);
        request.setHumanDetection(open);
        set(deviceId, request, null, null, "setAlarm");
    }

    @Override
    public void setBabyCryDetection(String deviceId, boolean open, int channel) {
        SetAlarmRequest request = new SetAlarmRequest(channel);
        request.setBabyCry(open);
        set(deviceId, request, null, null, "setAlarm");
    }

    @Override
    public void setMotionAlarmLevel(String deviceId, AlarmLevel level, int channel) {
        SetAlarmRequest request = new SetAlarmRequest(channel);
        // The level is also kept for AlarmResultAction, so the view shows it only after the camera
        // accepts; on failure the view hears "setLevel" plus the code.
        request.setMotionLevel(level);
        set(deviceId, request, level, null, "setLevel");
    }

    @Override
    public void setSoundAlarmLevel(String deviceId, AlarmLevel level, int channel) {
        SetAlarmRequest request = new SetAlarmRequest(channel);
        request.setSoundLevel(level);
        set(deviceId, request, null, level, "setLevel");
    }

    private void set(String deviceId, SetAlarmRequest request, AlarmLevel motion, AlarmLevel sound, String error) {
        model.setAlarm(deviceId, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AlarmResultAction(view, motion, sound), new SecurityErrorAction(view, error));
    }
}
