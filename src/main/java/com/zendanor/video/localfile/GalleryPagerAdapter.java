/*
 * Lists the files of every given folder once, at construction, and sorts them newest first; each
 * page is built on demand as a VideoView for .mp4 files or a Glide-loaded ImageView otherwise.
 * setPrimaryItem keeps at most one video playing, the one on the page shown.
 */
package com.zendanor.video.localfile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One page a file of the folders, newest first: a picture, or a video that plays while its page
 * is the one shown.
 */
class GalleryPagerAdapter extends PagerAdapter implements Comparator<File> {
    private final List<File> files = new ArrayList<>();
    private View shown;

    GalleryPagerAdapter(File... dirs) {
        for (File dir : dirs) {
            // A null folder, or one listFiles cannot read, contributes nothing instead of failing.
            File[] found = dir == null ? null : dir.listFiles();
            if (found != null) {
                files.addAll(Arrays.asList(found));
            }
        }
        Collections.sort(files, this);
    }

    @Override
    public int compare(File lhs, File rhs) {
        // The arguments are swapped to sort descending: with times 200 and 100, Long.compare(200,
        // 100) is 1, so the file at 100 goes after.
        return Long.compare(rhs.lastModified(), lhs.lastModified());
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        File file = files.get(position);
        View page;
        // The suffix test is case-sensitive, so a file ending in .MP4 is handed to Glide as a
        // picture.
        if (file.getName().endsWith(".mp4")) {
            VideoView video = new VideoView(container.getContext());
            video.setVideoPath(file.getPath());
            page = video;
        } else {
            ImageView image = new ImageView(container.getContext());
            Glide.with(container.getContext()).load(file).into(image);
            page = image;
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity decides the match.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this again for the same page, and returning early keeps a playing video
        // from being started again.
        if (object == shown) {
            return;
        }
        // The page left is paused before the new one starts, so two videos never play together.
        if (shown instanceof VideoView) {
            ((VideoView) shown).pause();
        }
        shown = (View) object;
        if (shown instanceof VideoView) {
            ((VideoView) shown).start();
        }
    }
}
