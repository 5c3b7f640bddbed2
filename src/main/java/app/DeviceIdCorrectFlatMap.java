/*
 * Second step of the re-login chain: applies the server's map from old to corrected device ids to
 * the application's main id and device list, then asks for the gallery id of the gallery device.
 */
package app;

import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetHilinkCorrectDeviceIdResult;
import com.velravik.sdk.platform.service.PlatformDeviceService;

import rx.functions.Func1;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;

class DeviceIdCorrectFlatMap implements Func1<GetHilinkCorrectDeviceIdResult, Observable<GetDeviceGalleryIdResult>> {
	
	final HmsCodeCallback parent;
	
	DeviceIdCorrectFlatMap(HmsCodeCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public Observable<GetDeviceGalleryIdResult> call(GetHilinkCorrectDeviceIdResult response) {
		// A missing or empty map ends the chain with an error, which ReLoginErrorAction logs
		// before counting down the latch.
		if (response.response == null || response.response.isEmpty()) {
			return Observable.error(new NullPointerException("correct id response null"));
		}
		// Each id is replaced by its mapped value, and entries whose new id equals the new main id
		// are marked as main.
		parent.parent.application.deviceId = response.response.get(parent.parent.application.deviceId);
		for (int i = 0; i < parent.parent.application.plugDevInfoList.size(); i++) {
			((PlugDevInfo) parent.parent.application.plugDevInfoList.get(i)).setDevice_id(response.response.get(((PlugDevInfo) parent.parent.application.plugDevInfoList.get(i)).getDevice_id()));
			if (parent.parent.application.deviceId.equals(((PlugDevInfo) parent.parent.application.plugDevInfoList.get(i)).getDevice_id())) {
				((PlugDevInfo) parent.parent.application.plugDevInfoList.get(i)).setMain_device(1);
			}
		}
		// Collapses duplicates of the main device: if entries A and B both map to main id X, both
		// become X and are removed, and the first is appended back, leaving one X at the list's
		// end.
		List list = new ArrayList();
		for (int i = 0; i < parent.parent.application.plugDevInfoList.size(); i++) {
			if (parent.parent.application.deviceId.equals(((PlugDevInfo) parent.parent.application.plugDevInfoList.get(i)).getDevice_id())) {
				list.add(parent.parent.application.plugDevInfoList.get(i));
			}
		}
		if (list.size() > 1) {
			parent.parent.application.plugDevInfoList.removeAll(list);
			parent.parent.application.plugDevInfoList.add(list.get(0));
		}
		return PlatformDeviceService.getInstance().getDeviceGalleryId(1033, VelravikApplication.getInstance().getGalleryDeviceId());
	}
}
