package com.garviza.foundation.masking;

/**
 * Masks ids and other private values before they are logged: the first two and the last two
 * characters stay, the rest become '*'. Values of four characters or fewer are masked whole.
 */
public final class StringMasker {

    private StringMasker() {
    }

    public static String mask(String raw) {
        if (raw == null) {
            return "null";
        }
        int length = raw.length();
        if (length <= 4) {
            return repeat(length);
        }
        return raw.substring(0, 2) + repeat(length - 4) + raw.substring(length - 2);
    }

    private static String repeat(int count) {
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.append('*');
        }
        return builder.toString();
    }
}
