/*
 * Checks that BaseActivity keeps a single LoadingDialog. A second showLoading reuses the dialog
 * already showing, and dismissLoading hides it and clears LoadingDialog.getCurrent().
 */
package com.velravik.cloud.activity.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velravik.cloud.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void loadingShowsOneDialogUntilDismissed() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.showLoading();
        LoadingDialog dialog = LoadingDialog.getCurrent();
        assertTrue(dialog.isShowing());
        activity.showLoading();
        // This compares identity, not equality: the second call must leave the very same dialog as
        // the current one.
        assertTrue(dialog == LoadingDialog.getCurrent());

        activity.dismissLoading();
        assertFalse(dialog.isShowing());
        assertNull(LoadingDialog.getCurrent());
    }
}
