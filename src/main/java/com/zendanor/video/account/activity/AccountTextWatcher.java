package com.zendanor.video.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the next button once an account is typed and a password is there too.
 */
class AccountTextWatcher implements TextWatcher {
    final BindAccActivity activity;

    AccountTextWatcher(BindAccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable account) {
        activity.btnCommit.setEnabled(account.length() > 0 && activity.edtPwd.length() > 0);
    }
}
