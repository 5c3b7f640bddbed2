package com.zendanor.video.plugdeviceinfo;

import com.velravik.sdk.platform.service.v5.AccountService;
import com.zendanor.video.view.BindAccountView;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Binds an account of the platform to the host account that the plug-in is signed in with.
 */
public class AccountBindPresenter {

    final BindAccountView view;

    public AccountBindPresenter(BindAccountView view) {
        this.view = view;
    }

    /**
     * accountType is 1 for an e-mail account, 2 for a phone number. The view closes on success and
     * shows the platform's message on failure.
     */
    public void bindAccount(int requestId, int accountType, String countryCode, String account, String password,
                            String verifyCode, String nickName) {
        AccountService.getService().bindAccount(requestId, accountType, countryCode, account, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindAccountSuccessAction(this), new BindAccountErrorAction(this));
    }
}
