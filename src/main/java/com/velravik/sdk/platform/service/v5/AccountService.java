package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformClient;
import com.velravik.sdk.platform.base.V5Request;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;

import rx.Observable;

/**
 * Login with a third-party account, and the user agreement.
 */
public class AccountService {

    private static final AccountService INSTANCE = new AccountService();

    public static AccountService getService() {
        return INSTANCE;
    }

    /**
     * Trades a third-party authorization code for a platform session; the session's account
     * becomes UserCache's user.
     */
    public Observable<ProduceAccessTokenResult> produceAccessToken(int requestId, AccountType accountType, String code,
            int terminalType, int needBind, String appId, String openId, String unionId, String deviceId,
            String appSign, String appVersion, int thirdMode) {
        V5Request request = new V5Request("ProduceAccessToken", requestId)
                .put("account_type", accountType.getType())
                .put("code", code)
                .put("terminal_type", terminalType)
                .put("need_bind", needBind)
                .put("app_id", appId)
                .put("open_id", openId)
                .put("union_id", unionId)
                .put("device_id", deviceId)
                .put("app_sign", appSign)
                .put("app_version", appVersion)
                .put("third_mode", thirdMode);
        return PlatformClient.call(request, ProduceAccessTokenResult.class).doOnNext(new SaveUserAction());
    }

    /**
     * Binds the session's third-party account to the platform account of the name (accountType 1
     * e-mail, 2 phone) and password; the session goes on as that account.
     */
    public Observable<BaseResponse> bindAccount(int requestId, int accountType, String countryCode, String account, String password) {
        return PlatformClient.call(new V5Request("BindThirdAccount", requestId)
                .put("account_type", accountType)
                .put("country_code", countryCode)
                .put("account", account)
                .put("password", password), BaseResponse.class);
    }

    public Observable<GetUserAgreementResult> getUserAgreement(int requestId, String language) {
        return PlatformClient.call(new V5Request("GetUserAgreement", requestId).put("language", language),
                GetUserAgreementResult.class);
    }

    /**
     * Records that the account agrees to the version, or withdraws its agreement.
     */
    public Observable<AcceptUserAgreementResult> acceptUserAgreement(int requestId, String agreementVersion, boolean agree) {
        return PlatformClient.call(new V5Request("AcceptUserAgreement", requestId)
                .put("agreement_ver", agreementVersion)
                .put("agree", agree), AcceptUserAgreementResult.class);
    }
}
