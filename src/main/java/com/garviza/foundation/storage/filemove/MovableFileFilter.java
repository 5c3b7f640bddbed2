package com.garviza.foundation.storage.filemove;

import java.io.File;
import java.io.FileFilter;

/**
 * Only regular files move; folders stay where they are.
 */
class MovableFileFilter implements FileFilter {

    final FileMoveUtil util;

    MovableFileFilter(FileMoveUtil util) {
        this.util = util;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
