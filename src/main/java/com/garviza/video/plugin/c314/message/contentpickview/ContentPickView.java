/*
 * Builds a single row of pickable text labels from styled attributes and keeps at most one of them
 * selected. The constructor reads the labels, background, per-label icons and text colours, then
 * populate creates one ContentTextView per label, gives each margin params and registers this view
 * as its pick callback, marking the first label selected. Label clicks come back through onPicked,
 * which unpicks the previous label, records the new one and reports its text to the
 * ContentPickedListener, or an empty string when the selection is dropped. onMeasure sums the
 * children's widths and onLayout places them left to right in the same order.
 */
package com.garviza.video.plugin.c314.message.contentpickview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.garviza.foundation.log.Logger;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.control.view.AnimationUtils;

public class ContentPickView extends ViewGroup implements TagPickCallback {
    private static final String TAG = "ContentPickView";
    private ContentPickedListener listener;
    /**
     * The label currently picked, or null when none is; only populate, onPicked and clearSelection
     * write it, and getCurrentSelected reads it.
     */
    private ContentTextView selectedView;
    private CharSequence[] texts;
    private Context context;

    public ContentPickView(Context context) {
        this(context, null);
    }

    public ContentPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes missing from XML resolve to -1 for resource ids, which populate treats as no
        // icon, and to black for both text colours.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ContentPickView, defStyleAttr, 0);
        //从.xml中获取我们想要的表现形式
        CharSequence[] texts = a.getTextArray(R.styleable.ContentPickView_lebels);
        int backgroundResId = a.getResourceId(R.styleable.ContentPickView_lebelBackgroud, -1);
        // Holds the nine icon resource ids in attribute order; populate reads entry i as the icon
        // of label i, so entry 0 is never read.
        int[] labelEventIds = new int[9];
        int imgUnchecked0 = a.getResourceId(R.styleable.ContentPickView_imgUnchecked0, -1);
        int imgUnchecked1 = a.getResourceId(R.styleable.ContentPickView_imgUnchecked1, -1);
        int imgUnchecked2 = a.getResourceId(R.styleable.ContentPickView_imgUnchecked2, -1);
        int imgChecked0 = a.getResourceId(R.styleable.ContentPickView_imgChecked0, -1);
        int imgChecked1 = a.getResourceId(R.styleable.ContentPickView_imgChecked1, -1);
        int imgChecked2 = a.getResourceId(R.styleable.ContentPickView_imgChecked2, -1);
        int imgPickedUnchecked0 = a.getResourceId(R.styleable.ContentPickView_imgPickedUnchecked0, -1);
        int imgPickedUnchecked1 = a.getResourceId(R.styleable.ContentPickView_imgPickedUnchecked1, -1);
        int imgPickedUnchecked2 = a.getResourceId(R.styleable.ContentPickView_imgPickedUnchecked2, -1);

        labelEventIds[0] = imgUnchecked0;
        labelEventIds[1] = imgUnchecked1;
        labelEventIds[2] = imgUnchecked2;
        labelEventIds[3] = imgChecked0;
        labelEventIds[4] = imgChecked1;
        labelEventIds[5] = imgChecked2;
        labelEventIds[6] = imgPickedUnchecked0;
        labelEventIds[7] = imgPickedUnchecked1;
        labelEventIds[8] = imgPickedUnchecked2;

