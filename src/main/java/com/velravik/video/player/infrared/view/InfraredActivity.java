/*
 * Runs the hub screen through an InfraredPresenter that it creates with itself as the view.
 * onCreate reads the hub MAC from the "deviceId" extra and refreshes. Each click becomes a
 * presenter call: the add button uses the typed name, and row buttons use the device id in their
 * tag. Answers come back to the InfraredView methods. Adding takes two steps, because a successful
 * add is followed by a rename to the typed name. A successful delete or rename refreshes both the
 * list and the synced count.
 */
package com.velravik.video.player.infrared.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garviza.video.plugin.R;
import com.google.gson.JsonParser;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.PropertyType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.player.infrared.presenter.InfraredPresenter;
import com.zendanor.video.util.ToastHelper;

import java.util.List;

/**
 * The camera's infrared hub: its remote controls, each kept by the platform and by the host. A
 * remote is added, renamed or deleted by the name field; a tapped remote's keys show in the data
 * field, where they are changed and saved.
 */
public class InfraredActivity extends AppCompatActivity implements InfraredView, View.OnClickListener {

    /**
     * The camera's own hub, as AddIRControllerCallback addresses it when it rolls an add back.
     */
    static final int HUB_ID = 1001;
    /**
     * Power mode sent with each new sub device.
     */
    static final String POWER_MODE = "mains";

    private InfraredPresenter presenter;
    /**
     * Taken from the "deviceId" extra and used as the hub MAC in each presenter call.
     */
    private String hubMac;
    /**
     * Id of the remote whose keys the data field shows; null until a row name is tapped, and Save
     * does nothing while it is null.
     */
    private String selected;
    private LinearLayout list;
    private EditText nameInput;
    private EditText dataInput;

    public static void start(Context context, String deviceId) {
        context.startActivity(new Intent(context, InfraredActivity.class).putExtra("deviceId", deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infrared);
        hubMac = getIntent().getStringExtra("deviceId");
        list = findViewById(R.id.infrared_list);
        nameInput = findViewById(R.id.infrared_name);
        dataInput = findViewById(R.id.infrared_data);
        findViewById(R.id.infrared_add).setOnClickListener(this);
        findViewById(R.id.infrared_save).setOnClickListener(this);
        // The presenter must exist before refresh, which calls it.
        presenter = new InfraredPresenter(this);
        refresh();
    }

    private void refresh() {
        // Shown here and hidden by hideProgress when the list answer or its error arrives.
        findViewById(R.id.infrared_progress).setVisibility(View.VISIBLE);
        // The platform's sub devices and the host's controllers are requested together and
        // answered separately, to showSubDevices and showSyncedController.
        presenter.listSubDevices(HUB_ID, hubMac);
        presenter.syncIRControllers(hubMac);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, though only add and rename use the typed name.
        String name = nameInput.getText().toString();
        int id = v.getId();
        if (id == R.id.infrared_add) {
            presenter.addSubDevice(HUB_ID, POWER_MODE, hubMac, ProductType.INFRARED_HUB, name);
        } else if (id == R.id.infrared_save && selected != null) {
            presenter.setCustomData(HUB_ID, selected, PropertyType.IR_CONTROLLER, dataInput.getText().toString());
        } else if (id == R.id.infrared_rename) {
            // Row buttons carry the remote's device id as their tag, set in addButton.
            presenter.modifyIRController(HUB_ID, hubMac, (String) v.getTag(), name);
        } else if (id == R.id.infrared_delete) {
            presenter.deleteIRController(HUB_ID, hubMac, (String) v.getTag(), true);
        } else if (id == R.id.infrared_item) {
            // Remembered so that showCustomData can drop answers for a remote tapped earlier.
            selected = (String) v.getTag();
            presenter.getCustomData(HUB_ID, selected, PropertyType.IR_CONTROLLER, PropertyType.IR_CONTROLLER.name());
        }
    }

    /**
     * One row a remote: its name, which shows its keys when tapped, then rename and delete.
     */
    @Override
    public void showSubDevices(List<Device> devices) {
        // The list is rebuilt from scratch on each answer, so a refresh does not duplicate rows.
        list.removeAllViews();
        for (Device device : devices) {
            LinearLayout row = new LinearLayout(this);
            row.setTag(device.getDeviceId());
            TextView item = new TextView(this);
            item.setText(device.getAlias());
            // Zero width with weight 1 lets the name take the space the two buttons leave.
            row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // The name view is already in the row, so addButton only sets its id, tag and click
            // listener.
            addButton(row, item, R.id.infrared_item, device);
            addButton(row, new Button(this), R.id.infrared_rename, device).setText(R.string.infrared_rename);
            addButton(row, new Button(this), R.id.infrared_delete, device).setText(R.string.infrared_delete);
            list.addView(row);
        }
    }

    private TextView addButton(LinearLayout row, TextView button, int id, Device device) {
        button.setId(id);
        button.setTag(device.getDeviceId());
        button.setOnClickListener(this);
        // Only views without a parent are added; adding a child that already has a parent would
        // throw IllegalStateException.
        if (button.getParent() == null) {
            row.addView(button);
        }
        // Returned so the caller can set the button text in the same expression.
        return button;
    }

    @Override
    public void showCustomData(String bindController, String data, String dataType) {
        // Answers for a remote other than the selected one are ignored, for example when a second
        // row is tapped before the first answer arrives.
        if (bindController.equals(selected)) {
            dataInput.setText(data);
        }
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.infrared_progress).setVisibility(View.GONE);
    }

    /**
     * The hub and the host have the new remote: it takes the user's name, as a rename gives it.
     */
    @Override
    public void onAddControllerSuccess(String subDeviceMac, String name) {
        // Renames the new controller to the typed name through the same path as the rename button;
        // when onEditSuccess then runs, the list is refreshed.
        presenter.modifyIRController(HUB_ID, hubMac, subDeviceMac, name);
    }

    @Override
    public void onDeleteFinished(boolean fromDeviceDeleteMenu) {
        // Refreshes in either case; the delete-menu flag is not used here.
        refresh();
    }

    @Override
    public void onEditSuccess() {
        refresh();
    }

    @Override
    public void onSetCustomDataSuccess() {
        ToastHelper.show(this, R.string.infrared_saved);
    }

    /**
     * The screen turns no camera.
     */
    @Override
    public void showDirection(int angleX, int angleY) {
    }

    @Override
    public void showError(String message) {
        ToastHelper.show(this, message);
    }

    @Override
    public void showSyncedController(String controllerList) {
        // Only the length of the controller array is shown, so a list of three controllers shows
        // 3; text that is not a JSON array makes getAsJsonArray throw.
        int count = JsonParser.parseString(controllerList).getAsJsonArray().size();
        ((TextView) findViewById(R.id.infrared_synced)).setText(getString(R.string.infrared_synced, count));
    }
}
