package media.audio.record;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import app.audio.talk.TalkAudioManager;

import com.garviza.foundation.log.Logger;
import com.velravik.player.control.DataListener;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Records the microphone for talkback. Each buffer read goes to the data listener that
 * TalkAudioManager holds.
 */
public class AudioRecorder implements Runnable {
    private static final String TAG = "AudioRecorder";
    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private AudioRecord record;
    private int bufferSize;

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * channelConfig and audioFormat are AudioFormat values, e.g. 16 (mono) and 2 (16-bit PCM). A
     * second call while recording does nothing.
     */
    public synchronized void startRecord(Device device, int sampleRate, int channelConfig, int audioFormat) {
        if (record != null) {
            return;
        }
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
        record.startRecording();
        Logger.i(TAG, "startRecord, device: " + device.getDeviceId() + ", rate: " + sampleRate);
        new Thread(this, TAG).start();
    }

    public synchronized void stopRecord() {
        if (record == null) {
            return;
        }
        record.stop();
        record.release();
        record = null;
        Logger.i(TAG, "stopRecord");
    }

    private synchronized AudioRecord current() {
        return record;
    }

    /**
     * Reads until the record it started with is stopped.
     */
    @Override
    public void run() {
        AudioRecord recording = current();
        byte[] buffer = new byte[bufferSize];
        while (recording != null && recording == current()) {
            int read = recording.read(buffer, 0, buffer.length);
            DataListener listener = TalkAudioManager.getInstance().getDataListener();
            if (read > 0 && listener != null) {
                listener.onData(buffer.clone(), read);
            }
        }
    }
}
