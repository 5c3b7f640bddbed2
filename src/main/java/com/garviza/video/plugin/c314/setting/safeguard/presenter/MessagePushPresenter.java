/*
 * Sets and reads the per-message-type push switches of a device through the push status service.
 * Each call observes on the Android main thread and hands the outcome to a pair of success and
 * error actions. Those actions report back through the view held here.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.c314.setting.safeguard.view.MessagePushView;
import com.velravik.sdk.platform.service.PushStatusService;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class MessagePushPresenter implements MessagePushContract {

    /**
     * Left package-visible so the success and error action classes can call the view directly.
     */
    final MessagePushView view;

    public MessagePushPresenter(MessagePushView view) {
        this.view = view;
    }

    @Override
    public void setMessagePushType(int paId, String deviceId, Map<String, Integer> map) {
        Logger.debug("PUSH", "setMessagePushType" + deviceId + ",typeSwitch=" + map);
        // The type-to-switch map is passed through unchanged; PushTypeSuccessAction or
        // PushTypeErrorAction reports the outcome.
        PushStatusService.getInstance().setMsgTypePushSwitch(paId, deviceId, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new PushTypeSuccessAction(this),
                        new PushTypeErrorAction(this));
    }

    @Override
    public void getMessagePushType(int paId, String deviceId) {
        // The fetched switches are handled by the get actions, not here, so this method returns
        // before any result exists.
        PushStatusService.getInstance().getMsgTypePushSwitch(paId, deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new GetMessagePushTypeSuccessAction(this),
                        new GetMessagePushTypeErrorAction(this));
    }
}
