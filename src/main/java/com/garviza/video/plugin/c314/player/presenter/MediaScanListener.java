/*
 * When a media scan completes, broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the scanned URI
 * through the application singleton.
 */
package com.garviza.video.plugin.c314.player.presenter;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.VelravikApplication;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final PlayerPresenter presenter;

    MediaScanListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The path argument is not used; only the URI handed back by the scanner goes into the
        // intent.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        VelravikApplication.getInstance().sendBroadcast(mediaScanIntent);
    }
}
