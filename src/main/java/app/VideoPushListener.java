/*
 * Handles the reply to requestPushUrl. It keeps the times, ids and file path given there and
 * deletes the file if the address request errs or fails. On success it reports a video watch event
 * that carries the returned address and key, so PushUploadCallback can then upload the file.
 */
package app;

import com.velravik.libanalytics.http.OnNetResponseListener;
import com.velravik.libanalytics.http.enums.ActionType;
import com.velravik.libanalytics.http.enums.PeckerAction;
import com.velravik.libanalytics.http.enums.PeckerCategory;
import com.velravik.libanalytics.http.enums.PeckerType;

class VideoPushListener implements OnNetResponseListener {
	final AnalyticsLogCache cache;
	final long startTime;
	final String deviceId;
	final String userId;
	final long endTime;
	final int errCode;
	final String deviceName;
	final String filePath;
	final String domain;
	
	VideoPushListener(AnalyticsLogCache cache, long startTime, String deviceId, String userId,
	                  long endTime, int errCode, String deviceName, String filePath, String domain) {
		this.cache = cache;
		this.startTime = startTime;
		this.deviceId = deviceId;
		this.userId = userId;
		this.endTime = endTime;
		this.errCode = errCode;
		this.deviceName = deviceName;
		this.filePath = filePath;
		this.domain = domain;
	}
	
	@Override
	public void onPushEorr(int errorCode) {
		cache.deleteFileIfExists(filePath, "", "");
	}
	
	@Override
	public void onPushFailed() {
		cache.deleteFileIfExists(filePath, "", "");
	}
	
	@Override
	public void onPushSuccess(String... strings) {
		// strings[0] is the push address and strings[1] the key. The address without its query
		// becomes the event detail, and the fixed message is used only when the address is empty.
		cache.reportVideoEvent(startTime, deviceId, userId, endTime, PeckerType.EVENT_TYPE_BIG,
				PeckerCategory.EVENT_TYPE_VIDEO, PeckerAction.EVENT_TYPE_WATCH, ActionType.EVENT_TYPE_LIVE_VIDEO_P95, 2, "startVideo",
				strings[0], errCode, "开启视频命令" + deviceName + "的95%事件", filePath, strings[1], domain);
	}
}
