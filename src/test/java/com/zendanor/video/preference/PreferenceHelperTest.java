/*
 * Checks that an int stored through PreferenceHelper under a key reads back. Before anything is
 * stored, the same key gives the supplied default of 0.
 */
package com.zendanor.video.preference;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {

    @Test
    public void aStoredValueIsReadBackAndAMissingOneGivesTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        // This read comes before the put, so it shows the default for an unset key.
        assertEquals(Integer.valueOf(0), PreferenceHelper.getInstance(context).getInt("capture_record_tips", 0));
        PreferenceHelper.getInstance(context).putInt("capture_record_tips", 1);

        assertEquals(Integer.valueOf(1), PreferenceHelper.getInstance(context).getInt("capture_record_tips", 0));
    }
}
