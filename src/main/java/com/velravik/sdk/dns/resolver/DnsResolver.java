package com.velravik.sdk.dns.resolver;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.utils.LogUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Looks up the SDK's policy names (the device servers and the connection policy) with the
 * platform, and keeps the last answer.
 */
public class DnsResolver {

    static final List<String> POLICY_NAMES = Arrays.asList(
            "app-conn-policy.ictun.com", "video-policy.ictun.com", "video-cms.ictun.com");
    private static final DnsResolver INSTANCE = new DnsResolver();

    private volatile Map<String, String> dnsResult;

    public static DnsResolver getInstance() {
        return INSTANCE;
    }

    public interface ResultCallback {

        void onResult(Map<String, String> dnsMap);
    }

    /**
     * The last answer, name to value; null before the first look-up has answered.
     */
    public Map<String, String> getDnsResult() {
        return dnsResult;
    }

    /**
     * Starts a look-up in the background.
     */
    public void refresh() {
        lookUp().subscribe(new Delivery(null), new Failure());
    }

    /**
     * Looks up now; the callback gets the answer on the main thread.
     */
    public void getDnsResultAsync(ResultCallback callback) {
        lookUp().observeOn(AndroidSchedulers.mainThread()).subscribe(new Delivery(callback), new Failure());
    }

    private Observable<ResolveDnsResult> lookUp() {
        return PlatformClient.call(new V5Request("ResolveDns", 1).put("names", POLICY_NAMES), ResolveDnsResult.class);
    }

    public static class ResolveDnsResult extends BaseResponse {

        @SerializedName("body")
        Map<String, String> hosts;
    }

    class Delivery implements Action1<ResolveDnsResult> {
        final ResultCallback callback;

        Delivery(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void call(ResolveDnsResult result) {
            dnsResult = result.hosts;
            if (callback != null) {
                callback.onResult(result.hosts);
            }
        }
    }

    static class Failure implements Action1<Throwable> {

        @Override
        public void call(Throwable throwable) {
            LogUtil.e("DnsResolver", "look-up failed, " + LogUtil.codeOf(throwable));
        }
    }
}
