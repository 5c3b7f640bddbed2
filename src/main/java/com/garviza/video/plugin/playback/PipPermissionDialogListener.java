package com.garviza.video.plugin.playback;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.zendanor.video.dialog.TipDialog;

/**
 * "Go to settings" opens the system page where the app may be let draw over other apps; "not
 * now" only closes the dialog.
 */
class PipPermissionDialogListener implements TipDialog.OnButtonClickListener {
    final SpecialVideoFragment2 fragment;

    PipPermissionDialogListener(SpecialVideoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType buttonType) {
        dialog.dismiss();
        if (buttonType == TipDialog.ButtonType.OK && fragment.getActivity() != null) {
            fragment.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + fragment.getActivity().getPackageName())));
        }
    }
}
