/*
 * Builds the guarding settings screen around four presenters, each given this activity as its
 * view. onCreate starts three loads at once: the camera's guard detail, the push type switches and
 * the push interval. The guard detail is the shared state. setAllDay edits its plan list locally,
 * and Save writes it to the camera first; only onSafeGuardSaved then sends the plans to the
 * platform. The push switches and the interval are sent as soon as they change, without Save.
 */
package com.garviza.video.plugin.c314.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.ai.LockHomeTimePlanActivity;
import com.garviza.video.plugin.c314.setting.safeguard.SafeGuardPlanAdapter;
import com.garviza.video.plugin.c314.setting.safeguard.bean.SafeGuardPlanDetail;
import com.garviza.video.plugin.c314.setting.safeguard.model.GuardPlanItem;
import com.garviza.video.plugin.c314.setting.safeguard.model.SafeGuardDetail;
import com.garviza.video.plugin.c314.setting.safeguard.model.SafeGuardStatus;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.MessagePushPresenter;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PlanView;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.PushDurationPresenterImpl;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.SafeGuardPlanPresenter;
import com.garviza.video.plugin.c314.setting.safeguard.presenter.SafeGuardPresenterImpl;
import com.garviza.video.plugin.c314.setting.safeguard.view.MessagePushView;
import com.garviza.video.plugin.c314.setting.safeguard.view.PushDurationView;
import com.garviza.video.plugin.c314.setting.safeguard.view.SafeGuardPlanView;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The camera's guarding: on or off, all day or by its timed plans, each on or off and edited on
 * LockHomeTimePlanActivity. Save sends them to the camera, then to the platform, which pushes the
 * alarms by them. Below, the platform's push of each message type and how often it pushes.
 */
