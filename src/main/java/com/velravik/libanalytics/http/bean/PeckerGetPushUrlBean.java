/*
 * Holds the push-url request body as write-only fields: cmd, request_id and a nested window whose
 * start and end can also be read back. The outer class has no getters, so its values leave only
 * through reflective serialization such as Gson's, which uses the field names as keys.
 */
package com.velravik.libanalytics.http.bean;

/**
 * JSON body of the push-url request.
 */
public class PeckerGetPushUrlBean {
    private String cmd;
    private int request_id;
    /**
     * Nested under the key body when serialized.
     */
    private BodyBean body;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The time window of the logs to upload, in seconds.
     */
    public static class BodyBean {
        private String pecker_type;
        private long pecker_start;
        private long pecker_end;

        public void setPecker_type(String pecker_type) {
            this.pecker_type = pecker_type;
        }

        public long getPecker_start() {
            return pecker_start;
        }

        public void setPecker_start(long pecker_start) {
            this.pecker_start = pecker_start;
        }

        public long getPecker_end() {
            return pecker_end;
        }

        public void setPecker_end(long pecker_end) {
            this.pecker_end = pecker_end;
        }
    }
}
