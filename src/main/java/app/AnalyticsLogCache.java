/*
 * Buffers diagnostic log lines in a process-wide singleton and reports them to an analytics
 * service. The drawing, login, call and delete lists gather timestamped lines through their add
 * methods, which also fix each batch's start time. The matching report method joins a batch into
 * one text, sends it through reportVideoEvent as a timed event and clears the list. Startup, DNS,
 * init and device lines are instead written to a file by saveReportFile and saveLogFile. Uploading
 * that file is a chain: requestPushUrl asks for an address, VideoPushListener reports the event,
 * PushUploadCallback pushes the file and LogDeleteListener deletes it.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.garviza.foundation.log.Logger;
import com.velravik.libanalytics.http.Event;
import com.velravik.libanalytics.http.OnNetResponseListener;
import com.velravik.libanalytics.http.bean.PushEventBean;
import com.velravik.libanalytics.http.bean.VideoEventBean;
import com.velravik.libanalytics.http.enums.ActionType;
import com.velravik.libanalytics.http.enums.EventType;
import com.velravik.libanalytics.http.enums.PeckerAction;
import com.velravik.libanalytics.http.enums.PeckerCategory;
import com.velravik.libanalytics.http.enums.PeckerType;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AnalyticsLogCache {
	
	/**
	 * Cap on initLogs: once 100 entries are held, addInitLog sends further lines to the device
	 * queue and tryAddInitLog drops them.
	 */
	private static final int MAX_INIT_LOGS = 100;
	/**
	 * Bound of deviceLogQueue: at 3000 entries, addDeviceLog removes the oldest line to make room
	 * for the new one.
	 */
	private static final int QUEUE_CAPACITY = 3000;
	private static final String TAG = "DeviceLogReportCache";
	/**
	 * Folder under the app's external files directory, with slashes at both ends, so saveLogFile
	 * can append a bare file name.
	 */
	public static final String LOG_DIR = "/Log/hqplugin_analytics/";
	
	private ArrayList<String> dnsLogs;
	private ArrayList<String> startupLogs;
	private ArrayList<String> initLogs;
	/**
	 * Bounded first-in-first-out queue of device lines, filled by addDeviceLog and by overflow
	 * from addInitLog.
	 */
	private BlockingQueue<String> deviceLogQueue;
	
	private ArrayList<String> drawingLogs;
	private ArrayList<String> loginLogs;
	private ArrayList<String> callLogs;
	
	private ArrayList<String> deleteLogs;
	
	private String appId;
	
	private static volatile AnalyticsLogCache instance;
	
	/**
	 * Start in milliseconds of each feature's current batch. The add methods set it when their
	 * list is empty and the report methods read it, all under the instance lock.
	 */
	long callStartTime = 0L;
	long loginStartTime = 0L;
	long drawingStartTime = 0L;
	long deleteStartTime = 0L;
	
	private AnalyticsLogCache() {
		dnsLogs = new ArrayList<>();
		startupLogs = new ArrayList<>();
		initLogs = new ArrayList<>(MAX_INIT_LOGS);
		deviceLogQueue = new LinkedBlockingQueue<>(QUEUE_CAPACITY);
		
		drawingLogs = new ArrayList<>();
		loginLogs = new ArrayList<>();
		callLogs = new ArrayList<>();
		deleteLogs = new ArrayList<>();
	}
	
	/**
	 * Double-checked locking: the volatile field lets the first null test skip the lock once the
	 * instance exists. The second test inside the lock stops two threads that both saw null from
	 * each building an instance.
	 */
	public static AnalyticsLogCache getInstance() {
		if (instance == null) {
			synchronized (AnalyticsLogCache.class) {
				if (instance == null) {
					instance = new AnalyticsLogCache();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Joins the non-null entries, each followed by a newline, so three entries a, null and b give
	 * a, newline, b, newline; an empty list gives an empty string.
	 */
	public synchronized String joinLogs(ArrayList<String> logs) {
		String log = "";
		for (String item : logs) {
			if (item != null) {
				log += item + "\n";
			}
		}
		return log;
	}
	
	/**
	 * 上报全景绘制日志
	 *
	 * @param localStartTime 未使用，开始时间取自第一条日志的记录时间
	 * @param deviceId       设备id
	 * @param userId         用户id
	 * @param localEndTime   结束时间
	 * @param actionResult   执行结果
	 * @param cmd            执行命令
	 * @param errorCode      错误码
	 */
	public synchronized void reportDrawingLog(final long localStartTime, final String deviceId, final String userId,
	                                          final long localEndTime, final int actionResult, final String cmd, final int errorCode) {
		// The lock is held across join, report and clear, so no addDrawingLog from another thread
		// can land between them and be cleared unsent.
		String initLog = joinLogs(getDrawingLogs());
		
		// The start is drawingStartTime, not the parameter: a first line added at 1000 ms and an
		// end of 4000 ms give a cost of 3000 and a timestamp of 1000. The null url, file path and
		// key mean the callback has no file to push and its delete returns at once.
		reportVideoEvent(drawingStartTime, deviceId, userId, localEndTime, PeckerType.EVENT_TYPE_LITTLE, PeckerCategory.EVENT_TYPE_OTHER,
				PeckerAction.EVENT_TYPE_PANORAMA_DRAWING, ActionType.NULL, actionResult, cmd, null,
				errorCode, initLog, null, null, null);
		// Emptying the list makes the next addDrawingLog take a fresh start time.
		drawingLogs.clear();
	}
	
	/**
	 * 上报登录日志
	 *
	 * @param localStartTime 未使用，开始时间取自第一条日志的记录时间
	 * @param deviceId       设备id
	 * @param userId         用户id
	 * @param localEndTime   结束时间
	 * @param actionResult   执行结果
	 * @param cmd            执行命令
	 * @param errorCode      错误码
	 */
	public synchronized void reportLoginLog(final long localStartTime, final String deviceId, final String userId,
	                                        final long localEndTime, final int actionResult, final String cmd, final int errorCode) {
		// Same join, report and clear under one lock as reportDrawingLog, with the account
		// category, the login action and the common action type.
		String initLog = joinLogs(getLoginLogs());
		
		reportVideoEvent(loginStartTime, deviceId, userId, localEndTime, PeckerType.EVENT_TYPE_LITTLE, PeckerCategory.EVENT_TYPE_ACCOUNT,
				PeckerAction.EVENT_TYPE_LOGIN, ActionType.EVENT_TYPE_COMMON, actionResult, cmd, null,
				errorCode, initLog, null, null, null);
		loginLogs.clear();
	}
	
	/**
	 * 上报呼叫日志
	 *
	 * @param localStartTime 未使用，开始时间取自第一条日志的记录时间
	 * @param deviceId       设备id
	 * @param userId         用户id
	 * @param localEndTime   结束时间
	 * @param actionResult   执行结果
	 * @param cmd            执行命令
	 * @param errorCode      错误码
	 */
	public synchronized void reportCallLog(final long localStartTime, final String deviceId, final String userId,
	                                       final long localEndTime, final int actionResult, final String cmd, final int errorCode) {
		// Same pattern again, with the audio category and the call action, timed from
		// callStartTime.
		String initLog = joinLogs(getCallLogs());
		
		reportVideoEvent(callStartTime, deviceId, userId, localEndTime, PeckerType.EVENT_TYPE_LITTLE, PeckerCategory.EVENT_TYPE_AUDIO,
				PeckerAction.EVENT_TYPE_CALL, ActionType.NULL, actionResult, cmd, null,
				errorCode, initLog, null, null, null);
		callLogs.clear();
	}
	
	/**
	 * Returns the live list, not a copy, and takes no lock.
	 */
	public ArrayList<String> getInitLogs() {
		return initLogs;
	}
	
	public synchronized void setAppId(String appId) {
		this.appId = appId;
	}
	
	public synchronized ArrayList<String> getDnsLogs() {
		return dnsLogs;
	}
	
	public synchronized void addDrawingLog(String log) {
		// The first line after a report cleared the list takes a new start time; later lines keep
		// it, so the batch spans from its first line to the report.
		if (drawingStartTime == 0L || drawingLogs.size() == 0) {
			drawingStartTime = System.currentTimeMillis();
		}
		drawingLogs.add("插件全景绘制日志  :" + formatNow() + ":" + log);
	}
	
	public synchronized ArrayList<String> getLoginLogs() {
		return loginLogs;
	}
	
	public synchronized ArrayList<String> getCallLogs() {
		return callLogs;
	}
	
	public synchronized void addInitLog(String logMsg) {
		// The first 100 init lines stay here; later ones go to the device queue with the device
		// prefix instead of the init prefix.
		if (initLogs.size() < MAX_INIT_LOGS) {
			initLogs.add("设备初始化日志   :" + logMsg);
		} else {
			addDeviceLog(logMsg);
		}
	}
	
	public synchronized void addDnsLog(String log) {
		dnsLogs.add("Dns日志          :" + formatNow() + ":" + log);
	}
	
	public synchronized void addCallLog(String log) {
		if (callStartTime == 0L || callLogs.size() == 0) {
			callStartTime = System.currentTimeMillis();
		}
		callLogs.add("插件呼叫日志  :" + formatNow() + ":" + log);
	}
	
	public synchronized String getAppId() {
		return appId;
	}
	
	/**
	 * 上报删除设备（解绑）日志
	 *
	 * @param localStartTime 未使用，开始时间取自第一条日志的记录时间
	 * @param deviceId       设备id
	 * @param userId         用户id
	 * @param localEndTime   结束时间
	 * @param actionResult   执行结果
	 * @param cmd            执行命令
	 * @param errorCode      错误码
	 */
	public synchronized void reportDeleteLog(final long localStartTime, final String deviceId, final String userId,
	                                         final long localEndTime, final int actionResult, final String cmd, final int errorCode) {
		// Unlike the other three reports, this one sends the event type and the device category.
		String initLog = joinLogs(getDeleteLogs());
		
		reportVideoEvent(deleteStartTime, deviceId, userId, localEndTime, PeckerType.EVENT_TYPE_EVENT, PeckerCategory.EVENT_TYPE_DEVICE,
				PeckerAction.EVENT_TYPE_DELETE, ActionType.NULL, actionResult, cmd, null,
				errorCode, initLog, null, null, null);
		deleteLogs.clear();
	}
	
	public synchronized ArrayList<String> getDeleteLogs() {
		return deleteLogs;
	}
	
	public synchronized void addDeleteLog(String log) {
		if (deleteStartTime == 0L || deleteLogs.size() == 0) {
			deleteStartTime = System.currentTimeMillis();
		}
		deleteLogs.add("插件解绑日志  :" + formatNow() + ":" + log);
	}
	
	public synchronized void addDeviceLog(String log) {
		// Room is checked before put so put does not wait. The instance lock keeps other adders
		// from filling the queue between the check and the put.
		if (deviceLogQueue.remainingCapacity() > 0) {
			try {
				deviceLogQueue.put("设备日志         :" + log);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			// 队列已满时丢弃最旧的一条
			try {
				// The queue is full, so take returns the head at once, and put then uses the freed
				// slot; the queue keeps the newest 3000 lines.
				deviceLogQueue.take();
				deviceLogQueue.put("设备日志         :" + log);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Same cap as addInitLog, but lines past 100 are dropped instead of going to the device queue.
	 */
	public synchronized void tryAddInitLog(String logMsg) {
		if (initLogs.size() < MAX_INIT_LOGS) {
			initLogs.add("设备初始化日志   :" + logMsg);
		}
	}
	
	public synchronized ArrayList<String> getDrawingLogs() {
		return drawingLogs;
	}
	
	public synchronized void addLoginLog(String log) {
		if (loginStartTime == 0L || loginLogs.size() == 0) {
			loginStartTime = System.currentTimeMillis();
		}
		loginLogs.add("插件登录日志  :" + formatNow() + ":" + log);
	}
	
	public ArrayList<String> getStartupLogs() {
		return this.startupLogs;
	}
	
	public BlockingQueue<String> getDeviceLogQueue() {
		return deviceLogQueue;
	}
	
	public synchronized void addStartupLog(String log) {
		this.startupLogs.add("app启动流程日志  :" + formatNow() + ":" + log);
	}
	
	public synchronized String saveLogFile(Context context, String filePath) {
		FileWriter fileWriter = null;
		// The path is the external files directory, then LOG_DIR, then the given name.
		String fileName = context.getExternalFilesDir(null) + LOG_DIR + filePath;
		
		File file = new File(fileName);
		// Parent folders are made before createNewFile, which cannot create a file in a missing
		// folder; a false result or an IOException returns null.
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				if (!file.createNewFile()) {
					Logger.error(TAG, "saveFile create new file not success.");
					return null;
				}
			} catch (IOException exception) {
				Logger.error(TAG, "saveFile error", exception);
				return null;
			}
		}
		
		try {
			// Append mode: saving again to the same name adds a new section below the earlier
			// ones.
			fileWriter = new FileWriter(fileName, true);
			fileWriter.write(formatNow() + "上报日志打印");
			fileWriter.append("\n");
			
			// The lists are read but not cleared, so each save writes every line still held. DNS
			// and startup entries end with a newline each.
			for (String item : dnsLogs) {
				if (item != null) {
					fileWriter.append(item);
					fileWriter.append("\n");
				}
			}
			for (String item : startupLogs) {
				if (item != null) {
					fileWriter.append(item);
					fileWriter.append("\n");
				}
			}
			for (String item : initLogs) {
				if (item != null) {
					fileWriter.append(item);
				}
			}
			for (String item : deviceLogQueue) {
				if (item != null) {
					fileWriter.append(item);
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			// A write failure returns null, the same signal as a failed create.
			return null;
		} finally {
			if (fileWriter != null) {
				try {
					try {
						// The nested finally makes close run even when flush throws.
						fileWriter.flush();
					} finally {
						fileWriter.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// The full path is what the upload chain carries and what its listeners delete.
		return fileName;
	}
	
	public String saveReportFile(Context context, String currentFilePath) {
		String fileName = currentFilePath;
		
		// The four collections are created in the constructor and never reassigned, so this test
		// passes and a new file is written on each call. A failed save returns null here, not
		// currentFilePath.
		if (getStartupLogs() != null || getDeviceLogQueue() != null || getInitLogs() != null || getDnsLogs() != null) {
			fileName = saveLogFile(context, ActionType.EVENT_TYPE_LIVE_VIDEO_P95.getTypeValue() + "-" + System.currentTimeMillis() + ".log");
		}
		
		return fileName;
	}
	
	public void pushCrashReport(String filePath, String pushUrl, String secretKey) {
		// Pushes an already saved file to the given address; the listener deletes the file
		// whatever the outcome.
		PushEventBean pushBean = new PushEventBean();
		pushBean.setCmd("PeckerGetPushUrl");
		pushBean.setRequest_id(12345);
		pushBean.setPecker_type(EventType.EVENT_TYPE_NINTY_FIFTH.getTypeName());
		pushBean.setSecretKey(secretKey);
		pushBean.setFilePath(filePath);
		pushBean.setPushUrl(pushUrl);
		
		Event.pushCrashEvent(pushBean,
				new LogDeleteListener(this, filePath));
	}
	
	/**
	 * The times go out in whole seconds, so 90500 ms becomes 90, while the listener keeps the
	 * milliseconds for the later event's cost and timestamp.
	 */
	public void requestPushUrl(long beginTime, long endTime, final String deviceId, final String userId, final int errCode,
	                           final String filePath, final String deviceName, final String domain) {
		PushEventBean pushBean = new PushEventBean();
		pushBean.setCmd("PeckerGetPushUrl");
		pushBean.setRequest_id(12345);
		pushBean.setPecker_type(EventType.EVENT_TYPE_NINTY_FIFTH.getTypeName());
		pushBean.setPecker_end(endTime / 1000L);
		pushBean.setPecker_start(beginTime / 1000L);
		
		Event.getPushUrlEvent(pushBean,
				new VideoPushListener(this, beginTime, deviceId, userId, endTime, errCode, deviceName, filePath, domain));
	}
	
	public void reportVideoEvent(long beginTime, final String deviceId, final String userId, long endTime,
	                             PeckerType peckerType, PeckerCategory peckerCategory, PeckerAction peckerAction, ActionType actionType,
	                             int result, String cmd, String url, int errCode, String msg, String filePath, String secretKey, String domain) {
		String videoLogUrl = null;
		
		// 去掉地址中的查询参数
		if (url != null && !TextUtils.isEmpty(url)) {
			videoLogUrl = url.split("\\?")[0];
		}
		VideoEventBean videoEventBean = new VideoEventBean();
		videoEventBean.setPecker_type(peckerType.getTypeValue());
		videoEventBean.setPecker_category(peckerCategory.getTypeValue());
		videoEventBean.setPecker_action(peckerAction.getTypeValue());
		videoEventBean.setAction_type(actionType.getTypeValue());
		videoEventBean.setUser_id(userId);
		videoEventBean.setDevice_id(deviceId);
		videoEventBean.setConnect_type(0);
		// The cost is the millisecond difference cast to int, so it holds spans up to
		// Integer.MAX_VALUE ms, about 24.8 days.
		videoEventBean.setCost_time((int) (endTime - beginTime));
		videoEventBean.setAction_result(result);
		videoEventBean.setCmd(cmd);
		videoEventBean.setEvent_timestamp(beginTime);
		videoEventBean.setErr_code(errCode);
		videoEventBean.setDomain(domain);
		// A given url wins over msg as the detail. The log reports pass no url, so their joined
		// text becomes the detail.
		if (videoLogUrl != null) {
			videoEventBean.setDetail(videoLogUrl);
		} else {
			videoEventBean.setDetail(msg);
		}
		// The callback receives the raw url, query included, as its push address, together with
		// the file path and key for the upload step.
		Event.videoEvent(videoEventBean, new PushUploadCallback(filePath, url, secretKey));
	}
	
	public static String formatNow() {
		// Each call creates its own formatter, because SimpleDateFormat is not thread-safe and
		// this static method takes no lock.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}
	
	/**
	 * Decides what follows the event report. Only a success whose report carried a file path, push
	 * address and key goes on to upload the file; every other outcome deletes the file.
	 */
	class PushUploadCallback implements OnNetResponseListener {
		private String filePath;
		private String pushUrl;
		private String secretKey;
		
		public PushUploadCallback(String filePath, String pushUrl, String secretKey) {
			this.filePath = filePath;
			this.pushUrl = pushUrl;
			this.secretKey = secretKey;
		}
		
		@Override
		public void onPushEorr(int errorCode) {
			deleteFileIfExists(filePath, "", "");
		}
		
		@Override
		public void onPushFailed() {
			deleteFileIfExists(filePath, "", "");
		}
		
		@Override
		public void onPushSuccess(String... strings) {
			if (filePath != null && pushUrl != null && secretKey != null) {
				pushCrashReport(filePath, pushUrl, secretKey);
			} else {
				deleteFileIfExists(filePath, "", "");
			}
		}
	}
	
	/**
	 * Only filePath is used and the other two parameters are ignored; a null path returns at once.
	 */
	public void deleteFileIfExists(String filePath, String pushUrl, String secretKey) {
		if (filePath == null) {
			return;
		}
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}
}
