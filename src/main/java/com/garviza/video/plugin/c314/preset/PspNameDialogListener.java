package com.garviza.video.plugin.c314.preset;

import android.view.View;

import com.velravik.sdk.device.bean.Psp_PspInfo;

/**
 * Names a new preset, or renames one: OK with a name reports the preset under that name to the
 * list's listener and closes the dialog; OK without a name leaves the dialog open, with its message
 * asking for one. Cancel closes it.
 */
public class PspNameDialogListener implements PspNameDialog.DialogActionListener {
    final PspRecyclerAdapter adapter;
    final int position;
    final Psp_PspInfo pspInfo;
    final String imagePath;
    final boolean isRename;

    public PspNameDialogListener(PspRecyclerAdapter adapter, int position, Psp_PspInfo pspInfo, String imagePath, boolean isRename) {
        this.adapter = adapter;
        this.position = position;
        this.pspInfo = pspInfo;
        this.imagePath = imagePath;
        this.isRename = isRename;
    }

    @Override
    public void onDialogAction(PspNameDialog dialog, View v, PspNameDialog.ButtonType buttonType, String name) {
        if (buttonType == PspNameDialog.ButtonType.OK) {
            if (name.trim().isEmpty()) {
                return;
            }
            adapter.itemListener.onPspInfoChanged(position, new Psp_PspInfo(pspInfo.getPsp_id(), name.trim(), true),
                    false, false, isRename, imagePath);
        }
        dialog.dismiss();
    }
}
