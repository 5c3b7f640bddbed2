/*
 * Stand-in for MultiItemTypeAdapter of the hongyang baseAdapter library (com.zhy:base-rvadapter),
 * which Maven Central does not serve: the plug-in uses only its row listener.
 */
package com.zhy.adapter.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MultiItemTypeAdapter {

    /** b: a row was clicked; a: a row was long-pressed, true when the press is used up. */
    public interface a_2 {
        void b(View view, RecyclerView.ViewHolder holder, int position);

        boolean a(View view, RecyclerView.ViewHolder holder, int position);
    }
}
