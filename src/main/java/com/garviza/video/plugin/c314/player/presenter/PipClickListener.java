/*
 * Reacts to taps on the floating picture-in-picture window. A single click and the close control
 * both close PiP through the presenter's pipManager, and a double click is ignored.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.c314.pipwindow.FloatView;

class PipClickListener implements FloatView.OnPipClickListener {
    final PlayerPresenter presenter;

    PipClickListener(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSingleClick() {
        Logger.e("PlayerPresenter", "onClickPIPWindow, single click, close pip");
        presenter.pipManager.closePip();
    }

    /**
     * Left empty, so a double click neither closes nor changes the window.
     */
    @Override
    public void onDoubleClick() {

    }

    @Override
    public void onClose() {
        Logger.e("PlayerPresenter", "onClickPIPWindow, close pip");
        presenter.pipManager.closePip();
    }
}
