/*
 * Builds a message dialog from its layout, wires both buttons to onClick, and offers chained
 * setters that return the dialog so calls can be strung before show(). A click is classed OK or
 * CANCEL by the view's id and passed to the listener, which then owns dismissal; with no listener
 * set, any click just dismisses.
 */
package com.zendanor.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * Message dialog with an OK and a cancel button. A click is reported to the listener, which decides
 * when to dismiss; without a listener the click only dismisses.
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onButtonClick(TipDialog dialog, View view, ButtonType buttonType);
    }

    public enum ButtonType {
        OK,
        CANCEL
    }

    private OnButtonClickListener listener;

    TextView messageView;
    TextView okButton;
    TextView cancelButton;

    public TipDialog(Context context) {
        super(context, R.style.common_dialog_style);
        // The content view must be set before the findViewById calls below, or they return null
        // and the setters would fail on it.
        setContentView(R.layout.tip_dialog_layout);
        messageView = findViewById(R.id.velravik_info_dialog_message);
        okButton = findViewById(R.id.velravik_info_dialog_ok_btn);
        cancelButton = findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public static TipDialog create(Context context) {
        return new TipDialog(context);
    }

    public TipDialog setMessage(int resId) {
        messageView.setText(resId);
        return this;
    }

    public TipDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public TipDialog setOkText(int resId) {
        okButton.setText(resId);
        return this;
    }

    public TipDialog setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TipDialog setOnDialogClickListener(OnButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the OK button's id maps to OK; the cancel button, or any other view this listener
        // were attached to, reads as CANCEL.
        ButtonType buttonType = v.getId() == R.id.velravik_info_dialog_ok_btn ? ButtonType.OK : ButtonType.CANCEL;
        if (listener != null) {
            // The dialog stays open here unless the listener calls dismiss on the dialog it is
            // passed.
            listener.onButtonClick(this, v, buttonType);
        } else {
            dismiss();
        }
    }
}
