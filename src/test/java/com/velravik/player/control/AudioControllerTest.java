package com.velravik.player.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioTrack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioControllerTest extends PlayerTestBase implements ShadowAudioTrack.OnAudioDataWrittenListener {
    private final AudioController audio = new AudioController(RuntimeEnvironment.getApplication());
    private final UniqueId stream = new UniqueId.DeviceKey(ID);
    private final List<byte[]> played = new CopyOnWriteArrayList<>();

    @Before
    public void listen() {
        audio.setListener(this);
        ShadowAudioTrack.addAudioDataListener(this);
    }

    @After
    public void stopListening() {
        ShadowAudioTrack.removeAudioDataListener(this);
    }

    @Override
    public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
        played.add(data);
    }

    @Test
    public void talkOpensTheCameraSpeakerOnceAndStops() throws Exception {
        audio.startTalkBack2(stream, device, this);
        until(() -> saw("talk STARTED"));
        audio.startTalkBack2(stream, device, this);
        until(() -> saw("talk TALK_ALREADY"));
        audio.stopTalkBack2(stream, device, false, true);
        until(() -> saw("talk STOPPED"));

        assertEquals("[set STARTING, talk STARTED, set STARTING, talk TALK_ALREADY, set STOPPING, talk STOPPED]", states.toString());
        assertEquals(1, answered("StopTalkBack", 0));
    }

    @Test
    public void cameraToneIsPlayedUnlessMutedUntilStopped() throws Exception {
        audio.startAudio2(stream, device, this);
        until(() -> played.size() > 2);
        assertTrue(saw("audio RUNNING"));
        assertEquals(1600, played.get(0).length);

        audio.setAudioEnabled(false);
        Thread.sleep(100);
        played.clear();
        Thread.sleep(300);
        assertEquals(0, played.size());

        audio.setAudioEnabled(true);
        audio.stopAudio2(stream, device, this, false, true);
        until(() -> answered("StopAudio", 0) == 1);
        assertEquals("[audio STARTING, audio RUNNING, audio STOPPING, audio STOPPED, audio IDLE]", states.toString());
    }

    @Test
    public void audioOfAnUnreachableCameraIsAskedThreeTimes() throws Exception {
        camera.setState("offline");
        audio.startAudio2(stream, device, this);
        until(() -> saw("audio START_FAIL"));

        assertEquals(3, answered("StartAudio", 3001));
    }
}
