/*
 * Checks MessageService.getClipsList for one camera over the last hour. Clips come back newest
 * first with their real length, and the raw response tells whether the list is complete.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.response.cloud.UserDeviceClipsResponse;
import com.velravik.sdk.platform.result.v5.message.UserDeviceClipsListResult;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageServiceTest extends PlatformTestBase {

    @Test
    public void clipsComeNewestFirstWithTheirLength() {
        login("hms-code-alice");
        // The window runs from now minus 3600000 ms, which is one hour, up to now.
        long now = System.currentTimeMillis();
        UserDeviceClipsListResult result = MessageService.getService()
                .getClipsList(1023, "C314000001", PushMsgType.ALL, now - 3600000L, now).toBlocking().single();

        List<UserDeviceClipsResponse.TimelineInfo> clips = result.getUserDeviceClipsTimelineInfo();
        assertEquals(2, clips.size());
        // Clips are ordered by descending create_time, so the first is strictly newer than the
        // second.
        assertTrue(clips.get(0).create_time > clips.get(1).create_time);
        assertEquals(8000, clips.get(0).real_time_len);
        // With both clips in one answer, is_over is 1.
        assertEquals(1, result.getUserDeviceClipsResponse().is_over);
    }
}
