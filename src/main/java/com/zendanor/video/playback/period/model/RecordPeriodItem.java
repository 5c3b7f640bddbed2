package com.zendanor.video.playback.period.model;

/**
 * A period of the SD card's recordings, a day (yyyy-MM-dd); it can be picked unless the card has
 * nothing of it.
 */
public class RecordPeriodItem {
    public final String date;
    private SelectState selectState = SelectState.SELECTABLE;

    public RecordPeriodItem(String date) {
        this.date = date;
    }

    public SelectState getSelectState() {
        return selectState;
    }

    public void setSelectState(SelectState selectState) {
        this.selectState = selectState;
    }
}
