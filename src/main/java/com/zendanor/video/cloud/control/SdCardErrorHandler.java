/*
 * Handles a failed SD-state command. If the throwable is a BaseCmdResponse with code 8750, 8751 or
 * 8752, that response goes to callback.onCommandResponse; any other failure reports
 * onSdStatusResponse(null). Nothing happens when the owner has no callback.
 */
package com.zendanor.video.cloud.control;

import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.utils.LogUtil;
import com.garviza.foundation.log.Logger;

import rx.functions.Action1;

class SdCardErrorHandler implements Action1<Throwable> {
    final CloudSdControlManager owner;
    SdCardErrorHandler(CloudSdControlManager owner){
        this.owner=owner;
    }
        @Override
        public void call(Throwable throwable) {
            if (owner.callback != null) {
                if(throwable instanceof BaseCmdResponse){
                    int code = ((BaseCmdResponse) throwable).getCode();
                    // These three codes pass the whole response on so the callback can read the
                    // code, and the return stops the null status report below.
                    if(code == 8750 || code == 8751 ||
                            code == 8752 ){
                        Logger.e("CloudSDControlManager", "getSdState, command error, card failed");
                        owner.callback.onCommandResponse(((BaseCmdResponse) throwable));
                        return;
                    }
                }
                Logger.e("CloudSDControlManager", "getSdState, command error, throwable=" + LogUtil.codeOf(throwable));
                owner.callback.onSdStatusResponse(null);
            }
        }
    }
