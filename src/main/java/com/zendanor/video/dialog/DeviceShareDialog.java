package com.zendanor.video.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * Tells about the device's sharing with texts given at run time; an empty cancel text leaves only
 * the OK button.
 */
public class DeviceShareDialog extends TipDialog {

    public DeviceShareDialog(Context context) {
        super(context);
    }

    public static DeviceShareDialog create(Context context) {
        return new DeviceShareDialog(context);
    }

    @Override
    public DeviceShareDialog setOnDialogClickListener(OnButtonClickListener listener) {
        super.setOnDialogClickListener(listener);
        return this;
    }

    public void setContent(String title, String cancelText, String okText) {
        messageView.setText(title);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        okButton.setText(okText);
    }
}
