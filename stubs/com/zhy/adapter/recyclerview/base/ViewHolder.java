/*
 * Stand-in for the ViewHolder of the hongyang baseAdapter library (com.zhy:base-rvadapter), which
 * Maven Central does not serve: a row's views by id, its texts and what shows.
 */
package com.zhy.adapter.recyclerview.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T a(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public ViewHolder a(int viewId, String text) {
        ((TextView) a(viewId)).setText(text);
        return this;
    }

    public ViewHolder b(int viewId, boolean visible) {
        a(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
