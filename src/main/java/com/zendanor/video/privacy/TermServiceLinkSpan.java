/*
 * Clickable span for the terms of service link. A tap opens TermServiceActivity with the stored
 * context, and the link is drawn in the same fixed blue as the privacy link, without an underline.
 */
package com.zendanor.video.privacy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zendanor.video.settings.TermServiceActivity;

class TermServiceLinkSpan extends ClickableSpan {
    final Context context;

    TermServiceLinkSpan(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        TermServiceActivity.start(context);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#007dff"));
        ds.setUnderlineText(false);
    }
}
