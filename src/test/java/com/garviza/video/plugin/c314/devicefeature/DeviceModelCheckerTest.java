package com.garviza.video.plugin.c314.devicefeature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceModelCheckerTest {

    @Test
    public void onlyTheBuiltModelMatches() {
        assertTrue(DeviceModelChecker.isRq3lModel());
        assertTrue(DeviceModelChecker.isRq3lHashMatch());
        assertFalse(DeviceModelChecker.isDzModel());
        assertFalse(DeviceModelChecker.isGdModel());
        assertFalse(DeviceModelChecker.isModelNone());
    }
}
