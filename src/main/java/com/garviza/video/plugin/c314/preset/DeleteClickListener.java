/*
 * Deletes a preset from its row's popup menu: the click closes the menu and gives the preset and
 * its local picture path to the adapter's item listener, marked as a delete.
 */
package com.garviza.video.plugin.c314.preset;

import android.view.View;

import com.velravik.sdk.device.bean.Psp_PspInfo;

/**
 * The menu's delete: reports the preset as deleted to the list's listener.
 */
class DeleteClickListener implements View.OnClickListener {
    final PspRecyclerAdapter adapter;
    final int position;
    final Psp_PspInfo pspInfo;

    DeleteClickListener(PspRecyclerAdapter adapter, int position, Psp_PspInfo pspInfo) {
        this.adapter = adapter;
        this.position = position;
        this.pspInfo = pspInfo;
    }

    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();
        // Only the first flag is set here; the rename path sets the third flag instead.
        adapter.itemListener.onPspInfoChanged(position, pspInfo, true, false, false,
                adapter.getPspImagePath(String.valueOf(pspInfo.getPsp_id())));
    }
}
