/*
 * Lays out pickable text labels in rows that wrap at the view's width and keeps at most one
 * selected. The constructor reads labels and text colours from the same styled attributes as
 * ContentPickView, and populate adds fixed-size ContentTextViews with this view as their pick
 * callback, selecting the first. onPicked swaps the selection, remembers the label it replaced in
 * lastView and reports the new text to the listener; switchSelection uses lastView to return to
 * that earlier label. onMeasure and onLayout both walk the children in order, starting a new row
 * when the next child would not fit.
 */
package com.garviza.video.plugin.c314.message.contentpickview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.garviza.video.plugin.R;

public class FlowTagPickView extends ViewGroup implements TagPickCallback{
    private ContentPickedListener listener;
    private ContentTextView selectedView;
    /**
     * The label selected before the current one; set only when onPicked moves the selection from
     * one label to another, and never cleared.
     */
    private ContentTextView lastView;
    private CharSequence[] texts;
    private Context context;

    public FlowTagPickView(Context context) {
        this(context, null);
    }

    public FlowTagPickView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FlowTagPickView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ContentPickView, defStyleAttr, 0);
        CharSequence[] texts = a.getTextArray(R.styleable.ContentPickView_lebels);
        int backgroundResId =a.getResourceId(R.styleable.ContentPickView_lebelBackgroud, -1);
        // Both colours default to black when the attributes are absent.
        int normalColor =a.getColor(R.styleable.ContentPickView_labelTextNormalColor, getContext().getResources().getColor(
                android.R.color.black));
        int labelTextPickedColor =a.getColor(R.styleable.ContentPickView_labelTextPickedColor, getContext()
                .getResources().getColor(android.R.color.black));

        a.recycle();
        populate(texts, backgroundResId, normalColor, labelTextPickedColor);
    }

    /**
     * 与当前ViewGroup 对应的LayoutParams
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Together with the two overloads below, this gives MarginLayoutParams to children
        // inflated from XML or added without params, which the casts in onMeasure and onLayout
        // need.
        return new MarginLayoutParams(p);
    }

    /**
     * 生成一个默认的布局参数 类型必须是LayoutParams.MarginLayoutParams
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 所有属性来自于该参数 xml中是在自定义的属性的layout_height layout_width
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always the spec size; only the height is derived from the rows.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        int totalHeight = 0;
        int lineHeight = 0;
        int lineWidth = 0;
        int maxLineWidth = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childH = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: in a 1000 px width with 328 px children (288 + 20 + 20), three fit at 984
            // and the fourth would make 1312, so it starts a new row and the finished row's 176 px
            // (112 + 32 + 32) is added to totalHeight.
            int newLineWidth = childW + lineWidth;
            if (newLineWidth > width) {
                //换行
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                // lineHeight is still 0 here when the first child alone is wider than the width;
                // the breaking child's height is then used for that empty row.
                if (lineHeight == 0) {
                    lineHeight = childH;
                }
                totalHeight += lineHeight;
                lineHeight = childH;
                lineWidth = childW;
            } else {
                lineHeight = Math.max(lineHeight, childH);
                lineWidth = newLineWidth;
            }
        }
        //最后一行下方额外留出20像素
        lineHeight += 20;
        // The current row is not added inside the loop, so it is added here and capped by the
        // height spec, e.g. two 176 px rows measure 176 + 176 + 20 = 372 px.
        setMeasuredDimension(width, Math.min(totalHeight + lineHeight, height));
    }

    /**
     *  onMeasure 得到子View的宽高
     *  进行自己onLayout摆放 计算自己宽高，摆放位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int dWidth = getMeasuredWidth();
        getMeasuredHeight();

        int currentHeight = 0;
        int currentWidth = 0;

        int count = getChildCount();
        int maxHeight = 0;
        for (int j = 0; j < count; j++) {

            View child = getChildAt(j);

            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //宽度+左边距+右边距
            if (width + currentWidth + lp.leftMargin + lp.rightMargin < dWidth) {
                int left = currentWidth + lp.leftMargin;
                int top = currentHeight + lp.topMargin;
                int right = left + width;
                int bottom = top + height;
                child.layout(left, top, right, bottom);

                //获取当行的最大高度
                maxHeight = Math.max(maxHeight, lp.topMargin + height + lp.bottomMargin);
                // Example: in 1000 px, 288 px children with 20 px margins start at left 20, 348
                // and 676, and currentWidth reaches 984, so the fourth (984 + 328 = 1312) goes to
                // a new row.
                currentWidth += lp.leftMargin + width + lp.rightMargin;
            } else { //另起一行
                // The new row starts below the tallest child of the row just finished, margins
                // included, e.g. 112 + 32 + 32 = 176 px.
                currentHeight += maxHeight;
                //最后一个控件比最大宽度都大
                if ( lp.leftMargin + width + lp.rightMargin > dWidth) {
                    // The child is re-measured exactly to the width left inside its margins,
                    // keeping its measured height, so it fills the row.
                    int tempW = dWidth - lp.leftMargin - lp.rightMargin;
                    //强制压缩child的宽度
                    child.measure(MeasureSpec.makeMeasureSpec(tempW, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                    int left = 0 + lp.leftMargin;
                    int top = currentHeight + lp.topMargin;
                    int right = left + tempW;
                    int bottom = top + height;
                    child.layout(left, top, right, bottom);
                    // maxHeight restarts from this child alone because it opens the new row.
                    maxHeight = Math.max(0, lp.topMargin + height + lp.bottomMargin);
                    currentWidth = 0 + lp.leftMargin + width + lp.rightMargin;

                } else {

                    int left = 0 + lp.leftMargin;
                    int top = currentHeight + lp.topMargin;
                    int right = left + width;
                    int bottom = top + height;
                    child.layout(left, top, right, bottom);

                    maxHeight = Math.max(0, lp.topMargin + height + lp.bottomMargin);
                    currentWidth = 0 + lp.leftMargin + width + lp.rightMargin;
                }
            }

        }

    }


    public void populate(CharSequence[] textArray, int textBgResId, int normalColor, int
            textPickedColor) {
        if (textArray == null) {
            return;
        }
        int count = textArray.length;
        for (int i = 0; i < count; i++) {

            ContentTextView temp = new ContentTextView(getContext());
            temp.setText(textArray[i]);
            temp.setBackgroundResource(textBgResId);
            temp.setPickedColor(textPickedColor);
            temp.setNormalColor(normalColor);
            temp.setGravity(Gravity.CENTER);

            // Labels have a fixed 288 by 112 px size with 20 px side and 32 px top and bottom
            // margins, all in pixels rather than dp.
            MarginLayoutParams layoutParams = new MarginLayoutParams(288, 112);
            layoutParams.rightMargin = 20;
            layoutParams.leftMargin = 20;
            layoutParams.topMargin = 32;
            layoutParams.bottomMargin = 32;

            temp.setLayoutParams(layoutParams);
            addView(temp);
            // Each label reports pick changes to onPicked, and the first starts selected without
            // the listener being notified.
            temp.setOnContentPickedListener(this);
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
        // Handles the same cases as ContentPickView.onPicked; the difference is that moving the
        // selection between two labels stores the old one in lastView for switchSelection.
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
                    //点击已选中的view，不做任何处理
                    return;

                } else {
                    selectedView.setPicked(false);
                    lastView = selectedView;

                    selectedView = tv;
                    if (listener != null) {
                        listener.onContentPicked(selectedView.getText().toString());
                    }
                }
            } else {
                // Unpicking any label other than the selected one is ignored.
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
     * Returns the message_filtrate_tag_all string when nothing is selected, otherwise the trimmed
     * label text.
     */
    public String getCurrentSelected() {
        if (selectedView == null) {
            return context.getResources().getString(R.string.message_filtrate_tag_all);
        } else {
            return selectedView.getText().toString().trim();
        }
    }

    /**
     * Unpicks the current label and picks the one picked before it again; with none picked before,
     * no label stays selected. The listener is not notified.
     */
    public void switchSelection()
    {
        if (selectedView != null) {
            selectedView.setPicked(false);
        }

        if (lastView != null) {
            //去除不选择改选上一次的状态
            lastView.setPicked(true);
        }
        // lastView itself is not changed here, so a second call targets the same label again.
        selectedView = lastView;
    }

    /**
     * Clears without notifying the listener and leaves lastView as it was.
     */
    public void clearSelection(){
        if(selectedView!=null){
            selectedView.setPicked(false);
            selectedView=null;
        }

    }
}
