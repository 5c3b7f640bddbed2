/*
 * Shows the day's record tags as plain text rows. setTags replaces the whole list. Each bound row
 * shows its kind's name and count through the record_tag string, and a tap passes the row's tag to
 * the page's record list so it filters by that tag.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.cloudsd.bean.RecordTag;
import com.velravik.sdk.platform.constant.cloud.RecordType;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of the day's recordings, each with its count; a tap shows that kind only.
 */
class RecordTagAdapter extends RecyclerView.Adapter<RecordTagAdapter.TagHolder> {
    final SpecialCloudAndSDFragment2 fragment;
    /**
     * setTags copies the given items in here, so later changes to the caller's list do not show
     * until setTags runs again.
     */
    private final List<RecordTag> tags = new ArrayList<>();

    RecordTagAdapter(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    void setTags(List<RecordTag> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 12, 24, 12);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        RecordTag tag = tags.get(position);
        // The holder keeps the tag it was bound to, so a tap sends the tag now shown, even after
        // the row is reused for another position.
        holder.tag = tag;
        // Any record type other than plan recording or clips is named as an alarm.
        int name = tag.recordType == RecordType.PLAN_RECORD ? R.string.record_tag_plan
                : tag.recordType == RecordType.CLIPS ? R.string.record_tag_clips : R.string.record_tag_alarm;
        TextView view = (TextView) holder.itemView;
        view.setText(view.getContext().getString(R.string.record_tag, view.getContext().getString(name), tag.count));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class TagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RecordTag tag;

        TagHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            fragment.recordList.getRecordListByTag(tag);
        }
    }
}
