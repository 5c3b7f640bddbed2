/*
 * Turns the device's reported pan-tilt angles into a set-direction command on channel 1, one STEP
 * further along the rocker's direction, and returns the observable of the command's answer.
 */
package com.garviza.video.plugin.c314.player.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetDevDirectionRequest;
import com.velravik.sdk.device.service.response.GetDevDirectionResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.widget.RockerView;

import rx.Observable;
import rx.functions.Func1;

/**
 * Sets the pan-tilt one step further than where it points, towards the rocker's direction.
 */
class RockerStepFunc implements Func1<GetDevDirectionResponse, Observable<BaseCmdResponse>> {
    static final int STEP = 5;

    final Device device;
    final RockerView.Direction direction;

    RockerStepFunc(Device device, RockerView.Direction direction) {
        this.device = device;
        this.direction = direction;
    }

    @Override
    public Observable<BaseCmdResponse> call(GetDevDirectionResponse where) {
        SetDevDirectionRequest request = new SetDevDirectionRequest();
        request.setCh_no(1);
        // Left subtracts STEP from x and right adds it; any other direction keeps x as reported,
        // e.g. x 40 pushed right becomes 45.
        request.setAngle_x(where.getAngle_x() + (direction == RockerView.Direction.DIRECTION_LEFT ? -STEP
                : direction == RockerView.Direction.DIRECTION_RIGHT ? STEP : 0));
        // y changes only for down (minus STEP) or up (plus STEP), so each command moves at most
        // one axis.
        request.setAngle_y(where.getAngle_y() + (direction == RockerView.Direction.DIRECTION_DOWN ? -STEP
                : direction == RockerView.Direction.DIRECTION_UP ? STEP : 0));
        return Velravik.get().getDeviceSdk().command().setDevDirection(device.getCmdDeviceInfo(), request);
    }
}
