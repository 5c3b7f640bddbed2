/*
 * Adds a title line to the permission dialog and re-declares each chained setter so it returns
 * this subclass, letting a chain that starts with create still reach setTitleText.
 */
package com.zendanor.video.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * Tells of a missed video call, with a title over the message.
 */
public class VoipCallDialog extends PipPermissionDialog {

    public VoipCallDialog(Context context) {
        super(context);
    }

    public static VoipCallDialog create(Context context) {
        return new VoipCallDialog(context);
    }

    public VoipCallDialog setTitleText(int resId) {
        // The title view is looked up on each call; setting a title also makes it visible, and
        // nothing here hides it again.
        TextView title = findViewById(R.id.velravik_info_dialog_title);
        title.setText(resId);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public VoipCallDialog setMessage(int resId) {
        super.setMessage(resId);
        return this;
    }

    @Override
    public VoipCallDialog setOkText(int resId) {
        super.setOkText(resId);
        return this;
    }

    @Override
    public VoipCallDialog setCancelText(int resId) {
        super.setCancelText(resId);
        return this;
    }

    @Override
    public VoipCallDialog setOnDialogClickListener(OnButtonClickListener listener) {
        super.setOnDialogClickListener(listener);
        return this;
    }
}
