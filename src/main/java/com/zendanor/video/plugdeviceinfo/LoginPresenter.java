package com.zendanor.video.plugdeviceinfo;

import com.zendanor.video.view.LoginResultView;

/**
 * Presenter of the login screen, which reports to its view.
 */
public class LoginPresenter {

    final LoginResultView view;

    public LoginPresenter(LoginResultView view) {
        this.view = view;
    }
}
