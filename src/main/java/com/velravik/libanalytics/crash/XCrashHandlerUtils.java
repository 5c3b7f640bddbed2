/*
 * Installs itself as the process-wide default uncaught exception handler. Each crash is written,
 * with cached app and device details, to a timestamped file in a "Log" folder under the app's
 * external files directory, and then handed to the handler that was installed before it. Later,
 * reportSavedCrashStack reads up to two saved files on a background thread, deletes them and sends
 * their text as one "Crash" event capped at 2000 characters. init must run first, because it sets
 * the folder, the identifier and the previous handler.
 */
package com.velravik.libanalytics.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.velravik.libanalytics.http.Event;
import com.velravik.libanalytics.http.OnNetResponseListener;
import com.velravik.libanalytics.http.bean.VideoEventBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 定制奔溃收集上报
 * 1. 奔溃都存在本地路径Log下
 * 2. 调用 reportSavedCrashStack 时从本地读取奔溃记录，上报平台，读取后删除
 */
public class XCrashHandlerUtils implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "XCrashHandlerUtils";
    /**
     * Created eagerly, so every caller of getInstance shares one handler and one haveReported
     * flag.
     */
    private static XCrashHandlerUtils INSTANCE = new XCrashHandlerUtils();

    /**
     * Checked only after a whole file has been appended, so the body can pass this size before it
     * is cut down at send time.
     */
    private static final int MAX_REPORT_BODY_CHAR_LIMIT = 2000;

    /**
     * report stack trace files at most 2 every time
     */
    private static final int SINGLE_REPORT_LIMIT = 2;
    /**
     * Set by init and called after every crash dump, so the usual crash handling still runs.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private String tombstonePath;
    private StringBuffer basicInfoBuffer;
    private String identifier;
    /**
     * Once true, later calls to reportSavedCrashStack return at once; volatile makes the change
     * visible to other threads.
     */
    private volatile boolean haveReported = false;

    private XCrashHandlerUtils() {

    }

    /**
     * Built once at init, so the crash path does not have to query PackageManager. If the package
     * lookup fails, the buffer keeps only the identifier line.
     */
    private void cacheBasicInfo(Context context) {
        basicInfoBuffer = new StringBuffer();
        try {
            basicInfoBuffer.append("Plugin Identifier: ").append(identifier).append('\n');

            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

            basicInfoBuffer.append("App Version: ").append(pi.versionName).append('(').append(pi.versionCode).append(')')
                    .append('\n');
            basicInfoBuffer.append("OS Version: ").append(Build.VERSION.RELEASE).append("(API").append(Build.VERSION.SDK_INT).append(')')
                    .append('\n');
            basicInfoBuffer.append("Vendor: ").append(Build.MANUFACTURER).append('\n');
            basicInfoBuffer.append("Model: ").append(Build.MODEL).append('\n');
            basicInfoBuffer.append("CPU ABI: ");
            // SUPPORTED_ABIS exists from API 21; older devices report the single CPU_ABI value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                basicInfoBuffer.append(Arrays.toString(Build.SUPPORTED_ABIS))
                        .append('\n');
            } else {
                basicInfoBuffer.append(Build.CPU_ABI).append('\n');
            }
            basicInfoBuffer.trimToSize();
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    private void dumpExceptionToSDCard(Thread thread, Throwable ex) {
        try {
            // The name is the prefix followed by the current milliseconds, with no "_local"
            // suffix, so reportSavedCrashes will pick it up.
            String filePath = tombstonePath + File.separatorChar + "garviza_plugin_crash_" + System.currentTimeMillis();
            File file = new File(filePath);
            // Returns without writing if a file with the same millisecond name already exists.
            if (!file.createNewFile()) {
                return;
            }
            // The file is written in a fixed order: the info header, the thread line, a blank
            // line, then the stack trace.
            FileWriter fos = new FileWriter(file, true);
            PrintWriter pw = new PrintWriter(fos);
            dumpPhoneInfo(thread, pw);
            pw.println();
            ex.printStackTrace(pw);
            pw.close();
            fos.close();
        } catch (Exception e) {
            // Failures are only logged, so the crash still reaches the previous handler.
            Log.e(TAG, "dumpExceptionToSDCard failed", e);
        }
    }

    private void dumpPhoneInfo(Thread t, PrintWriter pw) {
        if (basicInfoBuffer != null) {
            pw.println(basicInfoBuffer.toString());
        }
        pw.println("Thread: " + t.getName() + "(" + t.getId() + ")");
    }

    public static XCrashHandlerUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Wraps the text in a "Crash" VideoEventBean; the callbacks only log the result, and the
     * source files are already deleted by then, so a failed push is not retried.
     */
    private void reportCrash(String detail) {
        VideoEventBean eventBody = new VideoEventBean();
        eventBody.setDetail(detail);

        eventBody.setCmd("Crash");
        Event.videoEvent(eventBody, new OnNetResponseListener() {
            @Override
            public void onPushSuccess(String... prompt) {
                Log.i(TAG, "crash reported");
            }

            @Override
            public void onPushFailed() {
                Log.i(TAG, "crash report failed");
            }

            @Override
            public void onPushEorr(int code) {
                Log.i(TAG, "crash report failed " + code);
            }
        });
    }

    private void reportSavedCrashes() {
        File logFiles = new File(tombstonePath);
        if (!logFiles.exists() || !logFiles.isDirectory()) {
            return;
        }

        // Files whose names end in "_local" are left alone and never reported or deleted here.
        File[] list = logFiles.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith("garviza_plugin_crash_")
                        && !name.endsWith("_local");
            }
        });

        if(list == null) {
            return;
        }

        // listFiles gives no guaranteed order, so which two files are sent first is not defined.
        int size = Math.min(list.length, SINGLE_REPORT_LIMIT);

        Log.d(TAG, "reportSavedCrashes, size=" + size);

        if (size > 0) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < size; i++) {
                File file = list[i];
                try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                    // Each file's text is preceded by its file name, so the files can be told
                    // apart in one body.
                    builder.append(file.getName()).append('\n');

                    String line = reader.readLine();

                    while (line != null) {
                        builder.append(line).append('\n');
                        line = reader.readLine();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The file is deleted even when reading it failed.
                file.delete();

                // If the first file alone yields 2300 characters, the loop stops here and the
                // second file stays on disk.
                if (builder.length() >= MAX_REPORT_BODY_CHAR_LIMIT) {
                    Log.i(TAG, "reportSavedCrashes, size exceed limit");
                    break;
                }
            }

            if (builder.length() < MAX_REPORT_BODY_CHAR_LIMIT) {
                reportCrash(builder.toString());
            } else {
                Log.e(TAG, "reportSavedCrashes, size exceed limit, trim to limit");
                // Sends only the first 2000 characters; in the 2300-character case the last 300
                // are dropped.
                reportCrash(builder.substring(0, MAX_REPORT_BODY_CHAR_LIMIT));
            }
        }
    }

    /**
     *
     * @param identifier 插件标识
     */
    public void init(Context context, String identifier) {
        Log.i(TAG, "init, identifier=" + identifier);
        this.identifier = identifier;
        // The previous handler must be saved before it is replaced, or uncaughtException would
        // have nothing to forward to.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // requireNonNull throws when external storage is unavailable; in that case the handler is
        // already installed but the basic info is never cached.
        tombstonePath = Objects.requireNonNull(context.getExternalFilesDir(null)).getAbsolutePath() +
                File.separator + "Log";
        new File(tombstonePath).mkdirs();
        cacheBasicInfo(context);
    }

    /**
     * Reports the saved crashes on a background thread, at most once per instance.
     */
    public void reportSavedCrashStack() {
        if (haveReported) {
            Log.i(TAG, "reportSavedCrashStack, wait for next init");
            return;
        }

        haveReported = true;

        Log.i(TAG, "report saved crashes");
        // Uses a new single-thread executor, keeping file reads and the network call off the
        // caller's thread; its thread ends once the report has run.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    reportSavedCrashes();
                } catch (Exception e) {
                    Log.d(TAG, "error reportSavedCrashes", e);
                }
            }
        });
        // shutdown lets the queued task finish, after which the worker thread exits.
        executor.shutdown();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.i(TAG, "handle uncaught exception");

        try {
            // The dump comes first, because the previous handler usually ends the process.
            dumpExceptionToSDCard(thread, ex);
        } catch (Exception e) {
            Log.i(TAG, "handle uncaught exception failed e=" + e.getMessage());
        }
        mDefaultHandler.uncaughtException(thread, ex);
    }
}
