/*
 * Full-width dialog pinned to the bottom of the screen that asks the user to tick a checkbox
 * before OK can be used. The constructor inflates the layout, styles the window and wires the
 * views through initViews. onClick either forwards OK or Cancel to the Listener or toggles the
 * checkbox. The checkbox state lives in the icon's tag and drives OK's colour, checked flag and
 * clickability. The notice text is a fixed sentence followed by two link spans that open the terms
 * and privacy screens.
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
import android.widget.ImageView;
import android.widget.TextView;

import app.VelravikApplication;

import com.garviza.video.plugin.R;

public class PrivacyAlarmDialog extends Dialog implements OnClickListener {

    public enum Choice {
        OK,
        CANCEL
    }

    /**
     * Called for both buttons; the dialog never dismisses itself, so the listener decides whether
     * to close it.
     */
    public interface Listener {
        void onChoice(PrivacyAlarmDialog dialog, View view, Choice choice);
    }

    CheckedTextView cancelButton;
    CheckedTextView okButton;
    private TextView titleView;
    private TextView contentView;
    private Listener listener;
    private TextView privacyView;
    private ImageView checkIcon;
    /**
     * Needed for colours, strings and link spans; it must be assigned before initViews runs, as
     * the constructor does.
     */
    Context context;

    public PrivacyAlarmDialog(Context context) {
        super(context, R.style.common_dialog_style);
        this.context = context;
        LayoutInflater inflater = getLayoutInflater();
        View parent = inflater.inflate(R.layout.privacy_alarm_popup, null);
        this.setContentView(parent, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        // Must follow setContentView: initViews finds the buttons and the checkbox through the
        // dialog's own findViewById, which searches the content set above.
        initViews(parent);
        setCanceledOnTouchOutside(false);
    }

    public static PrivacyAlarmDialog create(Context context) {
        return new PrivacyAlarmDialog(context);
    }

    /**
     * A null title keeps the layout's default title text.
     */
    public static PrivacyAlarmDialog createWithTitle(Context context, String title) {
        PrivacyAlarmDialog tosDialog = new PrivacyAlarmDialog(context);
        tosDialog.setTitleText(title);
        return tosDialog;
    }

    public PrivacyAlarmDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public PrivacyAlarmDialog setTitleRes(int titleRes) {
        if (titleView != null) {
            titleView.setText(titleRes);
        }
        return this;
    }

    public PrivacyAlarmDialog setTitleText(String title) {
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        return this;
    }

    public PrivacyAlarmDialog setContent(int contentRes) {
        if (contentView != null) {
            contentView.setText(contentRes);
        }
        return this;
    }


    /**
     * Both notify methods do nothing when no listener is set, and they pass the matching button as
     * the view.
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
        if (v.getId() == R.id.velravik_info_dialog_ok_btn) {
            notifyOk();
        } else if (v.getId() == R.id.velravik_info_dialog_cancel_btn) {

            notifyCancel();
        } else if (v.getId() == R.id.img_checkbox_agree) {
            // the tag holds the checkbox state: 1 checked, 0 unchecked
            if ((int) checkIcon.getTag() == 1) {
                // Unticking: OK is marked checked, greyed with the third text colour and made
                // unclickable, so taps on it are ignored until the box is ticked again.
                checkIcon.setImageResource(R.drawable.ic_check_off);
                checkIcon.setTag(0);
                okButton.setChecked(true);
                okButton.setTextColor(context.getResources().getColor(R.color.main_text_third_color_dark));
                okButton.setClickable(false);
            } else {
                // Ticking: the tag flips to 1 so the next tap takes the other branch, and OK gets
                // the night or day accent colour and becomes clickable.
                checkIcon.setImageResource(R.drawable.ic_check_on);
                checkIcon.setTag(1);

                // The mode comes from the application's configuration, not from this dialog's
                // context.
                if (isDarkMode()) {
                    okButton.setTextColor(context.getResources().getColor(R.color.main_bg_ok_color_dark));
                } else {
                    okButton.setTextColor(context.getResources().getColor(R.color.main_bg_ok_color_light));
                }

                okButton.setChecked(false);
                okButton.setClickable(true);


            }

        }
    }

    /**
     * The text views are found through the inflated root, while the buttons and the checkbox are
     * found through the dialog. Both work because the root is already the content view.
     */
    private void initViews(View v) {
        titleView = v.findViewById(R.id.velravik_setting_alarm_popup_title);
        contentView = v.findViewById(R.id.tv_privacy_content);
        privacyView = v.findViewById(R.id.tv_privacy);
        cancelButton = findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton = findViewById(R.id.velravik_info_dialog_ok_btn);
        checkIcon = findViewById(R.id.img_checkbox_agree);

        checkIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Starting at 0 means unticked; onClick casts this tag to int, so it must be set before
        // any tap can arrive.
        checkIcon.setTag(0);
        // setOnClickListener made OK clickable; like the layout's grey, that waits for the tick.
        okButton.setClickable(false);
        // setText must come before the appends; calling it afterwards would drop the links.
        privacyView.setText(R.string.garviza_term_service_agree);


        String privacyText = context.getString(R.string.garviza_privacy);
        String agreementText = context.getString(R.string.garviza_user_agreement);
        String alreadyReadText = context.getString(R.string.already_read);
        SpannableString privacySpan = new SpannableString(privacyText);
        SpannableString termSpan = new SpannableString(agreementText);

        // Each span covers its whole string, so the entire word is tappable.
        privacySpan.setSpan(new PrivacyLinkSpan(context), 0, privacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termSpan.setSpan(new TermServiceLinkSpan(context), 0, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // On screen: the terms link, then the already-read text, then the privacy link.
        privacyView.append(termSpan);
        privacyView.append(alreadyReadText);
        privacyView.append(privacySpan);
        // Without LinkMovementMethod the ClickableSpans are drawn but ignore taps.
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());


    }

    // night mode flag of the application's current configuration
    public static boolean isDarkMode() {
        // Masking uiMode keeps only the night bits; UI_MODE_NIGHT_YES gives true, and NIGHT_NO or
        // an undefined mode gives false.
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
