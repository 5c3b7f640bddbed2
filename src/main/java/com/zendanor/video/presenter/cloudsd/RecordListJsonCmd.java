package com.zendanor.video.presenter.cloudsd;

import com.zendanor.video.core.cmd.JsonCmd;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The JSON record list: every recording of the channel that ends after last_time (s).
 */
class RecordListJsonCmd extends JsonCmd {
    private static final AtomicInteger lastId = new AtomicInteger();
    final String cmd = "RecordList";
    final int ch_no;
    final long last_time;
    final int get_num = 1440;
    final int get_type;

    RecordListJsonCmd(int channel, long lastTime, int type) {
        transId = lastId.incrementAndGet();
        requestId = transId;
        ch_no = channel;
        last_time = lastTime;
        get_type = type;
    }
}
