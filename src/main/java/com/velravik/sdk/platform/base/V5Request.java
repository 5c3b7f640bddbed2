package com.velravik.sdk.platform.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request whose body is a plain map of named values.
 */
public class V5Request extends V5BaseRequest {

    public final Map<String, Object> body = new LinkedHashMap<>();

    public V5Request(String cmd, int id) {
        super(cmd, id);
    }

    public V5Request put(String name, Object value) {
        body.put(name, value);
        return this;
    }
}
