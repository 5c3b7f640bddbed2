/*
 * When listing sub devices fails, hides the progress indicator and then shows the error message,
 * so the spinner does not stay on screen.
 */
package com.velravik.video.player.infrared.presenter;

import rx.functions.Action1;

class ListSubDevicesErrorAction implements Action1<Throwable> {
    final InfraredPresenter presenter;

    ListSubDevicesErrorAction(InfraredPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.hideProgress();
        presenter.view.showError(throwable.getMessage());
    }
}
