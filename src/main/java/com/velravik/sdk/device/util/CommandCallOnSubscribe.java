/*
 * Runs one device command for an Rx subscriber by reflection. It creates an instance of the
 * command class, calls its call(deviceInfo, request, response) method and turns the returned code
 * into onNext and onCompleted for 0, or onError otherwise. Codes 8009 and 8020 are retried except
 * for StartVideo. Code 2 triggers one re-authentication and retry through an interceptor fetched
 * from SdkManager and stored on the shared RxCommandHelper. Progress and results go to the
 * helper's device log, and the same response object is passed to every attempt.
 */
package com.velravik.sdk.device.util;

import android.content.Intent;

import app.AnalyticsLogCache;

import com.garviza.foundation.log.Logger;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.StartVideo;

import rx.Subscriber;
import rx.Observable;

import java.lang.reflect.InvocationTargetException;

class CommandCallOnSubscribe implements Observable.OnSubscribe{

        final RxCommandHelper helper;
        final BaseCmdRequest request;
        final Class commandClass;
        final CmdDeviceInfo deviceInfo;
        final BaseCmdResponse response;

        CommandCallOnSubscribe(RxCommandHelper helper, BaseCmdRequest request, Class commandClass, CmdDeviceInfo deviceInfo, BaseCmdResponse response) {
            this.helper = helper;
            this.request = request;
            this.commandClass = commandClass;
            this.deviceInfo = deviceInfo;
            this.response = response;
        }

        /**
         * A request whose checkNull is true fails at once, before any logging or command call.
         */
        public void call(final Subscriber subscriber) {
            if (this.request.checkNull()) {
                subscriber.onError(ErrorFactory.create(request.getClass(),
                        "RxHelper.call request.checkNull is true"));
                return;
            }

            helper.logger.addDeviceLog(AnalyticsLogCache.formatNow()+" : RxHelper : " + commandClass.getSimpleName() +
                    " begin request:" + this.request + "; connect = " + deviceInfo.getConnectWay() + "\n");

            //do the request
            boolean result = true;
            // Starts at -1, so when reflection fails on the first attempt the code is nonzero and
            // the subscriber gets onError.
            Integer retCode = -1;
            boolean retry = true;
            int tryCount = 3;
            //开始视频不重试
            if(commandClass.getSimpleName().equals(StartVideo.class.getSimpleName())){
                // Nothing below sets retry back to true, so this command runs once even on 8009 or
                // 8020.
                retry = false;
            }
            do {
                try {
                    // getMethod matches parameter types exactly against the runtime classes of
                    // deviceInfo, request and response, so the command must declare call with
                    // those concrete types. A reflection failure, including an exception thrown
                    // inside call, is printed and retCode keeps its previous value.
                    final Object cmd = commandClass.newInstance();
                    retCode = (Integer) commandClass
                            .getMethod("call", deviceInfo.getClass(),
                                    request.getClass(), response.getClass())
                            .invoke(cmd, deviceInfo, request, response);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

                helper.logger.addDeviceLog(AnalyticsLogCache.formatNow()+" : RxHelper : " + commandClass.getSimpleName() +
                        " response code "+ retCode+"\n");

                //retry here
                if(retCode == 8009 || retCode == 8020){
                    // With tryCount 3 the command runs at most three times. An 8009 on attempts
                    // one and two leaves retry true, and the third drops tryCount to 0 and ends
                    // the loop.
                    tryCount--;
                    if(tryCount == 0){
                        retry = false;
                    }
                }else{
                    retry = false;
                }

                // Code 2 has already set retry false above, so after one re-authenticated call the
                // loop ends and that call's code, even 8009, is final. Without an interceptor, or
                // when reAuth returns false, code 2 stands.
                if (retCode == 2) {
                    //验证登录的拦截器
                    helper.authInterceptor = SdkManager.get().getAuthDevFailureInterceptor();
                    if (helper.authInterceptor != null) {
                        if (helper.authInterceptor.reAuth()) {
                            try {
                                final Object cmd = commandClass.newInstance();
                                retCode = (Integer) commandClass
                                .getMethod("call", deviceInfo.getClass(),

                                        request.getClass(), response.getClass())
                                        .invoke(cmd, deviceInfo, request, response);
                                helper.logger.addDeviceLog(AnalyticsLogCache.formatNow()+" : RxHelper : " + commandClass.getSimpleName() +
                                        " begin request:" + this.request + "; connect = " + deviceInfo.getConnectWay() + "; code 2 retry\n");
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                result = retry;

            } while (result);

            response.code = retCode;
            //do the subscriber
            helper.logger.addDeviceLog(AnalyticsLogCache.formatNow()+" : RxHelper : response : " + this.response + "\n");
            if (retCode == 0) {
                subscriber.onNext(response);
                subscriber.onCompleted();
            } else {
                if (retCode == 2) {
                    //需要重新登录
                    Intent intent = new Intent("com.velravik.video.force_logout");
                    SdkManager.get().getContext().sendBroadcast(intent);
                    Logger.error("Device", "command error");
                } else {
                    Logger.error("Device", "command error, cmd=" + commandClass.getSimpleName() + ", code=" + retCode);
                }
                helper.logger.addDeviceLog(AnalyticsLogCache.formatNow()+" : RxHelper : "+commandClass.getSimpleName()+
                        " fail " + this.response.getCode() + " ; " +
                        this.response+'\n');
                // response is the Throwable passed to onError, so subscribers read the failing
                // code from it.
                subscriber.onError(response);
            }
        }//end call

        @Override
        public void call(Object subscriber) {
            call((Subscriber) subscriber);
        }
    }//end command
