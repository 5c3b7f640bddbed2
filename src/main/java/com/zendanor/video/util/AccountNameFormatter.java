package com.zendanor.video.util;

/**
 * Shows another user's account masked: of the name, or of an e-mail address's part before the
 * '@', only the first and the last character stay ("bob@example.com" gives "b*b@example.com").
 */
public class AccountNameFormatter {

    public static String format(String account) {
        if (account == null || account.isEmpty()) {
            return "";
        }
        int end = account.indexOf('@') > 0 ? account.indexOf('@') : account.length();
        StringBuilder masked = new StringBuilder(account);
        for (int i = 1; i < end - 1; i++) {
            masked.setCharAt(i, '*');
        }
        return masked.toString();
    }
}
