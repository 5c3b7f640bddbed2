package com.garviza.video.plugin.playback;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class SpecialVideoFragmentFourListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment2 fragment;

    SpecialVideoFragmentFourListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        // OK opens the same-screen view of the cameras. Other buttons only close the dialog.
        if (buttonType == TipDialog.ButtonType.OK) {
            fragment.doClickMultiScreen();
        }
        dialog.dismiss();
    }
}
