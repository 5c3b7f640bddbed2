/*
 * Runs CloudService and MessageService calls, after a login, against the platform server that
 * PlatformTestBase starts for each test. One test reads per-channel cloud state and the list of
 * recent recordings. The other obtains signed tokens and checks that a message attachment URL,
 * built from the token's prefix, file name, suffix and signature, downloads only with the right
 * signature.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientProvider;
import com.velravik.sdk.platform.PlatformTestBase;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.service.v5.MessageService;

import org.junit.Test;

import standin.platform.PlatformData;

import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

public class CloudServiceTest extends PlatformTestBase {

    @Test
    public void cloudStateAndRecordingsOfAChannel() {
        login("hms-code-alice");
        // Only the first device's cloud state is set, so the second channel in the request reports
        // NOT_OPENED.
        PlatformData.setCloudState(server, "C314000001", "OPENED");
        List<GetCloudStateResult.ChannelCloudState> states = CloudService.getService().getCloudState(1,
                Arrays.asList(new DeviceChannel("C314000001", 1), new DeviceChannel("C314000003", 1))).toBlocking().single().getCloudStates();
        assertEquals(CloudState.OPENED, states.get(0).getCloudState());
        assertEquals(CloudState.NOT_OPENED, states.get(1).getCloudState());

        List<CloudRecord> records = CloudService.getService().getCloudRecordList(1, "C314000001", 1,
                System.currentTimeMillis() - 7200000L, 1, 65535).toBlocking().single().getCloudRecords();
        assertEquals(2, records.size());
        assertEquals(CloudRecordType.PLAN, records.get(0).getType());
        // The first recording is a plan recording lasting 1800000 ms, which is half an hour.
        assertEquals(1800000L, records.get(0).getLength());
        // Asking for play info one hour ahead (3600000 ms) is expected to give platform error
        // 100001, read through errorCode.
        assertEquals(100001, errorCode(CloudService.getService().getCloudRecordPlayInfo(1, "C314000001", 1,
                System.currentTimeMillis() + 3600000L)));
    }

    @Test
    public void signedTokensOpenTheFilesOfRecordingsAndMessages() throws Exception {
        login("hms-code-alice");
        GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        request.setNum(1);
        // The current time minus 1000000 ms is about 16.7 minutes ago.
        request.setCur_time(System.currentTimeMillis() - 1000000L);
        request.setChan_no(1);
        request.setDevice_id("C314000001");
        SignInfo recordSign = CloudService.getService().getCloudSecurityTokens(1001, request, true)
                .toBlocking().single().getCloudSecurityTokens().get(0).getSign_info().get(0);
        assertEquals(0, recordSign.getRet_code());
        // The first sign info names a recording file under the device's rec path.
        assertEquals("C314000001/rec/r-0002", recordSign.getName());

        // The message fetched by its id supplies the device id and create time that the message
        // token request is built from.
        PushMsg msg = MessageService.getService().getDevMsgByMsgId(71, "C314000001", "m-0001").toBlocking().single().getMsgs().get(0);
        MsgSecurityToken token = CloudService.getService().getMsgSecurityTokens(msg.getDeviceId(), msg.getCreateTime(), 1, 0L, 120000L, true)
                .toBlocking().single().getMsgSecurityTokens().get(0);
        SignInfo snap = token.getAtt_info().get(0);
        String url = token.getAtt_url_prefix() + snap.getName() + token.getAtt_url_suffix();
        // Appending the sign info's signature gives 200, while any other suffix, here "wrong", is
        // refused with 403.
        assertEquals(200, download(url + snap.getSign()));
        assertEquals(403, download(url + "wrong"));
    }

    private static int download(String url) throws Exception {
        // try-with-resources closes the response, since only the status code is needed.
        try (Response response = OkHttpClientProvider.getInstance().getClient()
                .newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code();
        }
    }
}
