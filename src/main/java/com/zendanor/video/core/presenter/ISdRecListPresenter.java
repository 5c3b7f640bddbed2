package com.zendanor.video.core.presenter;

import com.garviza.video.plugin.c314.cloudsd.bean.RecordTag;

/**
 * The SD card's recordings of a day, from anchorTime (s) on, for the view.
 */
public interface ISdRecListPresenter {

    void unsubscribe();

    void getRecordList(long anchorTime, int index, int tags);

    void getRecordListByTag(RecordTag recordTag);
}
