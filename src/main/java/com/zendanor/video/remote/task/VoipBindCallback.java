/*
 * Receives the result of binding the smart-home service for a voice call. Failure is only logged
 * and no call screen opens; success builds an intent from the task's fields and starts
 * VoipCallActivity.
 */
package com.zendanor.video.remote.task;

import android.content.Intent;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.playback.VoipCallActivity;
import com.huawei.smarthome.plugin.communicate.ICallback;

class VoipBindCallback implements ICallback {
    private static final String TAG = "StartVoipCallTask";
    final StartVoipCallTask task;

    VoipBindCallback(StartVoipCallTask task) {
        this.task = task;
    }

    @Override  // com.huawei.smarthome.plugin.communicate.ICallback
    public void onFailure(int resultCode, String message, String response) {
        task.logCache.addCallLog(TAG + "bind service failed, i=" + resultCode + ", s=" + message + ", s1=" + response);
        Logger.e(TAG, "bindService fail, i=" + resultCode + ", s=" + message + ", s1=" + response);
    }

    @Override  // com.huawei.smarthome.plugin.communicate.ICallback
    public void onSuccess(int resultCode, String message, String response) {
        task.logCache.addCallLog(TAG + "bind service success, start activity");
        Logger.e(TAG, "bindService success");
        // The intent is built on the application context, which is why the new-task flag is set
        // below; Android requires that flag to start an activity from a context that is not an
        // activity.
        Intent voipCallIntent = new Intent(task.getAppContext(), VoipCallActivity.class);
        voipCallIntent.putExtra(StartVoipCallTask.KEY_FORCE_JUMP, true);
        voipCallIntent.putExtra(StartVoipCallTask.KEY_MSG_ID, "");
        voipCallIntent.putExtra(StartVoipCallTask.KEY_ACCESS_ID, task.accessId);
        voipCallIntent.putExtra(StartVoipCallTask.KEY_UUID, task.uuid);
        voipCallIntent.putExtra(StartVoipCallTask.KEY_ACCOUNT_TYPE, 7);
        voipCallIntent.putExtra(StartVoipCallTask.KEY_TOKEN, "");
        voipCallIntent.putExtra(StartVoipCallTask.KEY_DEVICE_NAME, task.deviceName);
        // The exclude-from-recents flag keeps the call screen out of the recent apps list.
        voipCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        task.getAppContext().startActivity(voipCallIntent);
    }
}
