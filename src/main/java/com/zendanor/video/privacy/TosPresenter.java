/*
 * Contract for reading a device's locally agreed terms version, recording a new agreement, and
 * checking the agreement status against the server through a callback.
 */
package com.zendanor.video.privacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TosPresenter {

    @Nullable
    String getAgreedVersion(@NonNull String did, boolean isOwnerDevice);

    void modifyTermsState(@NonNull String did, boolean agree, @NonNull String version);

    void checkTermsStatus(@NonNull String did, boolean isOwnerDevice, TermsResultCallback callback);

}
