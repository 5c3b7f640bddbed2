package com.velravik.sdk.platform.base;

/**
 * The frame of every platform answer: code 0 is success, any other code an error that msg
 * describes; count is the number of items of a list answer.
 */
public class BaseResponse {

    public int code;
    public String msg;
    public int count;
    public int request_id;
}
