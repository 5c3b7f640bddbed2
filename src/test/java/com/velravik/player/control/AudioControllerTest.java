/*
 * Runs AudioController against the camera set up by PlayerTestBase. Talk-back starts once, a
 * repeated start reports TALK_ALREADY, and a stop sends exactly one StopTalkBack answered with
 * code 0. For an offline camera, audio start is asked three times before START_FAIL is reported.
 */
package com.velravik.player.control;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AudioControllerTest extends PlayerTestBase {
    private final AudioController audio = new AudioController(RuntimeEnvironment.getApplication());
    private final UniqueId stream = new UniqueId.DeviceKey(ID);

    @Before
    public void listen() {
        // Routes the controller's state reports into the states list that the assertions read.
        audio.setListener(this);
    }

    @Test
    public void talkOpensTheCameraSpeakerOnceAndStops() throws Exception {
        audio.startTalkBack2(stream, device, this);
        until(() -> saw("talk STARTED"));
        audio.startTalkBack2(stream, device, this);
        until(() -> saw("talk TALK_ALREADY"));
        audio.stopTalkBack2(stream, device, false, true);
        until(() -> saw("talk STOPPED"));

        // Each start or stop first reports its set state and then the talk result, in call order.
        assertEquals("[set STARTING, talk STARTED, set STARTING, talk TALK_ALREADY, set STOPPING, talk STOPPED]", states.toString());
        assertEquals(1, answered("StopTalkBack", 0));
    }

    @Test
    public void audioOfAnUnreachableCameraIsAskedThreeTimes() throws Exception {
        camera.setState("offline");
        audio.startAudio2(stream, device, this);
        until(() -> saw("audio START_FAIL"));

        assertEquals(3, answered("StartAudio", 3001));
    }
}
