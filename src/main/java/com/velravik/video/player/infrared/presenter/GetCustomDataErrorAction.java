package com.velravik.video.player.infrared.presenter;

import rx.functions.Action1;

/**
 * A platform call of the presenter failed: the view shows why. The other error actions of the
 * hub's calls do the same.
 */
class GetCustomDataErrorAction implements Action1<Throwable> {
    final InfraredPresenter presenter;

    GetCustomDataErrorAction(InfraredPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        presenter.view.showError(throwable.getMessage());
    }
}
