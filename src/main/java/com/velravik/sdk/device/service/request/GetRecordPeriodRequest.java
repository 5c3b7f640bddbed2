package com.velravik.sdk.device.service.request;

/**
 * Asks, for count periods of period seconds from start_time, which hold SD-card recordings.
 */
public class GetRecordPeriodRequest extends ChannelRequest {
    private long start_time;
    private int period;
    private int count;

    public GetRecordPeriodRequest(int ch_no, long start_time, int period, int count) {
        setCh_no(ch_no);
        this.start_time = start_time;
        this.period = period;
        this.count = count;
    }
}
