/*
 * Turns the platform's reply of alarm messages into PushMessageModel items, one for each message
 * and in the reply's order, then passes the list to the record page's onTagsLoaded.
 */
package com.garviza.video.plugin.c314.cloudsd;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgByMsgIdResult;
import com.zendanor.video.message.model.PushMessageModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The day's alarm messages came: the page gets them as it shows them.
 */
class PushMsgsLoadedAction implements Action1<GetDevMsgByMsgIdResult> {
    final SpecialCloudAndSDFragment2 fragment;

    PushMsgsLoadedAction(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(GetDevMsgByMsgIdResult result) {
        List<PushMessageModel> models = new ArrayList<>();
        for (PushMsg msg : result.getMsgs()) {
            PushMessageModel model = new PushMessageModel();
            model.setPushMsg(msg);
            // The message's creation time becomes the item's time, and its title comes from the
            // warning description that PushMessageModel derives from the message.
            model.setUtcTime(msg.getCreateTime());
            model.setMsgTitle(PushMessageModel.getWarnMsgDesc(msg));
            models.add(model);
        }
        fragment.onTagsLoaded(models);
    }
}
