/*
 * Callbacks for the account-binding screen: success ends it, and failures deliver a message.
 */
package com.zendanor.video.view;

import com.zendanor.video.common.view.BaseView;

public interface BindAccountView extends BaseView {
    void finishBindAccount();

    void showBindError(String message);
}
