package com.zendanor.video.privacy;

import android.view.View;

/**
 * OK agrees to the changed terms, locally and on the platform; cancel keeps the earlier agreement.
 */
class TermsChangedListener implements PrivacyChangedDialog.Listener {
    final TosPresenter presenter;
    final String deviceId;
    final String version;

    TermsChangedListener(TosPresenter presenter, String deviceId, String version) {
        this.presenter = presenter;
        this.deviceId = deviceId;
        this.version = version;
    }

    @Override
    public void onChoice(PrivacyChangedDialog dialog, View view, PrivacyChangedDialog.Choice choice) {
        if (choice == PrivacyChangedDialog.Choice.OK) {
            presenter.modifyTermsState(deviceId, true, version);
        }
        dialog.dismiss();
    }
}
