/*
 * Sends taps on the title bar's back image to the activity's back handling. The debouncing base
 * class drops taps that come too soon after an accepted one, then calls doClick.
 */
package com.garviza.video.plugin.c314.customerservice;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final CustomerServiceWebViewActivity_ViewBinding binding;
    final CustomerServiceWebViewActivity activity;

    BackClickListener(CustomerServiceWebViewActivity_ViewBinding binding, CustomerServiceWebViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // Goes through onClickBack so that the choice between web back and app back in
        // onBackPressed applies to this button too.
        this.activity.onClickBack();
    }
}
