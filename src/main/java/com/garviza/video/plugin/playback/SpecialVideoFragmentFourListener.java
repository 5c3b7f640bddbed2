package com.garviza.video.plugin.playback;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class SpecialVideoFragmentFourListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment fragment;

    SpecialVideoFragmentFourListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        // OK starts SpecialVideoFourActivity from the fragment's context. Other buttons only close
        // the dialog.
        if (buttonType == TipDialog.ButtonType.OK) {
            SpecialVideoFourActivity.start(fragment.context);
        }
        dialog.dismiss();
    }
}
