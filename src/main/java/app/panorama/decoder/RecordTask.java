/*
 * Runs on its own thread, taking audio frames from the owner's record queue and handing each
 * frame's bytes to the owner's decoder.
 */
package app.panorama.decoder;

import com.velravik.sdk.device.bean.AvData;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Writes the queued audio into the recording until the recording stops.
 */
class RecordTask implements Runnable {
    final PanoramaDecoder owner;

    RecordTask(PanoramaDecoder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayBlockingQueue<AvData> queue = owner.recordQueue;
        try {
            // The queue is read once, so when the owner nulls or replaces recordQueue, this loop
            // ends and a new task can serve the new queue.
            while (queue != null && owner.recordQueue == queue) {
                // The 100 ms timeout bounds how long a stopped recording keeps this thread
                // running.
                AvData audio = queue.poll(100, TimeUnit.MILLISECONDS);
                if (audio != null && owner.decoder != null) {
                    owner.decoder.b(audio.getData());
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
