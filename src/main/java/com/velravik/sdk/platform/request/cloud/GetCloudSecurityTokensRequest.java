/*
 * Builds the body of a GetCloudSecurityTokens call: the constructor names the action through
 * V5BaseRequest and puts the one given channel Request into Body.requests, together with the
 * need_sign flag.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for signed access to the recordings of channels around a time.
 */
public class GetCloudSecurityTokensRequest extends V5BaseRequest {

    /**
     * Final and made with the object, so the constructor can fill it at once.
     */
    public final Body body = new Body();

    public GetCloudSecurityTokensRequest(int id, Request request, boolean needSign) {
        super("GetCloudSecurityTokens", id);
        body.requests.add(request);
        body.need_sign = needSign;
    }

    public static class Body {

        /**
         * The constructor adds one entry here.
         */
        final List<Request> requests = new ArrayList<>();
        boolean need_sign;
    }

    /**
     * One channel: how many tokens, around which time.
     */
    public static class Request {

        /**
         * num is how many tokens to get, and cur_time is the time around which they are asked.
         */
        int num;
        long cur_time;
        int chan_no;
        String device_id;

        public void setNum(int num) {
            this.num = num;
        }

        public void setCur_time(long cur_time) {
            this.cur_time = cur_time;
        }

        public void setChan_no(int chan_no) {
            this.chan_no = chan_no;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }
    }
}
