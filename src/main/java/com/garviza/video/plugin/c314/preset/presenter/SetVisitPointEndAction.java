package com.garviza.video.plugin.c314.preset.presenter;

/**
 * The platform has answered a visit point list, or failed to.
 */
class SetVisitPointEndAction implements rx.functions.Action0 {
    final PspPresenter presenter;

    SetVisitPointEndAction(PspPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.visitPointSetsPending--;
    }
}
