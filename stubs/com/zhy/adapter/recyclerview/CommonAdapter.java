/*
 * Stand-in for CommonAdapter of the hongyang baseAdapter library (com.zhy:base-rvadapter), which
 * Maven Central does not serve: a RecyclerView adapter of one item layout over a list, whose rows
 * report clicks and long clicks.
 */
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /** The context and the items. */
    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;
    private MultiItemTypeAdapter.OnItemClickListener listener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
    }

    /** Fills a row with its item. */
    protected abstract void convert(ViewHolder holder, T t, int position);

    /** The listener of the rows' clicks and long clicks. */
    public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        RowClick click = new RowClick(holder);
        holder.itemView.setOnClickListener(click);
        holder.itemView.setOnLongClickListener(click);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class RowClick implements View.OnClickListener, View.OnLongClickListener {
        final ViewHolder holder;

        RowClick(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onItemClick(v, holder, holder.getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            return listener != null && listener.onItemLongClick(v, holder, holder.getAdapterPosition());
        }
    }
}
