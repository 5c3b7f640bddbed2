package com.garviza.video.plugin.playback;

import android.text.TextUtils;
import android.view.View;

import com.zendanor.video.dialog.TipDialog;

/**
 * Any button closes the share dialog; the cancel button, when the dialog has one, also leaves the
 * page.
 */
class DeviceShareDialogListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment2 fragment;
    final String cancelText;

    DeviceShareDialogListener(SpecialVideoFragment2 fragment, String cancelText) {
        this.fragment = fragment;
        this.cancelText = cancelText;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        dialog.dismiss();
        if (buttonType == TipDialog.ButtonType.CANCEL && !TextUtils.isEmpty(cancelText)) {
            fragment.finishActivity();
        }
    }
}
