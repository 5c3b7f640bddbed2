package com.zendanor.video.localfile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Browses the pictures and videos saved on the phone, from the one at the extra
 * "currentPlayingIndex". Its screen comes with the local-files issue.
 */
public class GalleryExplore extends AppCompatActivity {
}
