/*
 * Accepts a recording file name when it contains the task's galleryId or, failing that, any of its
 * identifiers as a substring, e.g. with galleryId "g7" the name "rec_g7_1.mp4" is accepted. An
 * empty identifiers list leaves only the galleryId test.
 */
package com.garviza.foundation.storage.filemove;

import com.garviza.foundation.log.Logger;

import java.io.File;
import java.io.FilenameFilter;

class RecordingFileFilter implements FilenameFilter {

    final LegacyFilesMoveTask task;

    RecordingFileFilter(LegacyFilesMoveTask task){
        this.task = task;
    }

    @Override
    public boolean accept(File dir, String name) {
        Logger.debug("LegacyFilesMoveTask", "addRecordingAndThumbTasks, filterFile, name="+name);
        if (name.contains(task.galleryId)) {
            Logger.debug("LegacyFilesMoveTask", "addRecordingAndThumbTasks, filterFile, name contains galleryId");
            return true;
        }

        for (String identifier:task.identifiers) {
            if (name.contains(identifier)) {
                Logger.debug("LegacyFilesMoveTask", "addRecordingAndThumbTasks, filterFile, name contains identifier");
                return true;
            }
        }

        return false;
    }
}
