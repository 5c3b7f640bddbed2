package com.garviza.video.plugin.c314.setting.cruise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items whose middle row is the chosen one. Two empty rows pad each end, so
 * that the first and the last item can reach the middle; the positions that the listener gets
 * count them, item i being at position i + 2. Scrolling, or tapping an item, chooses it.
 */
public class WheelView extends ScrollView implements View.OnClickListener {
    public static final int OFFSET = 2;
    static final int ITEM_HEIGHT_DP = 40;

    public static class OnWheelChangeListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    final LinearLayout rows;
    final int itemHeight;
    List<String> items = new ArrayList<>();
    int selected = OFFSET;
    private OnWheelChangeListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        setVerticalScrollBarEnabled(false);
    }

    public void setItems(List<String> items) {
        this.items = items;
        rows.removeAllViews();
        for (int i = -OFFSET; i < items.size() + OFFSET; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setText(i >= 0 && i < items.size() ? items.get(i) : "");
            row.setOnClickListener(this);
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    /**
     * Chooses item index without telling the listener.
     */
    public void setSeletion(int index) {
        selected = index + OFFSET;
        scrollTo(0, index * itemHeight);
    }

    public int getSeletedIndex() {
        return selected - OFFSET;
    }

    public void setOnWheelViewListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(0, (selected - OFFSET) * itemHeight);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int index = Math.max(0, Math.min(items.size() - 1, Math.round((float) t / itemHeight)));
        if (index + OFFSET != selected) {
            selected = index + OFFSET;
            if (listener != null) {
                listener.onSelected(selected, items.get(index));
            }
        }
    }

    @Override
    public void onClick(View row) {
        scrollTo(0, (rows.indexOfChild(row) - OFFSET) * itemHeight);
    }
}
