/*
 * Clickable span for the privacy link text. A tap opens PrivacyActivity with the stored context.
 * Drawing keeps the default span styling but uses a fixed blue colour and removes the underline.
 */
package com.zendanor.video.privacy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zendanor.video.settings.PrivacyActivity;

class PrivacyLinkSpan extends ClickableSpan {
    final Context context;

    PrivacyLinkSpan(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onClick(View widget) {

        PrivacyActivity.start(context);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#007dff"));
        ds.setUnderlineText(false);
    }
}
