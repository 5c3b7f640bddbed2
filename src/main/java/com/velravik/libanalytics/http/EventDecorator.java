/*
 * Turns caller event beans into request beans ready to send. Video beans get the shared app and
 * device values copied from EventManager's AppConfig, while push-url requests are built fresh from
 * the push bean and do not receive those values. All methods are static synchronized, so they
 * share the class lock and run one at a time.
 */
package com.velravik.libanalytics.http;

import com.garviza.foundation.log.Logger;
import com.velravik.libanalytics.http.bean.PeckerGetPushUrlBean;
import com.velravik.libanalytics.http.bean.PushEventBean;
import com.velravik.libanalytics.http.bean.VideoEventBean;
import com.velravik.libanalytics.http.bean.base.AppEventBean;
import com.velravik.libanalytics.http.utils.TimeUtils;

class EventDecorator {
    private static final String TAG = "EventDecorator";
    /**
     * Mutates and returns the same bean. getAppConfig throws EventException if EventManager has
     * not been initialized with a config.
     */
    private static synchronized AppEventBean generateCommonBean(AppEventBean appEventBean) {
        //绑定公共部分

        AppConfig appConfig = EventManager.getAppConfig();
        appEventBean.setCompany_code(appConfig.getCompany_code());
        appEventBean.setApp_id(appConfig.getApp_id());
        appEventBean.setApp_type(appConfig.getApp_type());
        appEventBean.setApp_ver(appConfig.getApp_ver());
        appEventBean.setVer(appConfig.getVer());
        appEventBean.setApp_ver_id(appConfig.getApp_ver_id());
        appEventBean.setPackage_name(appConfig.getPackage_name());
        appEventBean.setNet_operator(appConfig.getNet_operator());
        appEventBean.setNet_type(appConfig.getNet_type());
        appEventBean.setSignal_intensity(appConfig.getSignal_intensity());
        appEventBean.setTerminal_band(appConfig.getTerminal_band());
        appEventBean.setTerminal_model(appConfig.getTerminal_model());
        appEventBean.setTerminal_os_type(appConfig.getTerminal_os_type());
        appEventBean.setTerminal_os_bit(appConfig.getTerminal_os_bit());
        appEventBean.setTerminal_os_ver(appConfig.getTerminal_os_ver());
        appEventBean.setSignal_intensity(appConfig.getSignal_intensity());
        appEventBean.setTerminal_ip(appConfig.getTerminal_ip());
        appEventBean.setTerminal_id(appConfig.getTerminal_id());

        return appEventBean;
    }


    public static synchronized PeckerGetPushUrlBean generatePeckerGetPushUrlEventBean(PushEventBean pushEventBean) {
         PeckerGetPushUrlBean peckerGetPushUrl = new PeckerGetPushUrlBean();
        //绑定个性化部分
        peckerGetPushUrl.setCmd(pushEventBean.getCmd());
        peckerGetPushUrl.setRequest_id(pushEventBean.getRequest_id());
        PeckerGetPushUrlBean.BodyBean body = new PeckerGetPushUrlBean.BodyBean();
        body.setPecker_type(pushEventBean.getPecker_type());
        // The caller's range is used only when both ends are nonzero; if either is 0, both are
        // replaced by the default window.
        if (pushEventBean.getPecker_start() != 0 && pushEventBean.getPecker_end() != 0) {
            body.setPecker_start(pushEventBean.getPecker_start());
            body.setPecker_end(pushEventBean.getPecker_end());
        } else {
            //默认从 7 天前到 1 天后（单位：秒）
            body.setPecker_start(TimeUtils.getMillisByNow(-7L, 86400000) / 1000L);
            body.setPecker_end(TimeUtils.getMillisByNow(1L, 86400000) / 1000L);
        }
        // The stored values are in seconds, so they are multiplied by 1000 again because
        // millis2String takes milliseconds.
        Logger.debug(TAG,TimeUtils.millis2String(body.getPecker_start()*1000L)+" "+TimeUtils.millis2String(body.getPecker_end()*1000L));
        peckerGetPushUrl.setBody(body);
        return peckerGetPushUrl;
    }

    /**
     * Fills the passed bean in place; the returned reference is the same object.
     */
    public static synchronized VideoEventBean generateVideoEventBean(VideoEventBean videoEventBean) {
        generateCommonBean(videoEventBean);

        return videoEventBean;
    }


}
