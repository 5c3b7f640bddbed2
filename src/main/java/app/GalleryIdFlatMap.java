/*
 * Third step of the re-login chain: takes the first gallery record from the response and stores it
 * on the application as a LocalRecordFile. It then starts moving older media into that gallery's
 * folders and requests the device list info that ReLoginDeviceInfoAction reads.
 */
package app;

import com.garviza.foundation.storage.filemove.LegacyFileMoveHelper;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceGalleryIdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoListResult;
import com.zendanor.video.localfile.LocalRecordFile;

import rx.functions.Func1;
import rx.Observable;

class GalleryIdFlatMap implements Func1<GetDeviceGalleryIdResult, Observable<PlugGetDeviceInfoListResult>> {
	
	final HmsCodeCallback parent;
	
	GalleryIdFlatMap(HmsCodeCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public Observable<PlugGetDeviceInfoListResult> call(GetDeviceGalleryIdResult getDeviceGalleryIdResult) {
		// A null result ends the chain with an error. Otherwise only the first entry of the body
		// is read.
		if (getDeviceGalleryIdResult != null) {
			LocalRecordFile localRecordFile = new LocalRecordFile();
			localRecordFile.setDeviceId(getDeviceGalleryIdResult.response.body.get(0).device_id);
			localRecordFile.setGalleryId(getDeviceGalleryIdResult.response.body.get(0).gallery_id);
			localRecordFile.setPrevGalleryIds(getDeviceGalleryIdResult.response.body.get(0).prev_gallery_ids);
			VelravikApplication.getInstance().setLocalRecordFile(localRecordFile);
			// Media of the earlier app, named by the device or a previous gallery id, move into the
			// gallery's folders, once a run.
			LegacyFileMoveHelper.getInstance().start(VelravikApplication.getInstance(), VelravikApplication.getInstance().getUserName(),
					VelravikApplication.getInstance().getGalleryDeviceId(), localRecordFile.getPrevGalleryIds());
			// The shared device list and query param go with the request, so the result relates to
			// the list corrected in the step before.
			return parent.
					parent.
					application.pluginService.getPlugDeviceListInfo(1034, 2, VelravikApplication.getInstance().getAccountId(),
							parent.parent.application.getPluginConfigInfo().getHiLinkPluginAppID(),
							parent.parent.application.deviceInfoQueryParam,
							parent.parent.application.plugDevInfoList);
		} else {
			return Observable.error(new NullPointerException());
		}
	}
}