public class HouseGuardSettingActivity extends BaseActivity implements SafeGuardPlanView, PlanView, MessagePushView,
        PushDurationView, View.OnClickListener, DialogInterface.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The camera channel used for both loading and saving the guard detail.
     */
    static final int CHANNEL = 1;
    /**
     * The push intervals to choose from, in seconds.
     */
    static final int[] DURATIONS = {30, 60, 180, 300, 600};
    /**
     * A plan running exactly from DAY_START to DAY_END is what isAllDay treats as the all-day
     * plan, and setAllDay writes the same pair.
     */
    static final String DAY_START = "00:00";
    static final String DAY_END = "24:00";

    /**
     * Every plan of the camera, the all-day plan included; setAllDay edits this list and writes it
     * back into guardDetail.
     */
    public List<GuardPlanItem> guardPlans = new ArrayList<>();
    /**
     * The timed plans: all but the all-day plan.
     */
    public List<GuardPlanItem> displayPlans = new ArrayList<>();
    /**
     * Set by each guard detail load; setAllDay and Save read it, so both need a load to have
     * answered first.
     */
    public SafeGuardDetail guardDetail;
    public SafeGuardPlanAdapter planAdapter;
    public SafeGuardPlanPresenter presenter;
    SafeGuardPresenterImpl guardPresenter;
    MessagePushPresenter pushPresenter;
    PushDurationPresenterImpl durationPresenter;
    /**
     * Read from the deviceId extra that start puts on the intent; every presenter call and the
     * plan screen use it.
     */
    String deviceId;
    Switch guardSwitch;
    Switch allDaySwitch;
    Switch motionPush;
    Switch soundPush;
    TextView durationText;
    View saveButton;
    /**
     * True while loaded values are put on the switches, so that they are not sent back.
     */
    boolean showing;

    public static void start(Activity activity, String deviceId) {
        activity.startActivity(new Intent(activity, HouseGuardSettingActivity.class).putExtra("deviceId", deviceId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_guard);
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText(R.string.house_guard);
        deviceId = getIntent().getStringExtra("deviceId");
        guardSwitch = findViewById(R.id.toggle_guard);
        allDaySwitch = findViewById(R.id.toggle_all_day);
        motionPush = findViewById(R.id.toggle_push_motion);
        soundPush = findViewById(R.id.toggle_push_sound);
        durationText = findViewById(R.id.push_duration_tv);
        saveButton = findViewById(R.id.guard_save);
        // Back, Save and the interval row share onClick, which tells them apart by id or by
        // identity.
        for (View view : new View[]{findViewById(R.id.img_titlebar_left), saveButton, findViewById(R.id.push_duration_rl)}) {
            view.setOnClickListener(this);
        }
        // guardSwitch gets no listener: its state is read only when Save is pressed.
        for (Switch toggle : new Switch[]{allDaySwitch, motionPush, soundPush}) {
            toggle.setOnCheckedChangeListener(this);
        }
        planAdapter = new SafeGuardPlanAdapter(this);
        RecyclerView list = findViewById(R.id.guard_plan_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(planAdapter);
        presenter = new SafeGuardPlanPresenter(this);
        guardPresenter = new SafeGuardPresenterImpl(this);
        pushPresenter = new MessagePushPresenter(this);
        durationPresenter = new PushDurationPresenterImpl(this);
        // The guard load needs the cached Device; the two push loads take only the id.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        guardPresenter.obtainSafeGuardDetail(CHANNEL, device);
        pushPresenter.getMessagePushType(1, deviceId);
        durationPresenter.queryPushDuration(deviceId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A plan edited on its own screen shows its new hours and days.
        planAdapter.notifyDataSetChanged();
    }

    static boolean isAllDay(GuardPlanItem plan) {
        // Both ends must match exactly, so a plan from "00:00" to "23:59" counts as a timed plan.
        return DAY_START.equals(plan.getStart_time()) && DAY_END.equals(plan.getEnd_time());
    }

    @Override
    public void showSafeGuardDetail(SafeGuardDetail detail) {
        guardDetail = detail;
        guardPlans = detail.getGuardPlen();
        displayPlans = new ArrayList<>();
        boolean allDay = false;
        // Every all-day plan is left out of the shown list, and the switch is on if any of them is
        // open: one closed and one open all-day plan give a checked switch.
        for (GuardPlanItem plan : guardPlans) {
            if (isAllDay(plan)) {
                allDay |= plan.isStatus_open();
            } else {
                displayPlans.add(plan);
            }
        }
        // The flag stops these setChecked calls from reaching onCheckedChanged, where the all-day
        // switch would rebuild the plan list.
        showing = true;
        guardSwitch.setChecked(detail.getSafeGuardStatus() == SafeGuardStatus.OPEN);
        allDaySwitch.setChecked(allDay);
        showing = false;
        // Enabled only now, because setAllDay and Save both need guardDetail.
        allDaySwitch.setEnabled(true);
        saveButton.setEnabled(true);
        planAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSafeGuardLoadError(Throwable e) {
        ToastHelper.show(this, R.string.setting_load_fail);
    }

    /**
     * The all-day plan guards every day around the clock; off, it goes from the plans.
     */
    void setAllDay(boolean open) {
        // Takes the highest number among the timed plans so the new all-day plan gets the next
        // one: plans numbered 1 and 3 give 4.
        int last = 0;
        for (Iterator<GuardPlanItem> plans = guardPlans.iterator(); plans.hasNext(); ) {
            GuardPlanItem plan = plans.next();
            // Every all-day plan is removed first, so turning the switch on never leaves two of
            // them.
            if (isAllDay(plan)) {
                plans.remove();
            } else {
                last = Math.max(last, plan.getPlan_num());
            }
        }
        if (open) {
            GuardPlanItem plan = new GuardPlanItem();
            plan.setPlan_num(last + 1);
            plan.setStart_time(DAY_START);
            plan.setEnd_time(DAY_END);
            // Every Weekday value, so the plan covers the whole week.
            plan.setWeek(new ArrayList<>(Arrays.asList(Weekday.values())));
            plan.setStatus_open(true);
            guardPlans.add(plan);
        }
        // Only the local detail changes here; nothing reaches the camera until Save.
        guardDetail.setGuardPlen(guardPlans);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (showing) {
            return;
        }
        if (button == allDaySwitch) {
            setAllDay(checked);
        } else {
            // Any switch other than the all-day one is a push switch; only the type that changed
            // is sent, as 1 for on and 0 for off.
            Map<String, Integer> typeSwitch = Collections.singletonMap(button == motionPush ? "motion" : "sound", checked ? 1 : 0);
            pushPresenter.setMessagePushType(1, deviceId, typeSwitch);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_titlebar_left) {
            finish();
        } else if (view == saveButton) {
            guardDetail.setSafeGuardStatus(guardSwitch.isChecked() ? SafeGuardStatus.OPEN : SafeGuardStatus.CLOSE);
            // The camera pushes its alarms and sounds no siren.
            guardPresenter.saveSafeGuardPlan(CHANNEL, DeviceCache.getInstance().getDevice(deviceId), guardDetail, 0, 1);
        } else if (view.getId() == R.id.push_duration_rl) {
            // Each row shows one DURATIONS value through the push_duration_value string, and the
            // chosen row's index maps back into DURATIONS.
            String[] labels = new String[DURATIONS.length];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = getString(R.string.push_duration_value, DURATIONS[i]);
            }
            new AlertDialog.Builder(this).setItems(labels, this).show();
        } else {
            // Any other click is taken as a plan row whose tag is its index in displayPlans, not
            // in guardPlans; the plan screen gets that plan's number.
            LockHomeTimePlanActivity.start(this, deviceId, displayPlans.get((int) view.getTag()).getPlan_num());
        }
    }

    /**
     * A push interval was chosen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row index, and the rows follow DURATIONS' order, so the third row sends
        // 180.
        durationPresenter.setPushDuration2(deviceId, DURATIONS[which]);
    }

    @Override
    public void onSafeGuardSaved(SafeGuardDetail detail) {
        // After the camera accepts the detail, the platform gets the all-day state and only the
        // timed plans.
        presenter.savePlan(new SafeGuardPlanDetail(deviceId, allDaySwitch.isChecked(), displayPlans));
    }

    @Override
    public void onSafeGuardSaveError(Throwable e) {
        // A failed camera save shows the same message as a failed platform save, with the error's
        // code.
        onSaveError(e);
    }

    /**
     * Nothing here asks the plan presenter to load, so these two stay empty.
     */
    @Override
    public void onPlanLoaded(SafeGuardPlanDetail detail) {
    }

    @Override
    public void onLoadError(Throwable e) {
    }

    @Override
    public void onSaveSuccess() {
        ToastHelper.show(this, R.string.guard_saved);
    }

    @Override
    public void onSaveError(Throwable e) {
        ToastHelper.show(this, getString(R.string.setting_set_fail, LogUtil.codeOf(e)));
    }

    @Override
    public void onMessagePushTypeLoaded(Map<String, Integer> typeSwitch) {
        showing = true;
        // A type missing from the map, or holding any value other than 1, is shown as off.
        motionPush.setChecked(Integer.valueOf(1).equals(typeSwitch.get("motion")));
        soundPush.setChecked(Integer.valueOf(1).equals(typeSwitch.get("sound")));
        showing = false;
    }

    @Override
    public void onMessagePushTypeSet() {
    }

    /**
     * Says so; the switches show again what the platform keeps.
     */
    @Override
    public void onMessagePushTypeSetError(Throwable e) {
        ToastHelper.show(this, R.string.set_fail);
        // The reload passes through onMessagePushTypeLoaded, whose showing flag keeps the reset
        // switches from being sent again.
        pushPresenter.getMessagePushType(1, deviceId);
    }

    @Override
    public void onPushDurationLoaded(int duration) {
        durationText.setText(getString(R.string.push_duration_value, duration));
    }

    @Override
    public void onPushDurationLoadFailed(String message) {
        // A load failure shows in the interval's own text rather than as a toast.
        durationText.setText(R.string.setting_load_fail);
    }

    @Override
    public void onPushDurationSet(int duration) {
        // A successfully set interval is shown like a loaded one, using the value the set answered
        // with.
        onPushDurationLoaded(duration);
    }

    @Override
    public void onPushDurationSetFailed(String message) {
        ToastHelper.show(this, message);
    }
}
