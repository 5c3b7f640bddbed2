/*
 * Last success step of a merged plan request chain. When the set-plan result arrives, it reports a
 * successful save to the plan view, reached through the owner's parent presenter, and logs the
 * step. The result's contents are not read.
 */
package com.garviza.video.plugin.c314.setting.safeguard.presenter;

import com.velravik.sdk.platform.result.v5.push.SetSafeGuardPlanResult;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

class MergedPlanChainSuccessAction implements Action1<SetSafeGuardPlanResult> {

    final MergedPlanChainPresenter owner;

    MergedPlanChainSuccessAction(MergedPlanChainPresenter mergedPlanChainPresenter) {
        owner = mergedPlanChainPresenter;
    }

    @Override
    public void call(SetSafeGuardPlanResult setSafeGuardPlanResult) {
        owner.parent.presenter.planView.onSaveSuccess();
        LogUtil.d(SafeGuardPlanPresenter.TAG, "pxl||merged plan request chain second success");
    }
}
