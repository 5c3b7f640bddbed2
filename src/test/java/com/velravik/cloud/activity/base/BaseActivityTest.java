package com.velravik.cloud.activity.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velravik.cloud.dialog.LoadingDialog;
import com.zendanor.video.util.ActivityUtil;
import com.zendanor.video.util.ExitUtil;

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
        assertTrue(dialog == LoadingDialog.getCurrent());

        activity.dismissLoading();
        assertFalse(dialog.isShowing());
        assertNull(LoadingDialog.getCurrent());
    }

    @Test
    public void exitClosesEveryOpenScreen() {
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseActivity second = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertTrue(ActivityUtil.isActivityExist(BaseActivity.class));

        ExitUtil.exit();
        assertTrue(first.isFinishing() && second.isFinishing());
        assertFalse(ActivityUtil.isActivityExist(BaseActivity.class));
    }
}
