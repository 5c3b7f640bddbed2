/*
 * Checks how SD-card recordings reach the page. SdRecListCompat reports to this test class as its
 * ISdRecordListView, and the day helper asks for one day, waits for loaded and formats each
 * record. The same days are fetched from a legacy camera and then, after the shared device's
 * product code and ROM version are switched for a while, from one that answers in JSON, and the
 * two results must match. Two more tests call RecordListFunc and SdCardErrorHandler directly on a
 * CloudSdControlManager whose proxy callback records what it hears.
 */
package com.zendanor.video.cloud.control;

import static org.junit.Assert.assertEquals;

import com.garviza.video.plugin.c314.cloudsd.bean.RecordTag;
import com.velravik.player.control.PlayerTestBase;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.cloud.bean.ClipRecord;
import com.zendanor.video.core.callback.CloudSdCallback;
import com.zendanor.video.core.data.VideoDataType;
import com.zendanor.video.core.view.ISdRecordListView;
import com.zendanor.video.presenter.cloudsd.SdRecListCompat;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rules that the SD page rests on: a day's recordings come in pages of 30 and are cut to the
 * day, from a legacy camera and from one that lists them in JSON (camera C314000001's recordings
 * of stubs/seed.json); the card's error codes.
 */
public class SdCardRulesTest extends PlayerTestBase implements ISdRecordListView {
    /**
     * Set by onRecordListLoaded and by the proxy in the DISK test, and reset to null before each
     * wait.
     */
    private ArrayList<ClipRecord> loaded;

    @Override
    public void onRecordListLoaded(List<RecordTag> tags, ArrayList<ClipRecord> list) {
        loaded = list;
    }

    @Override
    public void onRecordListError(Throwable throwable) {
    }

    /**
     * The recordings of the day so many days ago, as "HH:mm:ss+seconds".
     */
    private List<String> day(SdRecListCompat records, int daysAgo) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        loaded = null;
        // The day start is passed in seconds. MILLISECOND is never cleared, but dividing by 1000
        // drops it.
        records.getRecordList(day.getTimeInMillis() / 1000, 0, 1);
        until(() -> loaded != null);
        List<String> times = new ArrayList<>();
        for (ClipRecord record : loaded) {
            // Start times are formatted in the default zone and lengths converted from ms to
            // seconds, so a 30-minute record at 20:00 reads 20:00:00+1800.
            times.add(new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(record.getStartTime())) + "+" + record.getLength() / 1000);
        }
        return times;
    }

    @Test
    public void recordListsComeInPagesAndAreCutToTheDay() throws Exception {
        SdRecListCompat legacy = new SdRecListCompat(this, device, 1);
        List<String> manyDay = day(legacy, 2);
        // Two days ago holds 35 records, more than one page of 30, so the legacy camera answers
        // two RecordList requests.
        assertEquals(35, manyDay.size());
        assertEquals("11:08:00+60", manyDay.get(34));
        assertEquals(2, answered("RecordList", 0));
        List<String> yesterday = day(legacy, 1);
        // Yesterday's last record ends exactly at midnight (23:50 plus 600 s), and today's first
        // starts at 00:00.
        assertEquals(Arrays.asList("20:00:00+1800", "23:50:00+600"), yesterday);
        List<String> today = day(legacy, 0);
        assertEquals(Arrays.asList("00:00:00+600", "00:10:00+3600", "08:00:00+600"), today);

        // productCode is private, so reflection swaps it together with the ROM version, which
        // makes the same device list in JSON. Both are restored in finally.
        Field productCode = Device.class.getDeclaredField("productCode");
        productCode.setAccessible(true);
        Object code = productCode.get(device);
        String rom = device.getRomInfo().deviceRomCurVer;
        productCode.set(device, "113GDB");
        device.getRomInfo().deviceRomCurVer = "1.0.0.76";
        try {
            SdRecListCompat json = new SdRecListCompat(this, device, 1);
            assertEquals(manyDay, day(json, 2));
            assertEquals(yesterday, day(json, 1));
            assertEquals(today, day(json, 0));
            // The JSON camera answers three SendDanaData requests, one per day, including the
            // 35-record day.
            assertEquals(3, answered("SendDanaData", 0));
        } finally {
            productCode.set(device, code);
            device.getRomInfo().deviceRomCurVer = rom;
        }
    }

    @Test
    public void aFullPageLeavesOutARecordThatEndsBeforeTheDay() throws Exception {
        CloudSdControlManager manager = new CloudSdControlManager(VideoDataType.DISK);
        manager.setUrl(ID);
        manager.setCallbackListener((CloudSdCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CloudSdCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRecordsLoaded")) {
                        loaded = (ArrayList<ClipRecord>) args[0];
                    }
                    return null;
                }));
        // Gives midnight UTC five days ago in seconds, since integer division by 86400 drops the
        // time of day.
        long day = System.currentTimeMillis() / 1000 / 86400 * 86400 - 5 * 86400;
        manager.dayStart = day;
        manager.dayEnd = day + 86400;
        // A page of 30 whose first record ends ten minutes before the day; the next page is the
        // camera's.
        RecordInfo[] page = new RecordInfo[30];
        for (int i = 0; i < 30; i++) {
            page[i] = new RecordInfo();
            // Record 0 runs from day-1200 to day-600. Records 1 to 29 start at day+600·i and last
            // 60 s each.
            page[i].setStart_time(i == 0 ? day - 1200 : day + i * 600);
            page[i].setLength(i == 0 ? 600 : 60);
        }
        RecordListResponse response = new RecordListResponse();
        Field list = RecordListResponse.class.getDeclaredField("rec_lists");
        list.setAccessible(true);
        list.set(response, page);
        // The day start goes in as milliseconds, while the records are in seconds.
        new RecordListFunc(manager, day * 1000, 1).call(response);
        until(() -> loaded != null);

        // Only the record before the day is dropped, which leaves 29. The first kept record keeps
        // its 60 s, now given in ms.
        assertEquals(29, loaded.size());
        assertEquals(60000, loaded.get(0).getLength());
    }

    @Test
    public void onlyTheCardCodesTellACardFailure() {
        CloudSdControlManager manager = new CloudSdControlManager(VideoDataType.DISK);
        List<String> heard = new ArrayList<>();
        manager.setCallbackListener((CloudSdCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CloudSdCallback.class}, (proxy, method, args) -> {
                    // Each callback is logged as its method name, followed by the response code
                    // when the first argument is a BaseCmdResponse.
                    heard.add(method.getName() + (args[0] instanceof BaseCmdResponse ? ((BaseCmdResponse) args[0]).getCode() : ""));
                    return null;
                }));
        // A device that the device cache does not hold has its status unread.
        manager.getSdStatus();
        for (int code : new int[]{8750, 8751, 8752, 8753}) {
            BaseCmdResponse response = new BaseCmdResponse();
            response.code = code;
            new SdCardErrorHandler(manager).call(response);
        }
        new SdCardErrorHandler(manager).call(new IllegalStateException());

        // 8750 to 8752 reach onCommandResponse with their code. 8753 and the non-response error
        // both end in onSdStatusResponse, after the one from getSdStatus.
        assertEquals(Arrays.asList("onSdStatusResponse", "onCommandResponse8750", "onCommandResponse8751",
                "onCommandResponse8752", "onSdStatusResponse", "onSdStatusResponse"), heard);
    }
}
