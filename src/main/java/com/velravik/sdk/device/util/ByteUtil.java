package com.velravik.sdk.device.util;

/**
 * Hex dumps of packets for the logs.
 */
public class ByteUtil {

    /**
     * Two hex digits per byte, separated by spaces: {1, -1} gives "01 ff". null gives "null".
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (byte b : bytes) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
