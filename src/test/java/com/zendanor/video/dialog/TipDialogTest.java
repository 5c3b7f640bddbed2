/*
 * Robolectric tests of TipDialog's OK and cancel buttons. With a listener set, each click reports
 * its button type, and the dialog stays open unless the listener dismisses it. With no listener,
 * an OK click dismisses the dialog, and the cancel button can be hidden.
 */
package com.zendanor.video.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garviza.video.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void buttonsCallBackTheListenerWhichDismisses() {
        // A one-element array lets the lambda record the last clicked type, because a captured
        // local must be effectively final.
        TipDialog.ButtonType[] clicked = new TipDialog.ButtonType[1];
        TipDialog dialog = TipDialog.create(activity).setMessage(R.string.app_name)
                .setOnDialogClickListener((d, view, buttonType) -> {
                    clicked[0] = buttonType;
                    if (buttonType == TipDialog.ButtonType.OK) {
                        d.dismiss();
                    }
                });
        dialog.show();

        dialog.findViewById(R.id.velravik_info_dialog_cancel_btn).performClick();
        assertSame(TipDialog.ButtonType.CANCEL, clicked[0]);
        // Still showing: this listener dismisses only on OK, so the cancel click did not close the
        // dialog by itself.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        assertSame(TipDialog.ButtonType.OK, clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutListenerAClickDismissesAndCancelCanBeHidden() {
        // No click listener is set here, so the dialog's own handling of the OK click must do the
        // dismissing asserted below.
        TipDialog dialog = TipDialog.create(activity).setOkText(R.string.app_name).setCancelVisible(false);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.velravik_info_dialog_cancel_btn).getVisibility());

        dialog.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
