/*
 * When the record-period request fails, refreshes the fragment with the items unchanged and the
 * same refresh flag, so the list still shows after an error.
 */
package com.garviza.video.plugin.c314.cloudsd;

import java.util.List;

import rx.functions.Action1;

class RecordPeriodErrorCallback implements Action1<Throwable> {

        final SpecialCloudAndSDFragment2 fragment;

        final List items;

        final boolean refresh;

        RecordPeriodErrorCallback(SpecialCloudAndSDFragment2 fragment, List items, boolean refresh) {
            this.fragment = fragment;
            this.items = items;
            this.refresh = refresh;
        }

        @Override
        public void call(Throwable throwable) {
            fragment.refreshRecordPeriod(items, refresh);
        }
    }
