/*
 * Manages the device's face users through HQFRSPresenterImpl, which answers through the
 * FaceRecognizeView methods this activity implements. onCreate asks for the list. onFaceListLoaded
 * keeps the users and fills the adapter with their names in the same order, so a list position
 * indexes both. Add picks an image, reads it into Base64 and then asks for a name. A tap asks for
 * a new name for that user, and a long press confirms and deletes. After each add, update or
 * removal the whole list is requested again rather than edited in place.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.dialog.TipDialog;
import com.zendanor.video.settings.hqfrs.FaceRecognizeView;
import com.zendanor.video.settings.hqfrs.presenter.HQFRSPresenterImpl;
import com.zendanor.video.util.ToastHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's face users on the platform: a tap renames one, a long press deletes it, and Add
 * makes one from a picture of the phone and a name.
 */
public class FaceManangeActivity extends BaseActivity implements FaceRecognizeView, View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * The request code that onActivityResult checks; results for any other code are ignored.
     */
    static final int PICK_PICTURE = 1;

    String deviceId;
    HQFRSPresenterImpl presenter;
    /**
     * Kept in the same order as the names adapter, and replaced whole on each load.
     */
    List<UserFaceInfo> users = new ArrayList<>();
    ArrayAdapter<String> names;

    public static void start(Context context, String deviceId) {
        context.startActivity(new Intent(context, FaceManangeActivity.class).putExtra("device_id", deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_manage);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.face_manage);
        findViewById(R.id.img_titlebar_left).setOnClickListener(this);
        findViewById(R.id.face_add).setOnClickListener(this);
        deviceId = getIntent().getStringExtra("device_id");
        names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = findViewById(R.id.face_list);
        list.setAdapter(names);
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);
        presenter = new HQFRSPresenterImpl(this);
        presenter.getFaceUserList(deviceId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.face_add) {
            // Any app offering images can answer; its pick comes back to onActivityResult under
            // PICK_PICTURE.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request, or no data ends here without a message.
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The stream is closed when the block exits, success or not. A read error or a runtime
        // failure, such as a null stream, ends in the log and a toast instead of a crash.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The whole image is read into memory in 8 KB chunks until read stops returning bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                picture.write(buffer, 0, n);
            }
            // NO_WRAP gives one line without line breaks. A null user with a picture makes the
            // listener add a new user; the name starts empty.
            askName("", new FaceNameListener(this, null, Base64.encodeToString(picture.toByteArray(), Base64.NO_WRAP)));
        } catch (IOException | RuntimeException e) {
            Logger.warn("FaceManange", "picture not read", e);
            ToastHelper.show(this, R.string.set_fail);
        }
    }

    /**
     * The field is attached to the listener before the dialog shows, because the listener reads
     * its text on OK. Cancel has no listener, so it only closes the dialog.
     */
    void askName(String name, FaceNameListener listener) {
        EditText field = new EditText(this);
        field.setText(name);
        listener.field = field;
        new AlertDialog.Builder(this).setTitle(R.string.face_name).setView(field)
                .setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserFaceInfo user = users.get(position);
        // This passes the user and no picture, so OK renames this user, with the field starting
        // from the current name.
        askName(user.getUserFaceName(), new FaceNameListener(this, user, null));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The id sent for deletion is taken from the first entry of the user's relation list, not
        // from the user object itself.
        String faceUserId = users.get(position).getUserFaceRelationList().get(0).getUserFaceId();
        TipDialog.create(this).setMessage(getString(R.string.face_delete_tip, users.get(position).getUserFaceName()))
                .setOnDialogClickListener(new FaceDeleteListener(this, faceUserId)).show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    public void onFaceListLoaded(List<UserFaceInfo> faceInfos) {
        // A null result leaves the previous users and names on screen.
        if (faceInfos == null) {
            return;
        }
        users = faceInfos;
        // With the adapter's default notify-on-change, each add refreshes the list view.
        names.clear();
        for (UserFaceInfo user : faceInfos) {
            names.add(user.getUserFaceName());
        }
    }

    @Override
    public void onFaceUserAdded(String faceUrl) {
        // The updated list comes back through onFaceListLoaded.
        presenter.getFaceUserList(deviceId);
    }

    @Override
    public void onFaceUserUpdated(String faceUrl) {
        presenter.getFaceUserList(deviceId);
    }

    @Override
    public void onFaceRemoved(String uuid) {
        presenter.getFaceUserList(deviceId);
    }

    @Override
    public void onFaceOperationFailed(String error) {
        ToastHelper.show(this, getString(R.string.setting_set_fail, error));
    }

    /**
     * This screen does nothing on the remaining view callbacks.
     */
    @Override
    public void setFaceRecognizeState(int status) {
    }

    @Override
    public void onFaceRecognizeSet(String error) {
    }

    @Override
    public void onFaceManageClicked() {
    }

    @Override
    public void onFaceListRefresh() {
    }

    @Override
    public void onFaceNamesLoaded(List<String> faceNames) {
    }

    @Override
    public void onFaceCountChanged(int count) {
    }

    @Override
    public void onFaceListFailed() {
    }

    @Override
    public void onFaceFeatureChanged(boolean newSateOpen) {
    }

    /**
     * OK of the name dialog: a new face user of the picture, or the user renamed.
     */
    static class FaceNameListener implements DialogInterface.OnClickListener {
        final FaceManangeActivity activity;
        final UserFaceInfo user;
        final String picture;
        EditText field;

        FaceNameListener(FaceManangeActivity activity, UserFaceInfo user, String picture) {
            this.activity = activity;
            this.user = user;
            this.picture = picture;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A blank name sends nothing; the dialog still closes, since its buttons dismiss it.
            String name = field.getText().toString().trim();
            if (name.isEmpty()) {
                return;
            }
            // A null user means the picture is added as a new face user; otherwise the user is
            // renamed and picture is null.
            if (user == null) {
                activity.presenter.addFaceUser(activity.deviceId, name, picture);
            } else {
                activity.presenter.updateFaceUser(activity.deviceId, user, name);
            }
        }
    }

    static class FaceDeleteListener implements TipDialog.OnButtonClickListener {
        final FaceManangeActivity activity;
        final String faceUserId;

        FaceDeleteListener(FaceManangeActivity activity, String faceUserId) {
            this.activity = activity;
            this.faceUserId = faceUserId;
        }

        @Override
        public void onButtonClick(TipDialog dialog, View view, TipDialog.ButtonType type) {
            // The dialog closes on every button, but only OK deletes.
            dialog.dismiss();
            if (type == TipDialog.ButtonType.OK) {
                activity.presenter.deleteFaceUser(activity.deviceId, faceUserId);
            }
        }
    }
}
