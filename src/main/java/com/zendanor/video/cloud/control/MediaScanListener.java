/*
 * When a media scan of a file finishes, broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the scanned
 * file's Uri, using the context held by the SDK builder.
 */
package com.zendanor.video.cloud.control;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.velravik.sdk.Velravik;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String filepath, Uri uri) {
        Context context = Velravik.get().getBuilder().getContext();
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(scanIntent);
    }
}
