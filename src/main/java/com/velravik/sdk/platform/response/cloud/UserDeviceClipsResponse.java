package com.velravik.sdk.platform.response.cloud;

import java.util.List;

/**
 * A page of alarm clips. is_over is 2 while more pages follow the last clip's create time.
 */
public class UserDeviceClipsResponse {

    public int is_over;
    public List<TimelineInfo> timeline;

    public static class TimelineInfo {

        public long create_time;
        public int real_time_len;
    }
}
