/*
 * Error end of the re-login chain: logs the error's code and releases the latch without setting
 * reLoginSuccess.
 */
package app;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.utils.LogUtil;

class ReLoginErrorAction implements rx.functions.Action1<Throwable> {
	
	final HmsCodeCallback parent;
	
	ReLoginErrorAction(HmsCodeCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void call(Throwable throwable) {
		Logger.info("PluginVelravikApp", "reLogin, failed, err=" + LogUtil.codeOf(throwable));
		parent.parent.latch.countDown();
	}
}
