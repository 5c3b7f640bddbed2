/*
 * Runnable that shows a toast built from the voip_tos_not_agreed string resource, with tosText
 * substituted in the default locale. Exceptions raised while formatting or showing it are
 * swallowed, and the held delete context is not used.
 */
package com.zendanor.video.remote;

import android.content.Context;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.ToastHelper;

import java.util.Locale;

class TosNotAgreedTask implements Runnable {
  final RemoteControlService.DeleteDeviceContext deleteContext;
  final String tosText;

  TosNotAgreedTask(RemoteControlService.DeleteDeviceContext deleteDeviceContext, String tosText) {
    this.deleteContext = deleteDeviceContext;
    this.tosText = tosText;
  }

  @Override
  public void run() {
    try {
      Context context = VelravikApplication.getInstance().getApplicationContext();
      ToastHelper.show(context, String.format(Locale.getDefault(), context.getString(R.string.voip_tos_not_agreed), tosText));
    } catch (Exception e) {
    }

  }
}
