/*
 * Stand-in for MultiItemTypeAdapter of the hongyang baseAdapter library (com.zhy:base-rvadapter),
 * which Maven Central does not serve: the plug-in uses only its row listener.
 */
package com.zhy.adapter.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MultiItemTypeAdapter {

    /** A row was clicked, or long-pressed: true when the press is used up. */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
