/*
 * Handles the delete-message confirmation dialog. Only OK deletes, passing the tag, message and
 * index captured at construction to the fragment, and every button dismisses the dialog.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.dialog.TipDialog;

class ConfirmMsgCallback implements TipDialog.OnButtonClickListener {

        final DialogOwner owner;

        final String tag;

        final PushMsg msg;

        /**
         * Position of the message, handed to deleteMessage along with the tag and message.
         */
        final int index;

        ConfirmMsgCallback(DialogOwner owner, String tag, PushMsg msg, int index) {
            this.owner = owner;
            this.tag = tag;
            this.msg = msg;
            this.index = index;
        }

        @Override
        public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
            if (buttonType == TipDialog.ButtonType.OK) {
                owner.fragment.deleteMessage(tag, msg, index);
            }
            dialog.dismiss();
        }
    }
