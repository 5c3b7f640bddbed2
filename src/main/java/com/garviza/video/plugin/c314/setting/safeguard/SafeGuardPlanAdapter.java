/*
 * Binds activity.displayPlans, read again at each bind and count, to guard_plan_item rows showing
 * the hours, the day names and an on switch. Each holder passes switch changes, with the row's
 * adapter position, to one PlanStatusListener made for the activity. Row taps go to the activity's
 * own click listener, with the position as the row's tag.
 */
package com.garviza.video.plugin.c314.setting.safeguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.HouseGuardSettingActivity;
import com.garviza.video.plugin.c314.setting.safeguard.model.GuardPlanItem;
import com.velravik.sdk.device.constant.Weekday;

/**
 * The house-guard screen's timed plans: hours, days and a switch each. A tap on a plan edits it.
 */
public class SafeGuardPlanAdapter extends RecyclerView.Adapter<SafeGuardPlanAdapter.PlanHolder> {

    public interface PlanStatusCallback {
        void onPlanStatusChanged(boolean isOpen, int planPosition);
    }

    final HouseGuardSettingActivity activity;
    final PlanStatusCallback callback;

    public SafeGuardPlanAdapter(HouseGuardSettingActivity activity) {
        this.activity = activity;
        // One status listener serves every row of this adapter.
        this.callback = new PlanStatusListener(activity);
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.guard_plan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position) {
        GuardPlanItem plan = activity.displayPlans.get(position);
        holder.time.setText(plan.getStart_time() + " - " + plan.getEnd_time());
        String[] names = activity.getResources().getStringArray(R.array.guard_days);
        StringBuilder days = new StringBuilder();
        for (Weekday day : plan.getWeek()) {
            // A day name is found by the weekday's ordinal, so the guard_days array must follow
            // Weekday's declaration order.
            days.append(names[day.ordinal()]).append(' ');
        }
        // The trim drops the trailing space; an empty week shows empty text.
        holder.days.setText(days.toString().trim());
        // The listener is removed while the bound value is set, so that a recycled row does not
        // report it as a user change; it is put back afterwards.
        holder.open.setOnCheckedChangeListener(null);
        holder.open.setChecked(plan.isStatus_open());
        holder.open.setOnCheckedChangeListener(holder);
        // The activity reads the plan's position from this tag. It is the position at bind time.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(activity);
    }

    @Override
    public int getItemCount() {
        return activity.displayPlans.size();
    }

    class PlanHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        final TextView time;
        final TextView days;
        final Switch open;

        PlanHolder(View view) {
            super(view);
            time = view.findViewById(R.id.guard_plan_time);
            days = view.findViewById(R.id.guard_plan_days);
            open = view.findViewById(R.id.guard_plan_switch);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // getAdapterPosition gives the row's current position, or -1 (NO_POSITION) while the
            // row is being removed.
            callback.onPlanStatusChanged(isChecked, getAdapterPosition());
        }
    }
}
