package app.panorama.decoder;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class TagThreadFactory implements ThreadFactory {
    private AtomicInteger threadCounter = new AtomicInteger(0);

    @Override
    public Thread newThread(@NonNull Runnable r) {
        // Names threads with PanoramaDecoder.TAG and this factory's own counter, starting at #0.
        return new Thread(r, PanoramaDecoder.TAG + "#" + threadCounter.getAndIncrement());
    }
}
