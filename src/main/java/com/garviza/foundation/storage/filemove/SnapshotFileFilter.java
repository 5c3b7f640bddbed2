/*
 * Applies the same substring test as RecordingFileFilter to snapshot names: a name passes if it
 * contains the task's galleryId or any identifier, checked in list order until the first match,
 * e.g. identifiers ["cam2"] accept "snap_cam2.jpg".
 */
package com.garviza.foundation.storage.filemove;

import com.garviza.foundation.log.Logger;

import java.io.File;
import java.io.FilenameFilter;

class SnapshotFileFilter implements FilenameFilter {

    final LegacyFilesMoveTask task;

    SnapshotFileFilter(LegacyFilesMoveTask task){
        this.task = task;
    }

    @Override
    public boolean accept(File dir, String name) {
        Logger.debug("LegacyFilesMoveTask", "addSnapshotTasks, filterFile, name="+name);
        if (name.contains(task.galleryId)) {
            Logger.debug("LegacyFilesMoveTask", "addSnapshotTasks, filterFile, name contains galleryId");
            return true;
        }

        for (String identifier:task.identifiers) {
            if (name.contains(identifier)) {
                Logger.debug("LegacyFilesMoveTask", "addSnapshotTasks, filterFile, name contains identifier");
                return true;
            }
        }

        return false;
    }
}
