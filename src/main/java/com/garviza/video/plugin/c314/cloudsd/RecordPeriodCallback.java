/*
 * Applies a record-period response to a list of RecordPeriodItem entries, then asks the fragment
 * to show them. The status is used only when its length equals count. Entries at or below the
 * fragment's maxSelectableIndex become unselectable, and later entries are selectable exactly when
 * their status is 1.
 */
package com.garviza.video.plugin.c314.cloudsd;

import com.velravik.sdk.device.service.response.GetRecordPeriodResponse;
import com.zendanor.video.playback.period.model.RecordPeriodItem;
import com.zendanor.video.playback.period.model.SelectState;

import java.util.List;

import rx.functions.Action1;

class RecordPeriodCallback implements Action1<GetRecordPeriodResponse> {

        final SpecialCloudAndSDFragment2 fragment;

        final int count;

        final List items;

        final boolean refresh;

        RecordPeriodCallback(SpecialCloudAndSDFragment2 fragment, int count, List items, boolean refresh) {
            this.fragment = fragment;
            this.count = count;
            this.items = items;
            this.refresh = refresh;
        }

        @Override
        public void call(GetRecordPeriodResponse response) {
            int[] recordStatus = response.getStatus();
            // With a null or wrong-length status, the items keep their previous states but are
            // still refreshed.
            if (null != recordStatus && recordStatus.length == count) {
                for (int i = 0; i < count; i++) {
                    // Example: maxSelectableIndex 2 with status [1,1,1,1,0] leaves indices 0 to 2
                    // unselectable, 3 selectable and 4 unselectable.
                    if (i <= fragment.maxSelectableIndex) {
                        ((RecordPeriodItem) items.get(i)).setSelectState(SelectState.UNSELECTABLE);
                    } else {
                        ((RecordPeriodItem) items.get(i)).setSelectState(recordStatus[i] == 1 ? SelectState.SELECTABLE : SelectState.UNSELECTABLE);
                    }
                }
            }
            fragment.refreshRecordPeriod(items, refresh);
        }
    }
