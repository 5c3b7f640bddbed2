package com.garviza.foundation.storage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.garviza.foundation.storage.cellular.CellularAutoPlayFileUtil;
import com.garviza.foundation.storage.filemove.LegacyFileMoveHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StorageJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void autoPlayMarkerIsKeptUnderTheConvertedId() {
        CellularAutoPlayFileUtil.setAutoPlayState(context, "cam/01:a", true);
        File marker = new File(StorageUtil.getRootDir(context), "CellularAutoPlay/cam_01_a");
        assertTrue(marker.isFile());
        assertTrue(CellularAutoPlayFileUtil.getAutoPlayState(context, "cam/01:a"));
        assertFalse(CellularAutoPlayFileUtil.getAutoPlayState(context, "cam/02:a"));

        CellularAutoPlayFileUtil.setAutoPlayState(context, "cam/01:a", false);
        assertFalse(marker.exists());
        assertFalse(CellularAutoPlayFileUtil.getAutoPlayState(context, "cam/01:a"));
    }

    @Test
    public void legacyMediaMovesIntoTheGalleryFolders() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File vendor = new File(Environment.getExternalStorageDirectory(), "Vendor/acc");
        File snap = create(vendor, "VendorSnapshot/g1_snap.jpg");
        File otherSnap = create(vendor, "VendorSnapshot/other.jpg");
        File rec = create(vendor, "VendorVideo/g1_rec.mp4");
        File thumb = create(vendor, "VendorVideoThumb/g1_rec.png");
        File recWithoutThumb = create(vendor, "VendorVideo/g1_lone.mp4");

        CountDownLatch end = new CountDownLatch(1);
        LegacyFileMoveHelper.getInstance().addCallback(end::countDown);
        assertTrue(LegacyFileMoveHelper.getInstance().start(context, "acc", "g1", Collections.<String>emptyList()));
        assertTrue(end.await(5, TimeUnit.SECONDS));

        assertTrue(new File(StorageUtil.getSnapshotDir(context, "g1"), "g1_snap.jpg").isFile());
        assertTrue(new File(StorageUtil.getRecordingDir(context, "g1"), "g1_rec.mp4").isFile());
        assertTrue(new File(StorageUtil.getThumbDir(context, "g1"), "g1_rec.png").isFile());
        assertFalse(snap.exists() || rec.exists() || thumb.exists());
        assertTrue(otherSnap.exists() && recWithoutThumb.exists());
        assertFalse(LegacyFileMoveHelper.getInstance().isRunning());
    }

    private static File create(File dir, String name) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }
}
