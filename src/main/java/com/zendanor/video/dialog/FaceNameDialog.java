package com.zendanor.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garviza.video.plugin.R;

/**
 * Asks for the name of a face seen: OK with the name entered, cancel, or the tip that picks a face
 * user the device already knows. The listener decides when to dismiss.
 */
public class FaceNameDialog extends Dialog implements View.OnClickListener {

    public interface OnActionListener {
        void onAction(FaceNameDialog dialog, View view, Action action, String faceName);
    }

    public enum Action {
        OK,
        CANCEL,
        TIP
    }

    private OnActionListener listener;
    final EditText nameInput;

    public FaceNameDialog(Context context) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.face_name_dialog);
        nameInput = findViewById(R.id.face_name_input);
        for (int id : new int[]{R.id.face_name_ok, R.id.face_name_cancel, R.id.face_name_tip}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public static FaceNameDialog create(Context context) {
        return new FaceNameDialog(context);
    }

    public FaceNameDialog setOnActionListener(OnActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        Action action = v.getId() == R.id.face_name_ok ? Action.OK : v.getId() == R.id.face_name_tip ? Action.TIP : Action.CANCEL;
        if (listener != null) {
            listener.onAction(this, v, action, nameInput.getText().toString());
        } else {
            dismiss();
        }
    }
}
