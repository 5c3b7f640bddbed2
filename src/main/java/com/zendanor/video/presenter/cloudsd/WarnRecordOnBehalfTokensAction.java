/*
 * A single alarm record played from a seek time; it behaves exactly as WarnRecordTokensAction
 * does.
 */
package com.zendanor.video.presenter.cloudsd;

import com.velravik.sdk.platform.entity.v3.PushMsg;

class WarnRecordOnBehalfTokensAction extends WarnRecordTokensAction {

    WarnRecordOnBehalfTokensAction(CloudAndSdPresenter presenter, PushMsg pushMsg, long seekTime) {
        super(presenter, pushMsg, seekTime);
    }
}
