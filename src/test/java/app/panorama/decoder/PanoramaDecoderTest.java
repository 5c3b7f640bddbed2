/*
 * Feeds H265 frames built by Frames.encode into a PanoramaDecoder through onDistributeAvData and
 * reads back the width of each picture it decodes. The callback set in listen adds each width to a
 * blocking queue, and decodedWidth waits on that queue. Each test starts the decoder itself, and
 * stop runs after every test. If no picture arrives, poll returns null after ten seconds, and
 * unboxing it to int throws, so the test fails instead of hanging. The tests cover a leading frame
 * with no picture, a restart after stop, and a recording begun before start.
 */
package app.panorama.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.libanalytics.http.EventManagerTest;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.stub.camera.Frames;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The live video's decoding loop: the frames that the SDK hands over become pictures.
 */
public class PanoramaDecoderTest {

    /**
     * The callback adds widths here in the order they are decoded, and the test takes them in the
     * same order.
     */
    private final BlockingQueue<Integer> widths = new LinkedBlockingQueue<>();
    private final PanoramaDecoder decoder = new PanoramaDecoder(null, 1);

    @Before
    public void listen() {
        decoder.setDecodedDataCallback((channel, timeStamp, intoType, outType, data, width, height) -> widths.add(width));
    }

    @After
    public void stop() {
        decoder.stop();
    }

    @Test
    public void aStreamDecodesPastAFirstFrameWithoutPictureAndIntoALargerPicture() throws Exception {
        decoder.start();
        // The array is all zero bytes of Frames.LENGTH, so this frame carries no picture; the two
        // asserts check that the decoder keeps going past it.
        decoder.onDistributeAvData("d", frame(1, new byte[Frames.LENGTH]));
        decoder.onDistributeAvData("d", frame(0, picture(64)));
        decoder.onDistributeAvData("d", frame(0, picture(640)));

        // Widths come back in feed order, 64 and then 640, so a change of picture size in the
        // middle of the stream is decoded too.
        assertEquals(64, decodedWidth());
        assertEquals(640, decodedWidth());
    }

    @Test
    public void aStoppedDecoderDecodesAgainWhenStarted() throws Exception {
        decoder.start();
        decoder.stop();
        // Waits for the first run to finish stopping, so the second start does not overlap its
        // shutdown.
        EventManagerTest.waitUntil(() -> !decoder.isRunning());
        decoder.start();
        decoder.onDistributeAvData("d", frame(1, picture(64)));

        assertEquals(64, decodedWidth());
    }

    @Test
    public void aRecordingStartedBeforeTheFirstPictureTakesTheFollowingPictures() throws Exception {
        File file = File.createTempFile("record", ".mp4");
        // This frame is handed over before start and before the recording begins; only the frame
        // after start has to reach the file.
        decoder.onDistributeAvData("d", frame(1, picture(64)));
        decoder.onStartRecord(file.getPath(), DataCode.H265.intVal(), 0);
        decoder.start();
        decoder.onDistributeAvData("d", frame(0, picture(64)));
        // Waits for one decoded picture, so at least one frame has passed through while recording
        // before onStopRecord closes the file.
        decodedWidth();
        decoder.onStopRecord();

        assertTrue(file.length() > 0);
        file.delete();
    }

    private int decodedWidth() throws InterruptedException {
        return widths.poll(10, TimeUnit.SECONDS);
    }

    private static AvData frame(int type, byte[] data) {
        return new AvData(type, DataCode.H265, data, 1, System.currentTimeMillis());
    }

    private static byte[] picture(int width) {
        // The height is nine sixteenths of the width in integer division: 64 gives 36, and 640
        // gives 360.
        return Frames.encode(width, width * 9 / 16, 0x336699, 0, 0, 0, true);
    }
}
