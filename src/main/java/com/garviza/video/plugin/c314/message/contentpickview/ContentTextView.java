package com.garviza.video.plugin.c314.message.contentpickview;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label of a picker: a tap picks it or, picked, unpicks it and tells the picker. Picked, it is
 * selected (its background shows so) and takes the picked text colour.
 */
public class ContentTextView extends AppCompatTextView implements View.OnClickListener {
    private TagPickCallback callback;
    private int pickedColor;
    private int normalColor;

    public ContentTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setPickedColor(int color) {
        pickedColor = color;
        setPicked(isSelected());
    }

    public void setNormalColor(int color) {
        normalColor = color;
        setPicked(isSelected());
    }

    public void setOnContentPickedListener(TagPickCallback callback) {
        this.callback = callback;
    }

    /**
     * Picked from the start, without telling the picker.
     */
    public void setDefaultSelected(boolean picked) {
        setPicked(picked);
    }

    public void setPicked(boolean picked) {
        setSelected(picked);
        setTextColor(picked ? pickedColor : normalColor);
    }

    @Override
    public void onClick(View v) {
        setPicked(!isSelected());
        if (callback != null) {
            callback.onPicked(this, isSelected());
        }
    }
}
