/*
 * Checks that PushStatusService keeps push settings per device. It sets a push duration and
 * per-message-type switches for one device and reads them back, and it reads the device's overall
 * push switch as open.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.PlatformTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PushStatusServiceTest extends PlatformTestBase {

    @Test
    public void pushSettingsAreKeptPerDevice() {
        login("hms-code-alice");
        PushStatusService service = PushStatusService.getInstance();

        // The duration is read back through a list of ids, so the single requested device is the
        // first entry.
        service.setPushDuration(1, "C314000001", 300).toBlocking().single();
        assertEquals(300, service.getPushDuration(1, Arrays.asList("C314000001")).toBlocking().single()
                .getDevPushDurations().get(0).getPushDuration());
        // Type switches are a map from message type to an integer value, and only sound is set
        // here.
        service.setMsgTypePushSwitch(1, "C314000001", Collections.singletonMap("sound", 1)).toBlocking().single();
        assertEquals(Integer.valueOf(1), service.getMsgTypePushSwitch(1, "C314000001").toBlocking().single().getTypeSwitch().get("sound"));
        // The overall switch is read separately from the per-type switches.
        assertTrue(service.getMsgPushSwitch(1, "C314000001").toBlocking().single().isOpen());
    }
}
