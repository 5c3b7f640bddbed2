package com.zendanor.video.remote;

import com.garviza.video.plugin.R;
import com.zendanor.video.privacy.TermsResultCallback;
import com.zendanor.video.remote.task.StartVoipCallTask;

/**
 * Terms check of a video call's device: an agreed device's call is started, otherwise the
 * not-agreed message is shown.
 */
class VoipTermsCallback implements TermsResultCallback {
  final RemoteControlService.DeleteDeviceContext deleteContext;
  final StartVoipCallTask task;

  VoipTermsCallback(RemoteControlService.DeleteDeviceContext deleteDeviceContext, StartVoipCallTask task) {
    this.deleteContext = deleteDeviceContext;
    this.task = task;
  }

  @Override
  public void onTermsUpdated(boolean agree, String agreedVersion, String version) {
    if (agree) {
      deleteContext.service.handler.post(task);
    } else {
      deleteContext.service.handler.post(new TosNotAgreedTask(deleteContext,
          deleteContext.service.getString(R.string.garviza_user_agreement)));
    }
  }
}
