/*
 * Reacts to the naming dialog for one face. OK validates the typed name and, if accepted, closes
 * the dialog and sends the face's image id, url and name to the fragment's faceNamePresenter.
 * CANCEL just closes. TIP opens the add-existing-user screen with the face data and the fragment's
 * face users.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.content.Intent;
import android.view.View;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.AddExistUserActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.dialog.FaceNameDialog;
import com.zendanor.video.message.model.Face;
import com.zendanor.video.util.ToastHelper;

import java.io.Serializable;

class FaceNameDialogListener implements FaceNameDialog.OnActionListener {

        final SpecialCloudAndSDFragment2 fragment;

        final Face face;

        FaceNameDialogListener(SpecialCloudAndSDFragment2 fragment, Face face) {
            this.fragment = fragment;
            this.face = face;
        }

        @Override
        public void onAction(FaceNameDialog dialog, View view, FaceNameDialog.Action action, String faceName) {
            if (action == FaceNameDialog.Action.OK) {
                // Names over 8 characters get a toast and the dialog stays open for editing, so a
                // 9-character name never reaches setFaceName.
                if (faceName.length() > 8) {
                    ToastHelper.show(BaseApplication.context, fragment.getResources().getString(R.string.face_name_max_char));
                } else if (faceName.getBytes().length == 0) {
                    ToastHelper.show(BaseApplication.context, R.string.set_name_min_tip);
                } else {
                    dialog.dismiss();
                    fragment.faceNamePresenter.setFaceName(face.getFace_image_id(), face.getFace_url(), faceName);
                }
            } else if (action == FaceNameDialog.Action.CANCEL) {
                dialog.dismiss();
            } else if (action == FaceNameDialog.Action.TIP) {
                // With no attached activity the tap does nothing and the dialog stays open.
                if (fragment.getActivity() != null) {
                    Intent intent = new Intent(fragment.getActivity(), AddExistUserActivity.class);
                    intent.putExtra("face_image_id", face.getFace_image_id());
                    intent.putExtra("face_url", face.getFace_url());
                    // The list is cast to Serializable for putExtra; the activity receives the
                    // result with request code 1001.
                    intent.putExtra("face_user_list", (Serializable) fragment.faceUsers);
                    fragment.getActivity().startActivityForResult(intent, 1001);
                    dialog.dismiss();
                }
            }
        }
    }
