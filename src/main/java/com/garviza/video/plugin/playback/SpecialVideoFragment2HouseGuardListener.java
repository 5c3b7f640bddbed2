/*
 * Button handler for the house guard prompt: OK opens the house guard settings. Every button, OK
 * included, dismisses the dialog afterwards, so cancelling simply closes it.
 */
package com.garviza.video.plugin.playback;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class SpecialVideoFragment2HouseGuardListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment2 fragment;

    SpecialVideoFragment2HouseGuardListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        if (buttonType == TipDialog.ButtonType.OK) {
            fragment.openHouseGuardSetting();
        }
        dialog.dismiss();
    }
}
