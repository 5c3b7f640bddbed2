/*
 * Renames a preset from its row's menu. The menu closes, and the name dialog opens with the
 * preset's stored picture, or a default one, and its current name. The dialog's listener reports
 * the new name as a rename, with the same picture path.
 */
package com.garviza.video.plugin.c314.preset;

import android.view.View;

import com.garviza.video.plugin.R;
import com.velravik.sdk.device.bean.Psp_PspInfo;

import java.io.File;

/**
 * The menu's rename: the name dialog, with the preset's picture and name.
 */
class RenameClickListener implements View.OnClickListener {
    final PspRecyclerAdapter adapter;
    final int position;
    final Psp_PspInfo pspInfo;

    RenameClickListener(PspRecyclerAdapter adapter, int position, Psp_PspInfo pspInfo) {
        this.adapter = adapter;
        this.position = position;
        this.pspInfo = pspInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();
        String path = adapter.getPspImagePath(String.valueOf(pspInfo.getPsp_id()));
        PspNameDialog dialog = PspNameDialog.create(v.getContext())
                .setListener(new PspNameDialogListener(adapter, position, pspInfo, path, true));
        // The path may be null or point to a file that has not been downloaded yet; in either case
        // the default picture is shown.
        if (path != null && new File(path).isFile()) {
            dialog.setImagePath(path);
        } else {
            dialog.setImage(R.drawable.psp_default);
        }
        dialog.nameEdit.setText(pspInfo.getPsp_name());
        dialog.show();
    }
}
