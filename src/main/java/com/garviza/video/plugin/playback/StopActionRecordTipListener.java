package com.garviza.video.plugin.playback;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

/**
 * OK on the warning that stopping breaks the recording stops the live video (and with it the
 * recording); any button closes the warning.
 */
class StopActionRecordTipListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment2 fragment;

    StopActionRecordTipListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK && fragment.playerPresenter != null) {
            fragment.playerPresenter.stopPlay(true);
        }
        dialog.dismiss();
    }
}
