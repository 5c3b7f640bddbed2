package app.audio.talk;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.velravik.player.control.DataListener;

import media.audio.record.AudioRecorder;

/**
 * The phone's side of talk and listen: plays the device's audio on the speaker, unless audio is
 * disabled, and hands the recorded microphone data to its data listener.
 */
public class TalkAudioManager {
    private static final TalkAudioManager INSTANCE = new TalkAudioManager();

    private DataListener dataListener;
    private AudioTrack track;
    private volatile boolean audioEnabled = true;

    public static TalkAudioManager getInstance() {
        return INSTANCE;
    }

    public DataListener getDataListener() {
        return dataListener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Disabled audio is dropped instead of played, which mutes the device.
     */
    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    /**
     * Opens the speaker for 16-bit mono PCM at the device's rate; an open speaker stays as it is.
     */
    public synchronized void startPlay(int sampleRate) {
        if (track != null) {
            return;
        }
        int size = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        track.play();
    }

    public synchronized void play(byte[] data, int length) {
        if (track != null && audioEnabled) {
            track.write(data, 0, length);
        }
    }

    public synchronized void stopPlay() {
        if (track != null) {
            track.stop();
            track.release();
            track = null;
        }
    }

    /**
     * Stops the microphone that AudioRecorder opened for talkback.
     */
    public void stopRecord() {
        AudioRecorder.getInstance().stopRecord();
    }
}
