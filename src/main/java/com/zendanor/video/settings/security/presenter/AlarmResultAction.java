/*
 * Applies a camera answer to SecurityView on the main thread: a GetAlarmResponse sets both
 * switches and both levels, any other response sets the two levels kept from the request.
 */
package com.zendanor.video.settings.security.presenter;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.zendanor.video.settings.security.SecurityView;

import rx.functions.Action1;

/**
 * The camera's answer: loaded settings show whole; a set level shows (null levels are not shown).
 */
class AlarmResultAction implements Action1<BaseCmdResponse> {
    final SecurityView view;
    /**
     * Set by SecurityPresenterImpl: a motion level request keeps its level here and null in sound,
     * and the reverse for sound; loads and switches keep null in both.
     */
    final AlarmLevel motion;
    final AlarmLevel sound;

    AlarmResultAction(SecurityView view, AlarmLevel motion, AlarmLevel sound) {
        this.view = view;
        this.motion = motion;
        this.sound = sound;
    }

    @Override
    public void call(BaseCmdResponse response) {
        if (response instanceof GetAlarmResponse) {
            GetAlarmResponse alarm = (GetAlarmResponse) response;
            view.setHumanMoveChecked(alarm.isHumanDetection());
            view.setBabyCryChecked(alarm.isBabyCry());
            view.setMotionAlarmLevel(alarm.getMotionLevel());
            view.setSoundAlarmLevel(alarm.getSoundLevel());
        } else {
            view.setMotionAlarmLevel(motion);
            view.setSoundAlarmLevel(sound);
        }
    }
}
