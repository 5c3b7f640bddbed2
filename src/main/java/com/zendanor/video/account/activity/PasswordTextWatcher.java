package com.zendanor.video.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the next button once a password is typed and an account is there too.
 */
class PasswordTextWatcher implements TextWatcher {
    final BindAccActivity activity;

    PasswordTextWatcher(BindAccActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable password) {
        activity.btnCommit.setEnabled(password.length() > 0 && activity.edtAcc.length() > 0);
    }
}
