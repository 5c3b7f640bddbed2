package com.zendanor.video.privacy;

import android.content.Context;

/**
 * Holds the screen's terms presenter. When the server's version differs from the one a device
 * agreed to, it shows PrivacyChangedDialog; an unreachable server leaves the agreement as it is.
 */
public class TermsVersionRecorder implements TermsStringCallback {
    final Context context;
    public final TosPresenter presenter;

    public TermsVersionRecorder(Context context) {
        this.context = context;
        this.presenter = new TosPresenterImpl(this);
    }

    @Override
    public void onTermsResult(String agreedVersion, String serverVersion, String deviceId) {
        if (serverVersion == null || serverVersion.equals(agreedVersion)) {
            return;
        }
        PrivacyChangedDialog.create(context)
                .setListener(new TermsChangedListener(presenter, deviceId, serverVersion))
                .show();
    }
}
