package com.garviza.video.plugin.playback;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;

import app.VelravikApplication;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.google.gson.Gson;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.dialog.LoadingDialog;
import com.velravik.sdk.cloud.v5.promotions.PromotionDBManager;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.zendanor.video.account.activity.BindAccActivity;
import com.zendanor.video.account.activity.DevAddByOtherActivity;
import com.zendanor.video.dialog.TipDialog;
import com.zendanor.video.playback.mode.VideoMode;
import com.zendanor.video.plugdeviceinfo.PromotionPresenter;
import com.zendanor.video.view.PromotionView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The screen that the host opens for one device. It takes the host's data from the intent (its
 * devices of the account as PlugDevInfo in JSON, "devList"), logs the plug-in in with the host's
 * account while the loading dialog shows (the application's re-login, timed by HmsCodeTimer),
 * routes by how the device relates to the account (PromotionPresenter) and shows the device's
 * page, SpecialVideoFragment2. When the host opens it again, the new data are merged and the page
 * is synced again.
 */
public class SpecialVideoActivity extends BaseActivity implements PromotionView {
    static final String TAG = "SpecialVideoActivity";
    /**
     * How long the login may wait for the host's HMS code and the platform.
     */
    static final long HMS_CODE_TIMEOUT_MS = 20000;

    /**
     * 0 while the screen is portrait, 1 while it is landscape.
     */
    int screenOrientation;
    private HmsCodeTimer hmsCodeTimer;
    private boolean hmsCodeTimedOut;
    private PromotionPresenter promotionPresenter;
    private SpecialVideoOrientationListener orientationListener;
    private SpecialVideoFragment2 fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_video);
        promotionPresenter = new PromotionPresenter(this, new PromotionDBManager(this));
        orientationListener = new SpecialVideoOrientationListener(this, this);
        hmsCodeTimer = new HmsCodeTimer(this, HMS_CODE_TIMEOUT_MS, 1000);
        login();
    }

    /**
     * The host opens the screen again: the page waits until the new data are merged. An intent
     * without a device (the floating window's tap) only brings the screen back.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!intent.hasExtra("devId")) {
            return;
        }
        setIntent(intent);
        if (fragment != null) {
            fragment.setDataSynced(false);
            fragment.setInvokeResumed(false);
            fragment.setPushSubscribed(false);
        }
        login();
    }

    private void login() {
        Intent intent = getIntent();
        VelravikApplication application = VelravikApplication.getInstance();
        application.deviceId = intent.getStringExtra("devId");
        application.smartHomeDeviceId = application.deviceId;
        application.deviceName = intent.getStringExtra("devName");
        application.roomName = intent.getStringExtra("roomName");
        application.userName = intent.getStringExtra("userName");
        application.macAddress = intent.getStringExtra("mac");
        application.shareType = intent.getStringExtra("shareType");
        application.deviceOwner = intent.getBooleanExtra("isOwner", false);
        application.faceRecognizeSupported = intent.getBooleanExtra("faceRecognize", false);
        application.irBeanJson = intent.getStringExtra("irBean");
        application.setInvokeIntent(intent.getStringExtra("invokeIntent"));
        PlugDevInfo[] devices = new Gson().fromJson(intent.getStringExtra("devList"), PlugDevInfo[].class);
        application.setPlugDevices(devices == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(devices)));
        showLoading();
        hmsCodeTimedOut = false;
        hmsCodeTimer.start();
        new Thread(new SpecialVideoActivityReLoginRunnable(this), "reLogin").start();
    }

    /**
     * Runs once the re-login has ended: the device info routes the screen, unless the login failed
     * or timed out.
     */
    void performPendingTask() {
        hmsCodeTimer.cancel();
        if (hmsCodeTimedOut) {
            return;
        }
        if (VelravikApplication.getInstance().hasLoggedIn()) {
            promotionPresenter.getPlugDeviceInfo();
        } else {
            hideLoading();
            showExitDialog(getString(R.string.login_failed));
        }
    }

    /**
     * No HMS code came in time.
     */
    void onHmsCodeTimeout() {
        hmsCodeTimedOut = true;
        hideLoading();
        showExitDialog(getString(R.string.login_failed));
    }

    /**
     * The host's push notification switch follows the platform's, unless notifications are off.
     */
    public boolean needQueryPushSwitch() {
        return !VelravikApplication.isNotificationDisabled();
    }

    /**
     * Whether the system lets the screen rotate with the device.
     */
    boolean isRotateEnabled() {
        return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * OK leaves the plug-in.
     */
    void showExitDialog(CharSequence message) {
        TipDialog dialog = TipDialog.create(this).setMessage(message).setOnDialogClickListener(new SpecialVideoActivityBackListener(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showDevice(Device device) {
        if (fragment == null) {
            fragment = SpecialVideoFragment2.newInstance(device.getDeviceId(), VideoMode.ONLINE_IPC);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_special_video, fragment).commitNow();
        } else {
            fragment.setDeviceId(device.getDeviceId());
        }
        fragment.syncAppendData();
    }

    /**
     * Back on the loading dialog leaves the plug-in.
     */
    @Override
    protected void showLoading() {
        LoadingDialog loadingDialog = LoadingDialog.obtain(this);
        loadingDialog.setOnKeyListener(new SpecialVideoActivityKeyListener(this));
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * The plug-in has no message screen of its own.
     */
    @Override
    public void openMessageActivity() {
        Logger.i(TAG, "openMessageActivity");
    }

    @Override
    public void onGetPlugDeviceIsMine(Device device) {
        showDevice(device);
    }

    @Override
    public void onGetPlugDeviceShared(Device device) {
        showDevice(device);
    }

    /**
     * The device's owner may be another account of the user: once it is bound, the login is run
     * again.
     */
    @Override
    public void onGetPlugDeviceMaybeMine(String ownerAccount) {
        BindAccActivity.start(this, BindAccActivity.REQUEST_CODE_BIND);
    }

    @Override
    public void onGetPlugDeviceIsOthers(String ownerAccount, boolean isThirdOwner) {
        DevAddByOtherActivity.start(this, ownerAccount, isThirdOwner);
    }

    @Override
    public void onFirstDeviceOffline() {
        showExitDialog(getString(R.string.device_offline));
    }

    @Override
    public void onDeviceShareError() {
        showExitDialog(getString(R.string.device_share_error));
    }

    @Override
    public void onRoleError() {
        showExitDialog(getString(R.string.device_role_error));
    }

    @Override
    public void onErrorGetPlugDevice(String message) {
        showExitDialog(message);
    }

    @Override
    public void onGetPlugDeviceFailed() {
        showExitDialog(getString(R.string.error_plug_device_o));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BindAccActivity.REQUEST_CODE_BIND && resultCode == Activity.RESULT_OK) {
            showLoading();
            promotionPresenter.getPlugDeviceInfo();
        } else if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Without the device's page, back asks whether to leave.
     */
    @Override
    public void onBackPressed() {
        if (fragment == null) {
            showExitDialog(getString(R.string.exit_tip));
        } else if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenOrientation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationListener.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationListener.disable();
    }

    @Override
    protected void onDestroy() {
        hmsCodeTimer.cancel();
        super.onDestroy();
    }
}
