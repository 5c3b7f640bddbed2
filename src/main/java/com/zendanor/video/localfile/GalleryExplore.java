package com.zendanor.video.localfile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.VelravikApplication;

import com.garviza.foundation.storage.StorageUtil;
import com.garviza.video.plugin.R;

/**
 * Browses the pictures and videos that the live page saved in the gallery's folders, newest
 * first, from the one at the extra "currentPlayingIndex"; a swipe shows the next.
 */
public class GalleryExplore extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String galleryId = VelravikApplication.getInstance().getGalleryDeviceId();
        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.gallery_pager);
        pager.setAdapter(new GalleryPagerAdapter(StorageUtil.getSnapshotDir(this, galleryId), StorageUtil.getRecordingDir(this, galleryId)));
        pager.setCurrentItem(getIntent().getIntExtra("currentPlayingIndex", 0));
        setContentView(pager);
    }
}
