package com.zendanor.video.core.cmd;

import com.google.gson.annotations.SerializedName;

/**
 * A command for the device's JSON channel. requestId travels in the packet header; transId in the
 * JSON, and the device's answer carries it back.
 */
public class JsonCmd {
    @SerializedName("trans_id")
    public int transId;
    public transient int requestId;
}
