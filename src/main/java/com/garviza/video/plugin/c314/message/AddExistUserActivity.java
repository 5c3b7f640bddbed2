/*
 * Shows one label per face user from the launching intent and, when the picker reports a pick,
 * returns RESULT_OK and closes. The result is the launching intent itself with the picked text
 * added as face_user_name.
 */
package com.garviza.video.plugin.c314.message;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.contentpickview.ContentPickedListener;
import com.garviza.video.plugin.c314.message.contentpickview.FlowTagPickView;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import java.util.List;

/**
 * The device's face users (extra face_user_list), one label each: the one picked goes back as
 * face_user_name, with the face to name after it (face_image_id, face_url).
 */
public class AddExistUserActivity extends AppCompatActivity implements ContentPickedListener {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<UserFaceInfo> users = (List<UserFaceInfo>) getIntent().getSerializableExtra("face_user_list");
        // A missing list gives a zero-length array, so the loop adds no names.
        CharSequence[] names = new CharSequence[users == null ? 0 : users.size()];
        for (int i = 0; i < names.length; i++) {
            // names[i] is the name of users.get(i), in the list's order.
            names[i] = users.get(i).getUserFaceName();
        }
        FlowTagPickView picker = new FlowTagPickView(this);
        picker.populate(names, R.drawable.pick_label_bg, Color.BLACK, Color.WHITE);
        // Runs after populate so that it acts on the labels just added.
        picker.clearSelection();
        picker.setOnContentPickedListener(this);
        setContentView(picker);
    }

    @Override
    public void onContentPicked(String content) {
        // The intent that started this screen goes back with the name added, so its other extras
        // go back with it too. Whatever string arrives is returned, an empty one included.
        setResult(RESULT_OK, getIntent().putExtra("face_user_name", content));
        finish();
    }
}
