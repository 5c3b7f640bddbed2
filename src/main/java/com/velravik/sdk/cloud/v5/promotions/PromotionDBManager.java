package com.velravik.sdk.cloud.v5.promotions;

import android.content.Context;

/**
 * Keeps which promotions the user has seen.
 */
public class PromotionDBManager {

    final Context context;

    public PromotionDBManager(Context context) {
        this.context = context;
    }
}
