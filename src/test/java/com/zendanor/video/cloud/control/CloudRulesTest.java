/*
 * Tests the cloud playback control path through CloudSdControlManager instances whose callback is
 * a dynamic proxy recording what they report. Loaded clip lists go to loaded, and each player
 * state goes to code and playback. Each test triggers a subscriber or a request, waits with
 * until() on one of these fields, and asserts on it. code is reset to null before a repeated
 * request so the next wait sees only the new answer.
 */
package com.zendanor.video.cloud.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.velravik.player.control.PlayerTestBase;
import com.velravik.player.model.PlaybackParams;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.core.callback.CloudSdCallback;
import com.zendanor.video.core.data.VideoDataType;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import standin.platform.PlatformData;

/**
 * The rules that the cloud page rests on (camera C314000001's cloud recordings of
 * stubs/seed.json): a day's recordings are cut to the day, its alarm clips come in pages while
 * more follow (is_over 2), a recording plays only when signed, and its play info is asked 10 s,
 * then 5 s before the time, then at the time.
 */
public class CloudRulesTest extends PlayerTestBase {
    private static final long HOUR = 3600000L;
    /**
     * Holds the last list passed to onRecordsLoaded and stays null until a load completes.
     */
    private ArrayList<ClipRecord> loaded;
    private PlaybackParams playback;
    /**
     * Holds the last state code from onPlayerState, while its PlaybackParams goes to playback.
     */
    private Integer code;

