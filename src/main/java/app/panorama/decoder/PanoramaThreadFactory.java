/*
 * Names threads for PanoramaDecoder's shared static factory with its TAG, "#" and a counter
 * starting at 0, so numbering continues across decoders: "PanoramaDecoder#0", "#1".
 */
package app.panorama.decoder;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class PanoramaThreadFactory implements ThreadFactory {
    private AtomicInteger threadCounter = new AtomicInteger(0);

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        return new Thread(runnable, PanoramaDecoder.TAG + "#" + threadCounter.getAndIncrement());
    }
}
