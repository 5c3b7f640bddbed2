/*
 * Callbacks reporting the outcome and progress of a login to the screen showing it.
 */
package com.zendanor.video.view;

import com.zendanor.video.common.view.BaseView;

public interface LoginResultView extends BaseView {

    void onLoginResult(String result);
    void showEmptyView();
    void onLoginStarted();
    void hideProgressDialog();
}
