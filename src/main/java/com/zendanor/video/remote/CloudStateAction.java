/*
 * Handles a cloud-state lookup for one push message. It records the first reported cloud state on
 * the service, then builds a PushMessageModel from the PushMsg, the application's cloud flag and a
 * cached thumbnail path. Finally it stores that model on the service and asks the service to show
 * it with the same context.
 */
package com.zendanor.video.remote;

import android.content.Context;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.SnapFileUtil;
import com.zendanor.video.message.model.PushMessageModel;

import rx.functions.Action1;

class CloudStateAction implements Action1<GetCloudStateResult> {
  final RemoteControlService service;
  final PushMsg pushMsg;
  final Context context;

  CloudStateAction(RemoteControlService service, PushMsg pushMsg, Context context) {
    this.service = service;
    this.pushMsg = pushMsg;
    this.context = context;
  }

  @Override
  public void call(GetCloudStateResult getCloudStateResult) {
    LogUtil.e("plugin-push", "getCloudStateResult :");
    // Only the first entry of getCloudStates() is read, so the list must hold at least one element
    // or get(0) throws.
    LogUtil.e("plugin-push", "getCloudStateResult :" + getCloudStateResult.getCloudStates().get(0).getCloudState());
    service.updateCloudState(getCloudStateResult.getCloudStates().get(0).getCloudState());
    PushMessageModel pushMesage = new PushMessageModel();
    pushMesage.setPushMsg(pushMsg);
    pushMesage.setId(pushMsg.getPushId());
    pushMesage.setUtcTime(pushMsg.getCreateTime());
    pushMesage.setMsgTitle(PushMessageModel.getWarnMsgDesc(pushMsg));
    pushMesage.setMsgIcon(context.getResources().getDrawable(PushMessageModel.getWarnMsgIconId(pushMsg)));
    pushMesage.setDeviceId(pushMsg.getDeviceId());
    pushMesage.setCloudOpened(VelravikApplication.getInstance().isCloudOpened());
    // The thumbnail path is derived from the push id and the logged-in user's account name, so a
    // user must be in UserCache at this point.
    pushMesage.setThumbFilePath(SnapFileUtil.getImagePath(VelravikApplication.getInstance(), pushMsg.getPushId(),
        UserCache.getCache().getUser().getUserAccountName()));
    service.setPushMessage(pushMesage);
    service.showPushMessage(context);
  }
}
