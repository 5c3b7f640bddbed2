/*
 * Starts the re-login chain once binding to the plugin service answers. A failure only logs and
 * counts down the shared latch, so the waiting thread can go on. A success asks SmarthomeManager2
 * for a code, using the plugin's app id, and passes control to HmsCodeCallback, which keeps this
 * object as its parent.
 */
package app;

import com.garviza.foundation.log.Logger;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

import java.util.concurrent.CountDownLatch;

class BindServiceCallback implements ICallback {
	
	final VelravikApplication application;
	final String pluginPackage;
	/**
	 * Counted down by whichever step ends the chain. The package-private fields let the later
	 * steps read them through parent.
	 */
	final CountDownLatch latch;
	
	BindServiceCallback(VelravikApplication application, String pluginPackage,
	                    CountDownLatch latch) {
		this.application = application;
		this.pluginPackage = pluginPackage;
		this.latch = latch;
	}
	
	@Override
	public void onFailure(int resultCode, String message, String response) {
		Logger.info("PluginVelravikApp", "reLogin, bindService failed, i=" + resultCode + ", s=" + message);
		latch.countDown();
	}
	
	@Override
	public void onSuccess(int resultCode, String message, String response) {
		SmarthomeManager2.getInstance(pluginPackage)
				.getHmsCode(new HmsCodeCallback(this), VelravikApplication.getInstance().getPluginConfigInfo().getHiLinkPluginAppID());
	}
}
