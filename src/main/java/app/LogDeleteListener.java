/*
 * Ends the upload chain started by pushCrashReport: whether the push errs, fails or succeeds, it
 * logs which happened and deletes the saved log file if it still exists. The file is not kept for
 * a retry.
 */
package app;

import com.garviza.foundation.log.Logger;
import com.velravik.libanalytics.http.OnNetResponseListener;

import java.io.File;

class LogDeleteListener implements OnNetResponseListener {
	
	final AnalyticsLogCache cache;
	final String filePath;
	
	LogDeleteListener(AnalyticsLogCache cache, String filePath) {
		this.cache = cache;
		this.filePath = filePath;
	}
	
	@Override
	public void onPushEorr(int errorCode) {
		Logger.debug("DeviceLogReportCache", "onPushEorr");
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}
	
	@Override
	public void onPushFailed() {
		Logger.debug("DeviceLogReportCache", "onPushFailed");
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}
	
	@Override
	public void onPushSuccess(String... strings) {
		Logger.debug("DeviceLogReportCache", "onPushSuccess");
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}
}
