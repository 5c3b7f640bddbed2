package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

/**
 * Signed access to the attachments of an alarm message: a file's address is
 * att_url_prefix + name + att_url_suffix + sign.
 */
public class MsgSecurityToken {

    String att_url_prefix;
    String att_url_suffix;
    List<SignInfo> att_info;

    public String getAtt_url_prefix() {
        return att_url_prefix;
    }

    public String getAtt_url_suffix() {
        return att_url_suffix;
    }

    public List<SignInfo> getAtt_info() {
        return att_info;
    }
}
