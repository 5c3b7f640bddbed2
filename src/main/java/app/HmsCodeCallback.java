/*
 * Receives the code asked for by BindServiceCallback and runs the rest of the re-login as one Rx
 * chain: token, corrected device ids, gallery id, then device list. Each step class holds this
 * callback as parent and reaches the application and the latch through parent.parent.
 */
package app;

import android.text.TextUtils;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdMode;
import com.huawei.smarthome.plugin.communicate.ICallback;

class HmsCodeCallback implements ICallback {
	
	final BindServiceCallback parent;
	
	HmsCodeCallback(BindServiceCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onFailure(int resultCode, String message, String response) {
		Logger.info("PluginVelravikApp", "reLogin, getHmsCode failed, i=" + resultCode + ", s=" + message);
		parent.latch.countDown();
	}
	
	@Override
	public void onSuccess(int resultCode, String hmsCode, String response) {
		// Logs only whether the code is empty, never the code itself.
		Logger.info("PluginVelravikApp", "reLogin, getHmsCode success, f=" + TextUtils.isEmpty(hmsCode) + ", i=" + resultCode);
		// A re-login still running is unsubscribed first, so a single chain at a time writes to
		// the shared device list and main id.
		if (parent.application.reLoginSubscription != null && !parent.application.reLoginSubscription.isUnsubscribed()) {
			Logger.info("PluginVelravikApp", "reLogin, getHmsCode success, try unsubscribe last re-login");
			parent.application.reLoginSubscription.unsubscribe();
		}
		// Results arrive on the Android main thread. An error in any step skips the rest and goes
		// to ReLoginErrorAction.
		parent.application.reLoginSubscription = parent.application.pluginService.produceAccessToken(1031, AccountType.getAccoutType(7), hmsCode, 0, 0, "", "", parent.application.deviceId, ThirdMode.CODE.getType())
				.flatMap(new TokenLoginFlatMap(this))
				.flatMap(new DeviceIdCorrectFlatMap(this))
				.flatMap(new GalleryIdFlatMap(this))
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ReLoginDeviceInfoAction(this), new ReLoginErrorAction(this));
	}
}
