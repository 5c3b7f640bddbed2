/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a preset image, a name field
 * and OK and Cancel buttons. A click on either button goes through onClick to onOkClicked or
 * onCancelClicked. Each of these reports the button, its ButtonType and the current text of
 * nameEdit to the single registered DialogActionListener. The constructor inflates the layout and
 * binds the views before any setter can run, and the setters depend on this because they touch
 * those views. The setters return the dialog, so they can be chained after create.
 */
package com.garviza.video.plugin.c314.preset;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;

public class PspNameDialog extends Dialog implements View.OnClickListener{
    public interface DialogActionListener {
        /**
         * The last argument carries the text typed in nameEdit.
         */
        void onDialogAction(PspNameDialog dialog, View v, PspNameDialog.ButtonType buttonType, String name);
    }

    /**
     * 确定、取消
     */
    public enum ButtonType {
        OK,
        CANCEL
    }

    private DialogActionListener listener;

    RoundImageView pspImage;
    EditText nameEdit;
    TextView messageView;
    TextView okButton;
    TextView cancelButton;

    public PspNameDialog(@NonNull Context context) {
        super(context,R.style.common_dialog_style);
        // The layout is inflated without a parent. setContentView then gives it full width and
        // lets its height wrap its content.
        View mView = getLayoutInflater().inflate(R.layout.set_psp_dialog_layout,null);
        setContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindViews(mView);
        // The window's default background is replaced with a transparent one, so only the inflated
        // layout is drawn. The width and gravity set below stretch the window across the screen
        // and place it at the bottom.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

    }

    private void bindViews(View view) {
        pspImage = view.findViewById(R.id.img_psp_dialog);
        nameEdit = view.findViewById(R.id.et_psp_name);
        messageView = view.findViewById(R.id.velravik_info_dialog_message);
        // The buttons are found through the dialog's own findViewById rather than through view.
        // This works only because setContentView has already run, so bindViews must stay after it
        // in the constructor.
        cancelButton=findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton=findViewById(R.id.velravik_info_dialog_ok_btn);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }
    /**
     * The name is passed as typed, and it may be empty. Nothing happens if no listener is set. The
     * dialog does not dismiss itself here, so closing it is up to the listener.
     */
    void onOkClicked() {
        if (listener != null) {
            listener.onDialogAction(this, okButton, ButtonType.OK, nameEdit.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id, and an id other than the two button ids is ignored.
        int viewId = v.getId();
        if (viewId == R.id.velravik_info_dialog_ok_btn) {
            onOkClicked();

        } else if (viewId == R.id.velravik_info_dialog_cancel_btn) {
            onCancelClicked();

        }
    }
    public static PspNameDialog create(Context context) {
        return new PspNameDialog(context);
    }
    public PspNameDialog setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }
    public PspNameDialog setImage(int resouceId) {
        pspImage.setImageResource(resouceId);
        return this;
    }
    public PspNameDialog setImagePath(String imagePath) {
        com.bumptech.glide.Glide.with(VelravikApplication.getInstance()).asBitmap().load("file://" + imagePath).into(new PspImageTarget(this));
        return this;
    }
    /**
     * Cancel also passes the current name text, so the listener sees the same arguments for both
     * buttons.
     */
    void onCancelClicked() {
        if (listener != null) {
            listener.onDialogAction(this, cancelButton, ButtonType.CANCEL,nameEdit.getText().toString());
        }
    }
    public PspNameDialog setCancelVisible(boolean visible) {
        // GONE also removes the button's space from the layout, which INVISIBLE would keep.
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
