/*
 * Relays the outcome of a remote device deletion to the host's IRemoteControlCallback. On success
 * it walks the PlugDevInfo list held by the service. For each device it marks the terms as not
 * agreed for the current terms version and removes the device by its converted id, then reports
 * success. On failure it reports the error. A RemoteException from either report is logged and
 * swallowed.
 */
package com.zendanor.video.remote;

import android.os.RemoteException;

import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.utils.LogUtil;
import com.garviza.foundation.device.DeviceIdConverter;
import com.zendanor.video.privacy.TosPresenterImpl;
import com.zendanor.video.remote.task.RemoteDeleteDeviceTask;
import com.zendanor.video.util.DeviceRemovalHelper;
import com.huawei.smarthome.plugin.communicate.IRemoteControlCallback;

class DeleteDeviceCallback implements RemoteDeleteDeviceTask.RemoteDeleteListener {
  final RemoteControlService.DeleteDeviceContext deleteContext;
  final IRemoteControlCallback callback;

  DeleteDeviceCallback(RemoteControlService.DeleteDeviceContext deleteDeviceContext, IRemoteControlCallback iRemoteControlCallback) {
    deleteContext = deleteDeviceContext;
    this.callback = iRemoteControlCallback;
  }

  @Override
  public void onSucceeded(int status, String resultJson) {
    try {
      for (PlugDevInfo plugDevInfo : deleteContext.service.plugDevInfos) {
        // Entries without a device id skip the terms and removal steps but are still logged.
        if (plugDevInfo.getDevice_id() != null) {
          deleteContext.service.termsPresenter.modifyTermsState(plugDevInfo.getDevice_id(), false, TosPresenterImpl.CURRENT_VERSION);
          DeviceRemovalHelper.removeDevice(DeviceIdConverter.convert(plugDevInfo.getDevice_id()));
        }
        LogUtil.s(RemoteControlService.TAG, "deleteDevice, success, callback removeDeviceConfig deviceId: " + plugDevInfo.getDevice_id());
      }
      // Success is reported only after every entry has been processed.
      callback.onSuccess(status, "delete device success", resultJson);
    } catch (RemoteException e) {
      LogUtil.s(RemoteControlService.TAG, "deleteDevice, success, callback remote ex=" + e.getMessage());
      e.printStackTrace();
    }
  }

  @Override
  public void onFailed(int status, String resultJson) {
    try {
      callback.onFailure(status, "delete device error", resultJson);
    } catch (RemoteException e) {
      LogUtil.s(RemoteControlService.TAG, "deleteDevice, failed, callback remote ex=" + e.getMessage());
      e.printStackTrace();
    }
  }
}
