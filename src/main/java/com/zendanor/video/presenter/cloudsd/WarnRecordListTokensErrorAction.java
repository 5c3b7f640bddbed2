/*
 * Failure handler for a list of alarm records; it passes only the presenter on to the
 * single-record error handling.
 */
package com.zendanor.video.presenter.cloudsd;

import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.List;

class WarnRecordListTokensErrorAction extends WarnRecordTokensErrorAction {
    WarnRecordListTokensErrorAction(CloudAndSdPresenter presenter, List<PushMsg> pushMsgs) {
        super(presenter);
    }
}
