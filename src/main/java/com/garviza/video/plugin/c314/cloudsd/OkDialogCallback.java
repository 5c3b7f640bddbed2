/*
 * Answers the clear-records dialog: OK makes the fragment's presenter clear the records, and any
 * button dismisses the dialog.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import com.zendanor.video.dialog.TipDialog;

class OkDialogCallback implements TipDialog.OnButtonClickListener {

        final DialogOwner owner;

        OkDialogCallback(DialogOwner owner) {
            this.owner = owner;
        }

        @Override
        public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
            if (buttonType == TipDialog.ButtonType.OK) {
                owner.fragment.presenter.clearRecords();
            }
            dialog.dismiss();
        }
    }
