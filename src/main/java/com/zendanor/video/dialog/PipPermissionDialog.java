package com.zendanor.video.dialog;

import android.content.Context;

/**
 * Asks for a permission that only the system settings can grant: a message, "go to settings" and
 * "not now".
 */
public class PipPermissionDialog extends TipDialog {

    public PipPermissionDialog(Context context) {
        super(context);
    }

    public static PipPermissionDialog create(Context context) {
        return new PipPermissionDialog(context);
    }

    @Override
    public PipPermissionDialog setMessage(int resId) {
        super.setMessage(resId);
        return this;
    }

    @Override
    public PipPermissionDialog setOkText(int resId) {
        super.setOkText(resId);
        return this;
    }

    public PipPermissionDialog setCancelText(int resId) {
        cancelButton.setText(resId);
        return this;
    }

    @Override
    public PipPermissionDialog setOnDialogClickListener(OnButtonClickListener listener) {
        super.setOnDialogClickListener(listener);
        return this;
    }
}
