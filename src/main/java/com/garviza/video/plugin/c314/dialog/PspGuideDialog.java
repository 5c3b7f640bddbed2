/*
 * Builds a preset guide dialog in the common dialog style from a fixed layout. The chained setters
 * fill the title, picture, text and button of the already inflated layout and return the dialog,
 * so create, the setters and show can run in one expression. The single button either hands the
 * dialog to the listener or, when none is set, dismisses it.
 */
package com.garviza.video.plugin.c314.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * First-use guide of the presets: a title, a picture, a text and one button. The button reports to
 * the listener, which decides when to dismiss; without a listener it dismisses.
 */
public class PspGuideDialog extends Dialog implements View.OnClickListener {

    public interface OnDialogClickListener {
        void onClick(PspGuideDialog dialog);
    }

    private OnDialogClickListener listener;

    public PspGuideDialog(Context context) {
        super(context, R.style.common_dialog_style);
        // The content has to be set before the findViewById calls, or they would find nothing.
        setContentView(R.layout.psp_guide_dialog_layout);
        findViewById(R.id.psp_guide_button).setOnClickListener(this);
    }

    public static PspGuideDialog create(Context context) {
        return new PspGuideDialog(context);
    }

    public PspGuideDialog setCancelEnable(boolean cancelable) {
        // With false, the back key no longer closes the dialog.
        setCancelable(cancelable);
        return this;
    }

    public PspGuideDialog setImage(int resId) {
        ((ImageView) findViewById(R.id.psp_guide_image)).setImageResource(resId);
        return this;
    }

    public PspGuideDialog setButtonText(int resId) {
        ((TextView) findViewById(R.id.psp_guide_button)).setText(resId);
        return this;
    }

    public PspGuideDialog setDetail(int resId) {
        ((TextView) findViewById(R.id.psp_guide_detail)).setText(resId);
        return this;
    }

    public PspGuideDialog setTitleText(int resId) {
        ((TextView) findViewById(R.id.psp_guide_title)).setText(resId);
        return this;
    }

    public PspGuideDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The listener then owns dismissal: unless it calls dismiss, the dialog stays open.
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
