package com.zendanor.video.util;

import com.garviza.foundation.masking.StringMasker;

/**
 * Shows another user's account masked: the name part of an e-mail address is masked and its
 * domain kept; any other account is masked whole.
 */
public class AccountNameFormatter {

    public static String format(String account) {
        if (account == null) {
            return "";
        }
        int at = account.indexOf('@');
        return at > 0 ? StringMasker.mask(account.substring(0, at)) + account.substring(at) : StringMasker.mask(account);
    }
}