        int normalColor = a.getColor(R.styleable.ContentPickView_labelTextNormalColor, getContext().getResources().getColor(
                android.R.color.black));
        int labelTextPickedColor = a.getColor(R.styleable.ContentPickView_labelTextPickedColor, getContext()
                .getResources().getColor(android.R.color.black));
        a.recycle();
        // Labels are created during construction, so they exist as soon as the view is inflated;
        // populate never calls the listener, so the default first selection is not reported.
        populate(texts, backgroundResId, labelEventIds, normalColor, labelTextPickedColor);
    }

    /**
     * Places every child on the top row. Each x position moves right by the child's width and both
     * its margins, as onMeasure counts them.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        getMeasuredWidth();
        getMeasuredHeight();

        // currentHeight stays 0, so every child sits on the top row, offset only by its top
        // margin.
        int currentHeight = 0;
        int currentWidth = 0;

        int count = getChildCount();
        int maxHeight = 0;
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            // The cast relies on the child carrying MarginLayoutParams, which populate sets on
            // every label it adds.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = currentWidth + lp.leftMargin;
            int top = currentHeight + lp.topMargin;
            int right = left + width;
            int bottom = top + height;

            child.layout(left, top, right, bottom);

            maxHeight = Math.max(maxHeight, lp.topMargin + height + lp.bottomMargin);
            // Example: with 3 px margins and children 100 and 80 px wide, the first spans 3 to
            // 103, currentWidth becomes 106, and the second spans 109 to 189.
            currentWidth += lp.leftMargin + width + lp.rightMargin;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Children are measured against this view's own specs before their sizes are summed.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        int curentWidth = 0;
        int currentHeight = 0;
        for ( int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Height is overwritten on each pass, so the last child's height with margins sets the
            // row height; the labels from populate all share the same 30 dp height.
            currentHeight = childH;
            curentWidth += childW;
        }
        // Width is the summed child widths with margins regardless of the width spec, while height
        // is capped at the spec size, e.g. a 36 px row in a 30 px spec measures 30.
        setMeasuredDimension(curentWidth, Math.min(currentHeight, height));

    }

    public void populate(CharSequence[] textArray, int textBgResId, int[] areaEventIds, int normalColor,
                         int textPickedColor) {
        // A missing lebels attribute gives null here; an empty array simply adds no labels.
        if (textArray == null) {
            Logger.log(TAG, "textArray is empty ");
            return;
        }
        int count = textArray.length;
        for (int i = 0; i < count; i++) {
            ContentTextView temp = new ContentTextView(getContext());
            //给temp设置显示的文字
            temp.setText(textArray[i]);
            //setbackgroud为temp设置背景
            temp.setBackgroundResource(textBgResId);
            // The first label never gets an icon; any other label gets the drawable at its own
            // index in areaEventIds, skipped when that id is -1.
            if (i != 0) {
                if (areaEventIds[i] != -1) {
                    Drawable icon = getResources().getDrawable(areaEventIds[i]);
                    // setCompoundDrawables draws nothing without bounds, unlike its
                    // WithIntrinsicBounds variant, so the icon is fixed at 40 by 40 px here.
                    icon.setBounds(0, 0, 40, 40);
                    temp.setCompoundDrawables(icon,null,null, null);
                }
            }
            temp.setPickedColor(textPickedColor);
            temp.setNormalColor(normalColor);
            //设置TextView中字跟图标的样式（居中）
            temp.setGravity(Gravity.CENTER);
            //Android的自定义view中进行单位转换（dp或sp-(px)及px-dp或sp）的工具类
            MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, AnimationUtils.dpToPx(30));
            // These 3 dp margins on every side are the spacing that onMeasure and onLayout add
            // around each label.
            layoutParams.rightMargin = AnimationUtils.dpToPx(3);
            layoutParams.leftMargin = AnimationUtils.dpToPx(3);
            layoutParams.topMargin = AnimationUtils.dpToPx(3);
            layoutParams.bottomMargin = AnimationUtils.dpToPx(3);
            temp.setLayoutParams(layoutParams);
            addView(temp);
            // Registering this view routes each label's pick changes to onPicked.
            temp.setOnContentPickedListener(this);
            // Only the first label is picked by default, and recorded as picked.
            if (i == 0) {
                temp.setDefaultSelected(true);
                selectedView = temp;
            }
        }
    }

    public void setOnContentPickedListener(ContentPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPicked(ContentTextView tv, boolean state) {
        // Nothing selected and tv picked selects tv; tv picked while another label is selected
        // unpicks the old one first; tv unpicked while it is selected clears the selection and
        // reports an empty string; a repeat pick of the current label, or an unpick of any other
        // label, does nothing.
        if (selectedView == null) {
            if (state) {
                selectedView = tv;
                if (listener != null) {
                    listener.onContentPicked(selectedView.getText().toString());
                }
            }
        } else {
            if (state) {
                if (selectedView == tv) {
                    return;
                } else {
                    // Unpicking the previous label keeps only one label picked at a time.
                    selectedView.setPicked(false);
                    selectedView = tv;
                    if (listener != null) {
                        listener.onContentPicked(selectedView.getText().toString());
                    }
                }
            } else {
                if (selectedView == tv) {
                    selectedView.setPicked(false);
                    selectedView = null;
                    if (listener != null) {
                        listener.onContentPicked("");
                    }
                }
            }
        }
    }

    /**
     * Falls back to the message_filtrate_tag_all string when nothing is picked; otherwise returns
     * the label text trimmed, whereas the listener receives it untrimmed.
     */
    public String getCurrentSelected() {
        if (selectedView == null) {
            return context.getResources().getString(R.string.message_filtrate_tag_all);
        }

        return selectedView.getText().toString().trim();
    }

    /**
     * Unlike onPicked, clearing here does not notify the listener.
     */
    public void clearSelection() {
        if (selectedView != null) {
            selectedView.setPicked(false);
            selectedView = null;
        }
    }
}
