/*
 * Success handler at the end of the HMS-code chain. It behaves like DevMsgResultAction but reaches
 * the service and context through HmsCodeCallback, BindServiceCallback and BindServiceTask instead
 * of holding them itself.
 */
package com.zendanor.video.remote;

import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class DevMsgSubscriber implements Action1<GetDevMsgByMsgIdResult> {
  final HmsCodeCallback subscriberOwner;

  DevMsgSubscriber(HmsCodeCallback hmsCodeCallback) {
    this.subscriberOwner = hmsCodeCallback;
  }

  @Override
  public void call(GetDevMsgByMsgIdResult getDevMsgByMsgIdResult) {
    LogUtil.e("plugin-push", "getDevMsgByMsgIdResult:" + getDevMsgByMsgIdResult);
    if (getDevMsgByMsgIdResult.getMsgs() != null) {
      subscriberOwner.bindOwner.bindTask.service.handleDevMsgResult(subscriberOwner.bindOwner.bindTask.context, getDevMsgByMsgIdResult);
    }
  }
}
