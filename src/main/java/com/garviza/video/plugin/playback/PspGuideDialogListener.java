package com.garviza.video.plugin.playback;

import com.garviza.video.plugin.c314.dialog.PspGuideDialog;

/**
 * The preset guide closes on its button; the next tap on presets opens the pane.
 */
class PspGuideDialogListener implements PspGuideDialog.OnDialogClickListener {
    final SpecialVideoFragment2 fragment;

    PspGuideDialogListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(PspGuideDialog dialog) {
        dialog.dismiss();
    }
}
