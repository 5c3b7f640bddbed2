/*
 * Success end of the re-login chain, run on the main thread. It marks re-login as successful only
 * when the device list holds a status for the main device, storing that device's third-party owner
 * name.
 */
package app;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;

class ReLoginDeviceInfoAction implements rx.functions.Action1<PlugGetDeviceInfoListResult> {
	
	final HmsCodeCallback parent;
	
	ReLoginDeviceInfoAction(HmsCodeCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void call(PlugGetDeviceInfoListResult plugGetDeviceInfoListResult) {
		if (plugGetDeviceInfoListResult == null || plugGetDeviceInfoListResult.getPlugDevStatus(parent.parent.application.deviceId) == null) {
			Logger.info("PluginVelravikApp", "reLogin, plugGetDevInfo result null");
		} else {
			VelravikApplication.getInstance().setDeviceThirdOwnerName(plugGetDeviceInfoListResult.getDeviceThirdOwnerName(parent.parent.application.deviceId));
			Logger.info("PluginVelravikApp", "reLogin, success");
			parent.parent.application.reLoginSuccess = true;
		}
		// The latch is counted down on both branches, so the waiting thread is released whether or
		// not the status was found.
		parent.parent.latch.countDown();
	}
}
