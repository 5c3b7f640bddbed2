package com.zendanor.video.presenter.cloudsd;

/**
 * Reports a failure to the presenter as the platform's error code, or as -2.
 */
class WarnRecordOnBehalfTokensErrorAction extends WarnRecordTokensErrorAction {

    WarnRecordOnBehalfTokensErrorAction(CloudAndSdPresenter presenter) {
        super(presenter);
    }
}
