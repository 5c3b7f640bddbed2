/*
 * Login screen serving as the view for LoginPresenter and PromotionPresenter, both built in
 * onCreate with this activity. The working callbacks move the user on: a "SUCCESS" login result
 * launches MainActivity, a bind request opens BindAccActivity for a result, an add-by-other
 * request opens DevAddByOtherActivity, and closeScreen finishes.
 */
package com.zendanor.video.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.velravik.sdk.cloud.v5.GetActivityServiceListResult;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.MainActivity;
import com.zendanor.video.plugdeviceinfo.LoginPresenter;
import com.zendanor.video.plugdeviceinfo.PromotionPresenter;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.view.LoginResultView;
import com.zendanor.video.view.LoginView;
import com.zendanor.video.view.PromotionView;

/**
 * Serves LoginResultView, LoginView and PromotionView. Only closeScreen, showAddByOtherScreen,
 * showBindAccountScreen and onLoginResult act; every other callback and click does nothing.
 */
public class LoginActivity extends BaseActivity implements LoginResultView,LoginView,PromotionView {

    private LoginPresenter loginPresenter;
    private PromotionPresenter promotionPresenter;
    private String savedAccount;
    /**
     * Bound to btn_test_login, whose click handler is onClickLogin.
     */
    @BindView(R.id.btn_test_login)
    Button button;

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showHuaweiLogin() {

    }

    @Override
    public void showRegisterScreen() {

    }


    @Override
    public void showLoginError() {

    }

    @Override
    public void showActivityService(GetActivityServiceListResult.ActivityService service) {

    }

    @Override
    public void showDevice(Device device) {

    }

    @Override
    public void showDeviceList() {
    }

    @Override
    public void showAddByOtherScreen(String account, boolean isByHuawei) {
        // Passes the account and flag straight through; DevAddByOtherActivity picks its tip text
        // from isByHuawei.
        DevAddByOtherActivity.start(this, account, isByHuawei);
    }

    /**
     * This one method also satisfies LoginResultView.hideProgressDialog, since both interfaces
     * declare it.
     */
    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onDeviceAdded(Device device) {

    }

    @Override
    public void setLoginButtonEnabled(boolean enabled) {

    }

    /**
     * Likewise serves showEmptyView for both LoginView and LoginResultView.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void onLoginStarted() {

    }

    @Override
    public void showMessage(String message) {

    }


    @OnClick(R.id.iv_huawei)
    void onClickHuawei() {

    }

    @OnClick(R.id.btn_test_login)
    void onClickLogin() {

    }

    @Override
    public void showBindAccountScreen(String gotoType) {
        // gotoType is not used; the fixed BindAccActivity.REQUEST_CODE_BIND identifies the bind
        // result when it returns to onActivityResult.
        BindAccActivity.start(this, BindAccActivity.REQUEST_CODE_BIND);
    }

    @Override
    public void onLoginResult(String result) {
        // result must be non-null because equals is called on it. Only the exact string "SUCCESS"
        // launches MainActivity; anything else, such as "success", leaves this screen as it is.
        if (result.equals("SUCCESS")) {
            MainActivity.launch(this);
        }
    }

    @Override
    public void showAccountError(String message) {

    }

    @Override
    public void showTip(String message) {

    }

    @Override
    public void onTermsAgreed() {

    }

    @Override
    public void showTermsDialog() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void openMessageActivity() {

    }

    @Override
    public void onGetPlugDeviceIsMine(Device device) {

    }

    @Override
    public void onGetPlugDeviceMaybeMine(String ownerAccount) {

    }

    @Override
    public void onGetPlugDeviceIsOthers(String ownerAccount, boolean isThirdOwner) {

    }

    @Override
    public void onGetPlugDeviceShared(Device device) {

    }

    @Override
    public void onFirstDeviceOffline() {

    }

    @Override
    public void onDeviceShareError() {

    }

    @Override
    public void onRoleError() {

    }

    @Override
    public void onErrorGetPlugDevice(String message) {

    }

    @Override
    public void onGetPlugDeviceFailed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views are bound before the presenters are created. PromotionPresenter receives a
        // PromotionDBManager built on this activity.
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter(this);
        promotionPresenter = new PromotionPresenter(this, new PromotionDBManager(this));
        initListeners();
    }

    private void initListeners() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
