/*
 * Lays out RadioGroup children in rows that wrap, like a flow layout. onMeasure measures each
 * child at its natural size and packs children left to right into RowView objects until the next
 * one would pass the width inside the padding. It then sums the row heights and the gaps. onLayout
 * places children from the rows stored in rowViews, so it relies on a measure pass having run
 * first. Adding a child to a row also gives it a click listener that reports the child's text and
 * tag.
 */
package com.galralix.ddz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义radiogroup
 */
public class CustomRadioGroup extends RadioGroup {

    public Context mContext;
    /**
     * These defaults are raw pixels; only the setters below convert from dp.
     */
    public int horizontalSpacing = 20;
    public int verticalSpacing = 10;

    public interface OnclickListener {
        /**
         * Gets the trimmed text and the tag of the clicked child; the child is cast to
         * RadioButton, so any other child type throws ClassCastException when clicked.
         */
        void OnText(String text,Object tag);
    }

    public OnclickListener listener;
    public void setListener(OnclickListener listener){
        this.listener=listener;
    }

    public List<RowView> rowViews;

    public CustomRadioGroup(Context context) {
        this(context, null);
    }

    public CustomRadioGroup (Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        rowViews = new ArrayList<>();
    }

    public  int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, for example 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // RadioGroup's own layout runs first, and the loop below then moves every child to its row
        // position.
        super.onLayout(changed, l, t, r, b);
        int rowLeft = getPaddingLeft();
        int rowTop = getPaddingTop();
        for (int i = 0; i < rowViews.size(); i++) {
            RowView viewLine = rowViews.get(i);
            if (i > 0) {
                // Each row starts below the one before it: with rows 40 and 50 high and spacing
                // 10, the third row's top is paddingTop + 40 + 10 + 50 + 10.
                rowTop = rowTop + rowViews.get(i - 1).getRowHeight() + verticalSpacing;
            }

            List<View> childViews = viewLine.getRowViews();
            for (int j = 0; j < childViews.size(); j++) {
                View v = childViews.get(j);
                if (j == 0) {
                    v.layout(rowLeft, rowTop, rowLeft + v.getMeasuredWidth(), rowTop + v.getMeasuredHeight());
                } else {
                    View lastView = childViews.get(j - 1);
                    int left = lastView.getRight() + horizontalSpacing;
                    // Later children sit horizontalSpacing to the right of the previous child and
                    // copy its top and bottom, so each child in a row takes the first child's
                    // height.
                    v.layout(left, lastView.getTop(), left + v.getMeasuredWidth(), lastView.getBottom());
                }
            }

        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rows are rebuilt from scratch on every measure pass.
        rowViews.clear();
        RowView rowView = null;
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int rowWidth = width - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // measure(0,0) passes UNSPECIFIED for both sizes, so each child takes its natural size
            // whatever the group's width.
            child.measure(0,0);
            if (rowView == null) {
                rowView = new RowView();
            }
            if(rowView.getRowViews().size() == 0){
                rowView.addChildView(child);
            }else{
                // For example, with a usable width of 300, a row holding one 120-wide child,
                // spacing 20 and a next child 170 wide, 120 + 20 + 170 = 310 > 300, so a new row
                // starts. A child wider than the usable width still goes alone into an empty row.
                if (rowView.getRowWidth() + horizontalSpacing+ child.getMeasuredWidth() > rowWidth) {
                    rowViews.add(rowView);
                    rowView = new RowView();
                    rowView.addChildView(child);
                } else {
                    rowView.addChildView(child);
                }
            }
            // The open row is only stored after the last child; with no children, rowViews stays
            // empty.
            if (i == getChildCount() - 1) {
                rowViews.add(rowView);
            }
        }


        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rowViews.size(); i++) {
            height = height + rowViews.get(i).getRowHeight();
        }
        // Adds one gap between each pair of rows, so three rows add two verticalSpacing. With no
        // rows this term is negative, but the zero-child check below sets the size to 0 by 0.
        height = height + ((rowViews.size() - 1) * verticalSpacing);
        // The width is the spec's size whatever its mode.
        setMeasuredDimension(width, height);

        if(getChildCount() == 0){
            setMeasuredDimension(0,0);
        }


    }

    /**
     * 水平布局间隙
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = dip2px(mContext, horizontalSpacing);
    }

    /**
     * 竖直布局间隙
     */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing =dip2px(mContext, verticalSpacing);
    }


    /**
     * 行布局Bean
     */
    public  class RowView {
        public List<View> lineViews;
        public int rowWidth;
        public int rowHeight;

        public RowView() {
            lineViews = new ArrayList<>();
        }


        public void addChildView(final View view) {
            // Skips a view that is already in this row.
            if (!lineViews.contains(view)) {
                // Replaces any click listener set elsewhere on the child, and is attached again on
                // each measure pass.
                view.setOnClickListener(v->{
                    if (listener != null) {
                        listener.OnText(((RadioButton) v).getText().toString().trim(),v.getTag());
                    }
                });
                if (lineViews.size() == 0) {
                    rowWidth = view.getMeasuredWidth();
                } else {
                    rowWidth = rowWidth + horizontalSpacing + view.getMeasuredWidth();
                }
                // The row is as tall as its tallest child.
                rowHeight = Math.max(view.getMeasuredHeight(), rowHeight);
                lineViews.add(view);
            }

        }

        public int getRowHeight() {
            return rowHeight;
        }

        public List<View> getRowViews() {
            return lineViews;
        }

        public int getRowWidth() {
            return rowWidth;
        }
    }
}
