package com.zendanor.video.widget.timeline;

/**
 * Sets the ruler's time label, on the UI thread.
 */
class ShowTimeTask implements Runnable {
    final TimeLineView view;
    final String text;

    ShowTimeTask(TimeLineView view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        view.timeText.setText(text);
    }
}
