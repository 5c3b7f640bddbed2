/*
 * Passes the horizontal and vertical angles of a direction answer to the view that the presenter
 * holds when the answer arrives.
 */
package com.velravik.video.player.infrared.presenter;

import com.velravik.sdk.device.service.response.GetDevDirectionResponse;

import rx.functions.Action1;

class GetDirectionAction implements Action1<GetDevDirectionResponse> {
    final InfraredPresenter presenter;

    GetDirectionAction(InfraredPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(GetDevDirectionResponse response) {
        // The view is read from the presenter at call time, not when this action was built.
        presenter.view.showDirection(response.getAngle_x(), response.getAngle_y());
    }
}
