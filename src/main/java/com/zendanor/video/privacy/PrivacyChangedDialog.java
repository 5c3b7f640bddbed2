/*
 * Full-width dialog pinned to the bottom of the screen that tells the user the terms have changed
 * and forwards OK or Cancel to a Listener. The constructor inflates the layout, styles the window
 * and calls initViews. initViews wires both buttons and builds the notice from a fixed tip
 * followed by the terms and privacy links. There is no checkbox, so OK works at once, and the
 * dialog never dismisses itself.
 */
package com.zendanor.video.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;

public class PrivacyChangedDialog extends Dialog implements OnClickListener {

    public enum Choice {
        OK,
        CANCEL
    }

    /**
     * Called for both buttons; closing the dialog is left to the listener.
     */
    public interface Listener {
        void onChoice(PrivacyChangedDialog dialog, View view, Choice choice);
    }

    private Listener listener;
    CheckedTextView cancelButton;
    CheckedTextView okButton;
    private TextView termsText;

    Context context;

    public PrivacyChangedDialog(Context context) {
        super(context, R.style.common_dialog_style);
        // Must be set before initViews, which reads strings from it and builds the link spans with
        // it.
        this.context = context;
        LayoutInflater inflater = getLayoutInflater();
        View parent = inflater.inflate(R.layout.privacy_changed_dialog, null);
        this.setContentView(parent, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width at the bottom of the screen, over the transparent window background set
        // above.
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        // The buttons are looked up through the dialog's findViewById, so this call must come
        // after setContentView.
        initViews(parent);
        setCanceledOnTouchOutside(false);
    }

    public static PrivacyChangedDialog create(Context context) {
        return new PrivacyChangedDialog(context);
    }

    public PrivacyChangedDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each notify method does nothing without a listener; the pressed button is passed as the
     * view.
     */
    void notifyCancel() {
        if (listener != null)
            listener.onChoice(this, cancelButton, Choice.CANCEL);
    }

    void notifyOk() {
        if (listener != null)
            listener.onChoice(this, okButton, Choice.OK);
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored.
        if (v.getId() == R.id.velravik_info_dialog_ok_btn) {
            notifyOk();
        } else if (v.getId() == R.id.velravik_info_dialog_cancel_btn) {

            notifyCancel();
        }
    }


    private void initViews(View v) {
        termsText = v.findViewById(R.id.tv_privacy);
        cancelButton = findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton = findViewById(R.id.velravik_info_dialog_ok_btn);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // setText comes before the appends so the links follow the tip rather than being replaced.
        termsText.setText(R.string.garviza_term_service_updated_tip);

        String privacyText = context.getString(R.string.garviza_privacy);
        String agreementText = context.getString(R.string.garviza_user_agreement);

        SpannableString privacySpan = new SpannableString(privacyText);
        SpannableString termSpan = new SpannableString(agreementText);

        privacySpan.setSpan(new PrivacyLinkSpan(context), 0, privacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termSpan.setSpan(new TermServiceLinkSpan(context), 0, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The result reads: tip, terms link, comma, privacy link.
        termsText.append(termSpan);
        termsText.append(", ");
        termsText.append(privacySpan);

        // Required for the spans to receive taps.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    // night mode flag of the application's current configuration
    public static boolean isDarkMode() {
        // Masking uiMode keeps only the night bits; only UI_MODE_NIGHT_YES yields true.
        int flag = VelravikApplication.getInstance().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (flag) {

            case Configuration.UI_MODE_NIGHT_NO:
                return false;
            case Configuration.UI_MODE_NIGHT_YES:

                return true;
            default:
                return false;
        }
    }

}