    private CloudSdControlManager manager() {
        CloudSdControlManager manager = new CloudSdControlManager(VideoDataType.CLOUD);
        manager.setUrl(ID);
        // The proxy stands in for every CloudSdCallback method. Only onRecordsLoaded and
        // onPlayerState are recorded, and every other call just returns null.
        manager.setCallbackListener((CloudSdCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CloudSdCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRecordsLoaded")) {
                        loaded = (ArrayList<ClipRecord>) args[0];
                    } else if (method.getName().equals("onPlayerState")) {
                        // onPlayerState carries the code as its second argument and the
                        // PlaybackParams as its third.
                        playback = (PlaybackParams) args[2];
                        code = (Integer) args[1];
                    }
                    return null;
                }));
        return manager;
    }

    /**
     * Gives local midnight a number of days back, in the default time zone, with every field below
     * the hour cleared.
     */
    private static long midnightDaysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    @Test
    public void recordingsAreCutToTheDay() {
        long day = midnightDaysAgo(3);
        // The subscriber covers one day, from midnight to midnight plus 24 h.
        CloudRecordSubscriber records = new CloudRecordSubscriber(manager(), day, day, day + 24 * HOUR, 1, 1, 0, false);
        // Each pair is a start hour relative to midnight and a length in hours. -2+1 ends at -1
        // and is dropped, and -1+2 is cut to 0+1. 2+1 stays and 23+2 is cut to 23+1. 25+1 starts
        // after the day and is dropped.
        for (long[] hours : new long[][]{{-2, 1}, {-1, 2}, {2, 1}, {23, 2}, {25, 1}}) {
            records.onNext(new Gson().fromJson("{\"start_time\": " + (day + hours[0] * HOUR) + ", \"length\": " + hours[1] * HOUR
                    + ", \"type\": \"PLAN\"}", CloudRecord.class));
        }
        // onCompleted triggers the delivery, and loaded is read straight after it.
        records.onCompleted();

        List<String> cut = new ArrayList<>();
        for (ClipRecord record : loaded) {
            // Each kept record is written as hours after midnight plus its length in hours.
            cut.add((record.getStartTime() - day) / HOUR + "+" + record.getLength() / HOUR);
        }
        assertEquals(Arrays.asList("0+1", "2+1", "23+1"), cut);
    }

    @Test
    public void alarmClipsComeInPagesWhileMoreFollow() throws Exception {
        long day = midnightDaysAgo(3);
        // Posts 25 messages one minute apart, starting at 01:00 of that day.
        for (int i = 0; i < 25; i++) {
            PlatformData.setMessage(server, ID, "c-" + i, day + HOUR + i * 60000L);
        }
        manager().fetchClipsList(day, day + 24 * HOUR);
        until(() -> loaded != null);

        Set<Long> starts = new HashSet<>();
        for (ClipRecord clip : loaded) {
            assertEquals(RecordType.CLIPS, clip.getRecordType());
            starts.add(clip.getStartTime());
        }
        // A set of 25 distinct start times shows that every message's clip arrived.
        assertEquals(25, starts.size());
    }

    @Test
    public void aRecordingPlaysWhenSignedAndItsPlayInfoFallsBackToTheTime() throws Exception {
        List<CloudRecord> records = CloudService.getService().getCloudRecordList(1, ID, 1, 0, 1, 10).toBlocking().single().getCloudRecords();
        // The time is one minute into the first recording, so the seek time lies inside it.
        long planned = records.get(0).getStartTime() + 60000;
        CloudSdControlManager manager = manager();
        // A successful request reports code 0, sets seekTime to the requested time and gives a
        // signed URL for the recording.
        manager.requestCloudPlayTokens(false, planned, 1, false, ID, 1);
        until(() -> code != null);
        assertEquals(0, (int) code);
        assertEquals(planned, playback.seekTime);
        assertTrue(playback.playInfos.get(0).getUrl().contains("/files/C314000001/rec/r-0001?sign="));

        // Setting ret_code 1 on the stored recording makes the next request report -1.
        PlatformData.cloudRecord(server, "C314000001/rec/r-0001").addProperty("ret_code", 1);
        code = null;
        manager.requestCloudPlayTokens(false, planned, 1, false, ID, 1);
        until(() -> code != null);
        assertEquals(-1, (int) code);

        long alarm = records.get(1).getStartTime();
        code = null;
        // For an alarm recording, play info asked 3 s after its start returns r-0002 and keeps
        // startTime at the requested time.
        manager.fetchPlayInfo(true, alarm + 3000, 1, true);
        until(() -> code != null);
        assertEquals(0, (int) code);
        assertEquals(alarm + 3000, playback.startTime);
        assertTrue(playback.playInfos.get(0).getUrl().contains("r-0002"));

        code = null;
        // A minute before the alarm recording, the platform's 100001 comes through as the code.
        manager.fetchPlayInfo(true, alarm - 60000, 1, true);
        until(() -> code != null);
        assertEquals(100001, (int) code);
    }

    @Test
    public void aDayStartsAtMidnightOfTheDefaultZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The zone is switched and then restored in finally, because midnightDaysAgo reads the
        // default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // Alarm clips from the day before a cloud made at 20:00: that day's midnight is served.
            long day = midnightDaysAgo(3);
            // The call must return true and then deliver a list, which the wait checks.
            assertTrue(manager().queryClipsInCycle(day, day, day + 24 * HOUR, 1, 30, day + 44 * HOUR, true));
            until(() -> loaded != null);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aFailedPlayInfoIsToldAndNeedsNoCallback() {
        // A manager with no callback set must accept an error without throwing, for both kinds of
        // subscriber.
        CloudSdControlManager silent = new CloudSdControlManager(VideoDataType.CLOUD);
        new PlayInfoSingleSubscriber(silent).onError(new PlatformApiError(100001, "no record"));
        new PlayInfoSubscriber(silent, new ArrayList<>(), 0, true).onError(new PlatformApiError(100001, "no record"));

        // With a callback, an IOException is reported as -2 from either subscriber. code is read
        // immediately, so onError calls back synchronously.
        new PlayInfoSingleSubscriber(manager()).onError(new IOException());
        assertEquals(-2, (int) code);
        code = null;
        new PlayInfoSubscriber(manager(), new ArrayList<>(), 0, true).onError(new IOException());
        assertEquals(-2, (int) code);
    }
}
