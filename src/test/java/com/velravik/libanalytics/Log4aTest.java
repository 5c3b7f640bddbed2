/*
 * Checks Log4a's logcat output through Robolectric's ShadowLog. Lines written before release()
 * reach logcat under their tag, the line written after it does not, and an AndroidLogger is set
 * again afterwards.
 */
package com.velravik.libanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.velravik.libanalytics.logger.AndroidLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Log4aTest {

    @Test
    public void linesGoToLogcatUntilReleased() {
        Log4a.e("Log4aTest", "upload failed", new IOException("reset"));
        Log4a.w("Log4aTest", "offline", new IOException(new UnknownHostException("collector")));
        Log4a.release();
        Log4a.d("Log4aTest", "after release");
        Log4a.setLogger(new AndroidLogger());

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Log4aTest");
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertTrue(logs.get(0).msg.startsWith("upload failed\njava.io.IOException: reset"));
        // The warning's cause wraps an UnknownHostException, and the expected text is only the
        // message and a newline. So no stack trace is written for it, unlike the IOException on
        // the error line.
        assertEquals("offline\n", logs.get(1).msg);
    }
}
