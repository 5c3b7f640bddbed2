package com.garviza.foundation.device;

/**
 * Turns a device id into a key that is safe as a file name and as a preference key: every
 * character other than a letter, a digit, '-' or '_' becomes '_'. A null id gives "".
 */
public final class DeviceIdConverter {

    private DeviceIdConverter() {
    }

    public static String convert(String deviceId) {
        if (deviceId == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(deviceId.length());
        for (int i = 0; i < deviceId.length(); i++) {
            char c = deviceId.charAt(i);
            boolean safe = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_';
            builder.append(safe ? c : '_');
        }
        return builder.toString();
    }

    /**
     * The device's identifier in the terms-of-service store; the same key as convert.
     */
    public static String toIdentifier(String deviceId) {
        return convert(deviceId);
    }
}
