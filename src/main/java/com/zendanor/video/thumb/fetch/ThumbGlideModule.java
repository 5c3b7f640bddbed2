/*
 * Registers Glide model loaders that turn a PushMsg or a DeviceClipSource into an InputStream. One
 * ThumbLoader class serves all three, its kind choosing the fetcher and the cache key. Glide tries
 * the loaders appended for a model class in order, moving to the next when a fetch fails, so for a
 * clip the key-frame loader runs before the preview one.
 */
package com.zendanor.video.thumb.fetch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.clip.source.DeviceClipSource;

import java.io.InputStream;

/**
 * Glide's loaders of the thumbnails (named in the manifest): an alarm message's from the cloud; an
 * SD card clip's from the device, its recording's key frame, else the device's preview.
 */
public class ThumbGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(PushMsg.class, InputStream.class, new ThumbLoader<PushMsg>(context, 0));
        registry.append(DeviceClipSource.class, InputStream.class, new ThumbLoader<DeviceClipSource>(context, 1));
        registry.append(DeviceClipSource.class, InputStream.class, new ThumbLoader<DeviceClipSource>(context, 2));
    }

    /**
     * Loads one kind of thumbnail: 0 a message's, 1 a clip's key frame, 2 a clip's preview.
     */
    static class ThumbLoader<T> implements ModelLoader<T, InputStream>, ModelLoaderFactory<T, InputStream> {
        final Context context;
        final int kind;

        ThumbLoader(Context context, int kind) {
            this.context = context;
            this.kind = kind;
        }

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull T model, int width, int height, @NonNull Options options) {
            DataFetcher<InputStream> fetcher = kind == 0 ? new PushMessageFetcher(context, (PushMsg) model)
                    : kind == 1 ? new SdPushMessageFetcher((DeviceClipSource) model)
                    : new DeviceClipPreviewFetcher((DeviceClipSource) model);
            // A message is keyed by device id and creation time; a clip by its string form plus
            // the kind, e.g. "<clip>-1" and "<clip>-2", so the key frame and the preview are
            // cached apart.
            String key = kind == 0 ? ((PushMsg) model).getDeviceId() + "-" + ((PushMsg) model).getCreateTime() : model + "-" + kind;
            return new LoadData<>(new ObjectKey(key), fetcher);
        }

        @Override
        public boolean handles(@NonNull T model) {
            // Accepts every model; the registered class alone picks which loaders apply.
            return true;
        }

        @NonNull
        @Override
        public ModelLoader<T, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
            // The loader is its own factory, so one instance serves every request.
            return this;
        }

        @Override
        public void teardown() {
        }
    }
}
