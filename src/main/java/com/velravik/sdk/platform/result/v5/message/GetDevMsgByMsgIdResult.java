package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.v3.PushMsg;

import java.util.List;

/**
 * The messages of a device that carry the asked message id.
 */
public class GetDevMsgByMsgIdResult extends BaseResponse {

    List<PushMsg> msgs;

    public List<PushMsg> getMsgs() {
        return msgs;
    }

    @Override
    public String toString() {
        return "GetDevMsgByMsgIdResult{code=" + code + ", msgs=" + (msgs == null ? null : msgs.size()) + "}";
    }
}
