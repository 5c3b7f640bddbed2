package com.garviza.video.plugin.c314.function.presenter;

import android.view.View;

import com.garviza.video.plugin.c314.control.view.FunctionControlListener;
import com.garviza.video.plugin.c314.control.view.FunctionControllerView;

public class ControlPresenterImpl implements ControlPresenter {
    private final FunctionControllerView view;

    /**
     * The bar's clicks go to the listener, the page that shows the bar.
     */
    public ControlPresenterImpl(FunctionControlListener listener, FunctionControllerView view) {
        this.view = view;
        view.setListener(listener);
    }

    /**
     * Adding a preset works on the preset pane: its button is marked and the pan-tilt one cleared.
     */
    @Override
    public void prepareAddPsp() {
        view.setPtzSelected(false);
        view.setPspSelected(true);
    }

    @Override
    public void setPspSelected(boolean selected) {
        view.setPspSelected(selected);
    }

    @Override
    public void setPtzSelected(boolean selected) {
        view.setPtzSelected(selected);
    }

    @Override
    public void setSwitchSelected(boolean selected) {
        view.setSwitchSelected(selected);
    }

    @Override
    public boolean isCaptureMode() {
        return view.isCaptureMode();
    }

    @Override
    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
