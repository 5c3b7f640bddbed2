package com.garviza.video.plugin.c314.preset;

/**
 * Redraws one row of the preset list, on the main thread.
 */
class ItemChangedRunnable implements Runnable {
    final PspRecyclerAdapter adapter;
    final int position;

    ItemChangedRunnable(PspRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.notifyItemChanged(position);
    }
}
