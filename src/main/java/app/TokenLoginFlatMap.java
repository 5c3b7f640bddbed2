/*
 * First step after the code: stores the account token returned by the server and registers the
 * account with SdkManager. It then makes sure the main device is in the application's device list
 * and asks for corrected ids of every listed device. The result feeds DeviceIdCorrectFlatMap.
 */
package app;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.zendanor.video.account.TokenStore;

import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

class TokenLoginFlatMap implements Func1<ProduceAccessTokenResult, Observable<GetHilinkCorrectDeviceIdResult>> {
	
	final HmsCodeCallback parent;
	
	TokenLoginFlatMap(HmsCodeCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public Observable<GetHilinkCorrectDeviceIdResult> call(ProduceAccessTokenResult accessTokenResult) {
		boolean needAddBindedDevice = true;
		Logger.info("PluginVelravikApp", "reLogin, velravik token success");
		VelravikApplication.getInstance().setTrdCloudToken(accessTokenResult.getTrd_cloud_token());
		// Seven fields are joined with the separator @#,#@ in this order: access key, access
		// token, a fixed 6, secret key, cloud token, user id, user name. Whatever reads the stored
		// token splits it in the same order.
		String token = accessTokenResult.getAccess_key() + "@#,#@"
				+ accessTokenResult.getAccessToken() + "@#,#@"
				+ "6" + "@#,#@"
				+ accessTokenResult.getSecret_key() + "@#,#@"
				+ accessTokenResult.getTrd_cloud_token() + "@#,#@"
				+ accessTokenResult.getUserId() + "@#,#@"
				+ accessTokenResult.getUser_name();
		TokenStore.getInstance().saveToken(token);
		// The device servers take the same account: its id and token, its keys and a random id of
		// this phone (32 characters).
		SdkManager.get().setUser(accessTokenResult.getUserId(), accessTokenResult.getAccessToken(),
				UUID.randomUUID().toString().replace("-", ""), AuthType.ACCOUNT,
				accessTokenResult.getAccess_key(), accessTokenResult.getSecret_key(), 0);
		// Gathers the id of every listed device for the correction request, while checking whether
		// the main id is among them.
		List<String> deviceIds = new ArrayList<>();
		for (Iterator iterator = parent.parent.application.plugDevInfoList.iterator(); iterator.hasNext();) {
			PlugDevInfo devInfo = (PlugDevInfo) iterator.next();
			deviceIds.add(devInfo.getDevice_id());
			if (devInfo.getDevice_id().equals(parent.parent.application.deviceId)) {
				needAddBindedDevice = false;
			}
		}
		// A missing main device is appended with empty names and marked as main. For example, a
		// list of A and B with main id C becomes A, B, C, and all three ids are sent.
		if (needAddBindedDevice) {
			PlugDevInfo devInfo = new PlugDevInfo();
			devInfo.setDevice_id(parent.parent.application.deviceId);
			devInfo.setLike_name("");
			devInfo.setTrd_cloud_devid("");
			devInfo.setTrd_cloud_role("");
			devInfo.setMain_device(1);
			parent.parent.application.plugDevInfoList.add(devInfo);
			deviceIds.add(parent.parent.application.deviceId);
		}
		return PlatformDeviceService.getInstance().getHilinkCorrectDeviceId(1032, deviceIds);
	}
}
