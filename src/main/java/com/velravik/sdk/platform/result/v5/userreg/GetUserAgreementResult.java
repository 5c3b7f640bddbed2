/*
 * Maps the JSON body to one AgreementInfo, whose agreement_ver string gives the version;
 * getAgreementInfo returns null when there was no body.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.google.gson.annotations.SerializedName;
import com.velravik.sdk.platform.base.BaseResponse;

/**
 * The current version of the user agreement.
 */
public class GetUserAgreementResult extends BaseResponse {

    @SerializedName("body")
    AgreementInfo agreementInfo;

    public AgreementInfo getAgreementInfo() {
        return agreementInfo;
    }

    public static class AgreementInfo {

        String agreement_ver;

        public String getAgreementVer() {
            return agreement_ver;
        }
    }
}
