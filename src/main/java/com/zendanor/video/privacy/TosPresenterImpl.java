/*
 * Decides whether a device has agreed to the terms, and which version is current, from local
 * records and the account service. checkTermsStatus reads the local agreed version and then takes
 * one of three branches: not agreed, agreed only through the legacy check (CURRENT_VERSION), or
 * agreed to a concrete version. Each branch answers from the static cachedVersion when it is set,
 * or else queries the service and lets a handler class answer and fill the cache. modifyTermsState
 * saves a choice locally and then reports it to the service.
 */
package com.zendanor.video.privacy;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.foundation.log.Logger;
import com.garviza.foundation.masking.StringMasker;
import com.velravik.sdk.platform.service.v5.AccountService;

public class TosPresenterImpl implements TosPresenter {

    // version marker for agreements accepted through the legacy check
    public static final String CURRENT_VERSION = "current";
    private static final String TAG = "TOSPresenterImpl";
    /**
     * The server's current agreement version, shared by all instances and written by the success
     * handlers. It is null until the first successful lookup.
     */
    static volatile String cachedVersion;
    @NonNull
    final TermsStringCallback recorder;

    public TosPresenterImpl(@NonNull TermsStringCallback recorder) {
        this.recorder = recorder;
    }

    private boolean isLegacyAccepted(@NonNull String did, boolean isOwnerDevice) {
        // Owner devices use a check that ignores did; shared devices are checked by did.
        return isOwnerDevice ? TermsOfServiceHelper.isOwnerTermsAgreed() :
                TermsOfServiceHelper.isSharedDeviceTermsAgreed(did);
    }

    private void reportUserAgreementState(String did, boolean agree, String version) {
        Logger.e(TAG, "reportUserAgreementState, d=" + StringMasker.mask(did) +
                ", f=" + agree + ", v=" + version);

        // No retry is made here, and both result handlers only log.
        AccountService.getService()
                .acceptUserAgreement(1002, version, agree)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReportAgreementOnSuccess(this), new ReportAgreementOnError(this));
    }

    @Override
    public void checkTermsStatus(@NonNull String did, boolean isOwnerDevice,
                                 @NonNull TermsResultCallback callback) {
        String ver = getAgreedVersion(did, isOwnerDevice);
        if (ver == null) {
            Logger.info(TAG, "checkTermsStatus, not agreed");
            // Not agreed: the cached current version is the one to offer, so no request is needed.
            if (cachedVersion != null) {
                Logger.info(TAG, "checkTermsStatus, cached version=" + cachedVersion);
                callback.onTermsUpdated(false, null, cachedVersion);
                return;
            }

            // retry(2) resubscribes up to twice, so up to three requests run before
            // CheckTermsStatusOnError reports failure.
            AccountService.getService()
                    .getUserAgreement(1004, "zh-Hans")
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .retry(2)
                    .subscribe(new CheckTermsStatusOnSuccess(this, callback),
                            new CheckTermsStatusOnError(this, callback));
        } else if (CURRENT_VERSION.equals(ver)) {
            Logger.info(TAG, "checkTermsStatus, legacy compat, agreed version=" + ver);
            // A legacy acceptance with a known current version is reported as agreed at that
            // version. Unlike CheckTermsLegacyOnSuccess, this path does not call modifyTermsState.
            if (cachedVersion != null) {
                Logger.info(TAG, "checkTermsStatus, cached version=" + cachedVersion);
                callback.onTermsUpdated(true, cachedVersion, cachedVersion);
                return;
            }

            AccountService.getService()
                    .getUserAgreement(1005, "zh-Hans")
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .retry(2)
                    .subscribe(new CheckTermsLegacyOnSuccess(this, callback, did),
                            new CheckTermsLegacyOnError(this, callback));
        } else {
            Logger.info(TAG, "checkTermsStatus, agreed version=" + ver);
            // The callback is answered at once; the comparison with the current version reaches
            // the recorder afterwards.
            callback.onTermsUpdated(true, ver, ver);

            if (!TextUtils.isEmpty(cachedVersion)) {
                Logger.info(TAG, "checkTermsStatus, sCurrentVersion cached=" + cachedVersion);
                recorder.onTermsResult(ver, cachedVersion, did);
            } else {
                // Asynchronous: the recorder gets the result, with a null current version if the
                // lookup fails.
                checkAcceptedVersion(ver, did);
            }
        }
    }

    @Override
    @Nullable
    public String getAgreedVersion(@NonNull String did, boolean isOwnerDevice) {
        // A stored record wins over the legacy check even when it says not agreed: for example,
        // version v2 with agreed false returns null without consulting the legacy flags.
        AgreementRecord obj = TermsOfServiceHelper.getDeviceTerms(did);
        if (obj != null) {
            Logger.info(TAG, "checkTermsAccepted, ver=" + obj.version + ", flag=" + obj.agreed);
            return obj.agreed ? obj.version : null;
        }

        if (isLegacyAccepted(did, isOwnerDevice)) {
            Logger.e(TAG, "checkTermsAccepted, obj==null, legacy check passed");
            return CURRENT_VERSION;
        }

        Logger.e(TAG, "checkTermsAccepted, obj==null, need agree latest version");
        return null;
    }

    private void checkAcceptedVersion(@Nullable String originalVersion,
                                      @NonNull String did) {
        AccountService.getService()
                .getUserAgreement(1001, "zh-Hans")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CheckTermsAcceptedOnSuccess(this, originalVersion, did),
                        new CheckTermsAcceptedOnError(this, originalVersion, did));
    }

    @Override
    public void modifyTermsState(@NonNull String deviceId, boolean agree,
                                 @NonNull String version) {
        // A legacy marker is swapped for the cached server version when one is known; with no
        // cache, the marker itself is saved and reported.
        if (cachedVersion != null && TextUtils.equals(version, CURRENT_VERSION)) {
            version = cachedVersion;
        }
        Logger.e(TAG, "modifyTermsState, f=" + agree + ", v=" + version);
        // The local write happens before the network report, so a failed report still leaves the
        // local choice in place.
        TermsOfServiceHelper.modifyDeviceTerms(deviceId, agree, version);
        reportUserAgreementState(deviceId, agree, version);
    }
}
