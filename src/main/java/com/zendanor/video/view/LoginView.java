/*
 * Callbacks a login screen receives: moves to the device, register, binding and add-by-other
 * screens, error and tip messages, and terms prompts. hideProgressDialog and showEmptyView repeat
 * LoginResultView's, so a class implementing both interfaces supplies each once.
 */
package com.zendanor.video.view;

import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.platform.entity.device.Device;

import com.zendanor.video.common.view.BaseView;

public interface LoginView extends BaseView {

    public void showDeviceList();

    void closeScreen();

    void showHuaweiLogin();

    void showRegisterScreen();

    void showLoginError();

    void showActivityService(GetActivityServiceListResult.ActivityService service);

    void showDevice(Device device);

    void showAddByOtherScreen(String account, boolean isByHuawei);

    void hideProgressDialog();

    void onDeviceAdded(Device device);

    void setLoginButtonEnabled(boolean enabled);

    void showEmptyView();

    void showMessage(String message);

    void showBindAccountScreen(String gotoType);

    void showAccountError(String message);

    void showTip(String message);

    void onTermsAgreed();

    void showTermsDialog();

    void refreshView();
}
