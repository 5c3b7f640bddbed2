/*
 * Runs under Robolectric to check that CellularAutoPlayFileUtil keeps a camera's auto-play choice
 * as a marker file in the CellularAutoPlay folder under StorageUtil's root. Setting the state to
 * true creates the file and false deletes it. The getter answers from the file for that id only.
 */
package com.garviza.foundation.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garviza.foundation.storage.cellular.CellularAutoPlayFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void autoPlayMarkerIsKeptUnderTheConvertedId() {
        CellularAutoPlayFileUtil.setAutoPlayState(context, "cam/01:a", true);
        // The file is named after the id with its slash and colon turned into underscores:
        // "cam/01:a" is stored as "cam_01_a".
        File marker = new File(StorageUtil.getRootDir(context), "CellularAutoPlay/cam_01_a");
        assertTrue(marker.isFile());
        assertTrue(CellularAutoPlayFileUtil.getAutoPlayState(context, "cam/01:a"));
        assertFalse(CellularAutoPlayFileUtil.getAutoPlayState(context, "cam/02:a"));

        CellularAutoPlayFileUtil.setAutoPlayState(context, "cam/01:a", false);
        assertFalse(marker.exists());
        assertFalse(CellularAutoPlayFileUtil.getAutoPlayState(context, "cam/01:a"));
    }
}
