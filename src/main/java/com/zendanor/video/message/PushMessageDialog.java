package com.zendanor.video.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garviza.video.plugin.R;
import com.zendanor.video.message.model.PushMessageModel;

/**
 * An alarm message shown at the top of the screen: its icon, its title and its snapshot, or the
 * default picture while no snapshot is kept. Shown from a service, it is an overlay window.
 */
public class PushMessageDialog extends Dialog {

    public PushMessageDialog(Context context, PushMessageModel message) {
        super(context, R.style.common_dialog_style);
        setContentView(R.layout.push_message_dialog);
        if (!(context instanceof Activity)) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        getWindow().setGravity(Gravity.TOP);
        ((ImageView) findViewById(R.id.iv_push_msg_icon)).setImageDrawable(message.getMsgIcon());
        ((TextView) findViewById(R.id.tv_push_msg_title)).setText(message.getMsgTitle());
        ImageView thumb = findViewById(R.id.iv_push_msg_thumb);
        if (message.getThumbFilePath() == null) {
            thumb.setImageResource(R.drawable.video_default_diagram);
        } else {
            thumb.setImageDrawable(Drawable.createFromPath(message.getThumbFilePath()));
        }
        setCanceledOnTouchOutside(true);
    }
}
