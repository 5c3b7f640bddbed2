/*
 * Feeds a RecyclerView from a private list that setItems replaces whole. Each row is a padded
 * TextView built in code and bound to its CloudItem. A tap passes the row's current item to the
 * listener given at construction.
 */
package com.garviza.video.plugin.c314.cloudsd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.c314.cloudsd.model.CloudItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's recordings and alarm messages, one text a row; a tap hands the row to the listener.
 */
public class CloudItemAdapter extends RecyclerView.Adapter<CloudItemAdapter.ItemHolder> {
    private final OnItemClickListener listener;
    private final List<CloudItem> items = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(CloudItem item);
    }

    public CloudItemAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<CloudItem> items) {
        // Copies into its own list, so later changes to the caller's list are not seen until
        // setItems runs again; a null list throws at addAll.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 12, 24, 12);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The holder keeps the bound item so that a click reports the row it shows now, since
        // recycled holders are bound again.
        holder.item = items.get(position);
        ((TextView) holder.itemView).setText(holder.item.text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CloudItem item;

        ItemHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(item);
        }
    }
}
