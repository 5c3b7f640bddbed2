/*
 * Public int codes and string keys, with no state or methods. Code that uses the same constant
 * always gets the same value.
 */
package com.zendanor.video.core.data;

public class ParamConstants {
    /**
     * Request codes run from 10001 to 10003 and scan codes from 1001 to 1003, so the two groups
     * cannot collide.
     */
    public static final int CODE_REQUEST_START = 10001;
    public static final int CODE_REQUEST_END = 10002;
    public static final int CODE_REQUEST_CANCEL = 10003;
    public static final int CODE_SCAN_START = 1001;
    public static final int CODE_SCAN_STOP = 1002;
    public static final int CODE_SCAN_RESULT = 1003;

    public static final String DEVICE_ID = "device_id";
    public static final String DATA_TYPE = "data_type";
    public static final String TIMESTAMP = "timestamp";
    public static final String PUSH_MSG = "push_msg";
    public static final String CONNECTION_MODE = "connection_mode";
    public static final String WIFI_INFO = "wifi_info";

    /**
     * Holds the same string as DEVICE_ID. The other _EXTRA names match their plain twins the same
     * way (DATA_TYPE, SCAN_TYPE, TIMESTAMP, PUSH_MSG), so either name reads or writes the same
     * key.
     */
    public static final String DEVICE_ID_EXTRA = "device_id";
    public static final String SCAN_TYPE_EXTRA = "scan_type";
    public static final String DATA_TYPE_EXTRA = "data_type";
    public static final String SCAN_TYPE = "scan_type";
    public static final String OWNER_NAME = "owner_name";
    public static final String FROM_LIST = "from_list";
    public static final String CHANNEL = "channel";
    public static final String FILE_PATH = "file_path";
    public static final String IS_CONFIRM_PWD = "is_confirm_pwd";

    public static final String TIMESTAMP_EXTRA = "timestamp";
    public static final String PUSH_MSG_EXTRA = "push_msg";

    public static final String HEIGHT = "height";
    public static final String FRAGMENT_FROM = "fragment_from";
    public static final String CLOUD_OPEN = "cloud_open";
    public static final String PASSWORD = "password";
    public static final String PASSWORD_HELP = "password_help";
    public static final String RESET_TYPE = "reset_type";
    public static final String CHECK_PWD_TYPE = "check_pwd_type";
    public static final String DEVICE_INFOS = "device_infos";
}
