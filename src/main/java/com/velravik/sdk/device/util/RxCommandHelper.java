/*
 * Turns a command class, device info and request into an Observable that, for valid arguments,
 * performs the command through CommandCallOnSubscribe on each subscription. The response object is
 * either passed in or created by buildResponse from the request's class name. The observable is
 * subscribed on Schedulers.io(), or on Schedulers.computation() for executeInBackground. The
 * logger and authInterceptor fields are package-visible so CommandCallOnSubscribe can log through
 * one and store the interceptor it fetches on code 2 in the other.
 */
package com.velravik.sdk.device.util;

import app.AnalyticsLogCache;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;

import rx.Observable;

public class RxCommandHelper<T extends BaseCmdResponse> {

    private static final String TAG = "RxHelper";
    //过期登录的拦截器
    AuthDevFailureInterceptor authInterceptor;
    AnalyticsLogCache logger = AnalyticsLogCache.getInstance();

    /**
     * A null device info, request or response yields an error observable from ErrorFactory for the
     * matching class instead of running anything. The checks run in that order, so only the first
     * missing argument is reported.
     */
    private Observable<T> buildObservable(Class<? extends BaseCmd> commandClass, CmdDeviceInfo deviceInfo,
                                                BaseCmdRequest request,
                                                BaseCmdResponse response) {

        //check
        if (NullChecks.isNull(deviceInfo)) {
            return Observable.<T>error(ErrorFactory.create(CmdDeviceInfo.class, "RxHelper.call"));
        } else if (NullChecks.isNull(request)) {
            return Observable.<T>error(ErrorFactory.create(BaseCmdRequest.class, "RxHelper.call"));
        } else if (NullChecks.isNull(response)) {
            return Observable.<T>error(ErrorFactory.create(BaseCmdResponse.class, "RxHelper.call"));
        } else {
            return Observable.<T>create(new CommandCallOnSubscribe(this, request, commandClass, deviceInfo, response) );
        }
    }

    public Observable<T> execute(Class<? extends BaseCmd> commandClass, CmdDeviceInfo deviceInfo,
                                BaseCmdRequest request,
                                BaseCmdResponse response) {

        // subscribeOn moves the reflective command and its possible retries onto an io thread, off
        // the subscribing thread.
        return buildObservable(commandClass, deviceInfo, request, response).subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     *
     * @param commandClass 命令类名
     * @param deviceInfo deviceInfo
     * @param request request 必须用在 *request 的结尾
     */
    public Observable<T> execute(Class<? extends BaseCmd> commandClass,
                                CmdDeviceInfo deviceInfo,
                                BaseCmdRequest request) {
        // request.getClass() runs before buildObservable's null check, so a null request throws
        // here instead of producing an error observable.
        return buildObservable(commandClass, deviceInfo, request, buildResponse(request.getClass()))
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Response class comes from the request name, cut at the first "Request": PlayRecordRequest
     * gives com.velravik.sdk.device.service.response.PlayRecordResponse. A name without "Request"
     * makes substring throw StringIndexOutOfBoundsException.
     */
    public static BaseCmdResponse buildResponse(Class<? extends BaseCmdRequest> clz){
        String requestName = clz.getSimpleName();
            String responseName = requestName.substring(0, requestName.indexOf("Request"))
                    + "Response";
        Class responseClz = null;
        try {
            responseClz = Class.forName("com.velravik.sdk.device.service.response." + responseName);
        } catch (ClassNotFoundException e) {
            // An unknown response name falls back to a plain BaseCmdResponse, as does a class that
            // cannot be instantiated below.
            return new BaseCmdResponse();
        }
        if(responseClz != null){
            try {
                return (BaseCmdResponse)responseClz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return new BaseCmdResponse();
    }

    public Observable<T> executeInBackground(Class<? extends BaseCmd> commandClass,
                                           CmdDeviceInfo deviceInfo,
                                           BaseCmdRequest request) {
        // Same as the three-argument execute except that it subscribes on Schedulers.computation() instead of
        // Schedulers.io().
        return buildObservable(commandClass, deviceInfo, request, buildResponse(request.getClass()))
                .subscribeOn(rx.schedulers.Schedulers.computation());
    }







}
