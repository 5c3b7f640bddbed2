package com.velravik.cloud.dialog;

import android.app.Dialog;
import android.content.Context;

import com.garviza.video.plugin.R;

/**
 * The one loading spinner of the screens. obtain hands out the current dialog while it belongs to
 * the same screen, otherwise a new one; a dismissed dialog is no longer current.
 */
public class LoadingDialog extends Dialog {

    private static LoadingDialog current;

    private final Context owner;

    private LoadingDialog(Context context) {
        super(context, R.style.common_dialog_style);
        owner = context;
        setContentView(R.layout.loading_dialog_layout);
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog obtain(Context context) {
        if (current == null || current.owner != context) {
            current = new LoadingDialog(context);
        }
        return current;
    }

    public static LoadingDialog getCurrent() {
        return current;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (current == this) {
            current = null;
        }
    }
}
