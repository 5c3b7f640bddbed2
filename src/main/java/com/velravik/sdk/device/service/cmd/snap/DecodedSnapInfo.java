package com.velravik.sdk.device.service.cmd.snap;

/**
 * What DecodeSnap reads out of a downloaded cloud snapshot: the frame, its clock and whether it is
 * a key frame.
 */
public class DecodedSnapInfo {
    public byte[] snap_data;
    public long clock_realtime;
    public boolean is_key_frame;
}
