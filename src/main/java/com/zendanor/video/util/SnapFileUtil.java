/*
 * Saves and looks up PNG snapshots in a per-user directory built from the path of the
 * application's LocalRecordFile. saveImage scales the bitmap down and writes imageName.png there,
 * and getImagePath returns that file's absolute path if it exists. Each method returns false or
 * null when no directory is found or the directory does not exist.
 */
package com.zendanor.video.util;

import android.content.Context;
import android.graphics.Bitmap;

import app.VelravikApplication;

import com.garviza.foundation.file.FileUtil;
import com.zendanor.video.localfile.LocalRecordFile;

import java.io.File;
import java.io.FileOutputStream;

public class SnapFileUtil {
    /**
     * The directory comes from the application's LocalRecordFile. Returns null when no record
     * file is set.
     */
    public static File getSaveDir(Context context, String snapSdCard) {
        LocalRecordFile recordFile = VelravikApplication.getInstance().getLocalRecordFile();
        File userPath = null;
        if (recordFile != null) {
            Context appContext = VelravikApplication.getInstance().getApplicationContext();
            userPath = FileUtil.getUserDir(appContext, recordFile.getPath());
        }
        return userPath;
    }

    /**
     * 保存一帧截图
     *
     * @param imageName 文件名称
     * @param bitmap    缩略图
     */
    public static boolean saveImage(Context context, String snapSdCard, String imageName, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File saveDir = getSaveDir(context, snapSdCard);
        if (saveDir == null || !saveDir.exists()) {
            return false;
        }
        int desWidth = bitmap.getWidth();
        int desHeight = bitmap.getHeight();
        // At most two halvings are applied. Example: 1920x1080 becomes 960x540, which is still at
        // least 480, so it becomes 480x270. 4000x3000 ends at 1000x750 even though that is still
        // above 480.
        if (desWidth >= 480 || desHeight >= 480) {
            desWidth = desWidth >> 1;
            desHeight = desHeight >> 1;
            if (desWidth >= 480 || desHeight >= 480) {
                desWidth = desWidth >> 1;
                desHeight = desHeight >> 1;
            }
        }
        File imageFile = new File(saveDir, imageName + ".png");
        // Any exception, including a failure to open the file, makes saveImage return false. The
        // stream is closed in every case.
        try (FileOutputStream filecon = new FileOutputStream(imageFile)) {
            //对图片进行压缩
            Bitmap b = Bitmap.createScaledBitmap(bitmap, desWidth, desHeight, true);
            // PNG is lossless, so the quality value 100 does not change the output.
            if (!b.compress(Bitmap.CompressFormat.PNG, 100, filecon)) {
                return false;
            }
            filecon.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 获取一帧截图的本地路径
     *
     * @param imageName 文件名称
     */
    public static String getImagePath(Context context, String imageName, String snapSdCard) {
        File saveDir = getSaveDir(context, snapSdCard);
        if (saveDir == null || !saveDir.exists()) {
            return null;
        }
        File file = new File(saveDir, imageName + ".png");
        // A directory with the image's name also yields null.
        if (file.exists() && file.isFile()) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }
}
