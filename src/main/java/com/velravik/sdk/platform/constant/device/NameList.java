package com.velravik.sdk.platform.constant.device;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a comma-separated list of constant names, in any case, as the platform sends them.
 */
class NameList {

    /**
     * Unknown names are skipped; null gives an empty list.
     */
    static <E extends Enum<E>> List<E> parse(Class<E> type, String names) {
        List<E> values = new ArrayList<>();
        if (names == null) {
            return values;
        }
        for (String name : names.split(",")) {
            for (E value : type.getEnumConstants()) {
                if (value.name().equalsIgnoreCase(name.trim())) {
                    values.add(value);
                }
            }
        }
        return values;
    }
}
