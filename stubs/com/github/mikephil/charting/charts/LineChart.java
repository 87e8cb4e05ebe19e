// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a View that draws each data set's
// entries as a line scaled to the view (inside the extra offsets), with the set's colour and width,
// its point circles and value labels when enabled, and the no-data text while there are no entries.
// The axis minimums set the low end of the range; legend, description, axis look, touch and zoom
// settings are only kept.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.GRAY;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mLogEnabled;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDragDecelerationEnabled = true;
    private float mZoomX = 1f;
    private float mZoomY = 1f;
    private float mExtraLeft;
    private float mExtraTop;
    private float mExtraRight;
    private float mExtraBottom;
    /** Share of each line drawn, from 0 to 1, moved by animateX. */
    private float mPhaseX = 1f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setLogEnabled(boolean enabled) {
        mLogEnabled = enabled;
    }

    /** Space in dp kept free around the drawing. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    /**
     * This stub only stores the scale factors: x and y are ignored and nothing is redrawn or
     * rescaled, unlike the library, which zooms the viewport by these factors around that point.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mZoomX = scaleX;
        mZoomY = scaleY;
    }

    /** Draws the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        int entryCount = 0;
        for (int i = 0; mData != null && i < mData.getDataSetCount(); i++) {
            for (Entry entry : mData.getDataSetByIndex(i).getValues()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
                entryCount++;
            }
        }
        // The no-data text shows here whenever the data sets hold no entries at all, while the
        // library shows it only when no data was set, and otherwise draws an empty chart.
        if (entryCount == 0) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mNoDataTextColor);
                mPaint.setTextSize(dp(12));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        xMin = mXAxis.getAxisMinimum(xMin);
        yMin = mAxisLeft.getAxisMinimum(yMin);
        float xRange = xMax > xMin ? xMax - xMin : 1f;
        // Lines fill the whole height from the lowest to the highest value, unlike the library,
        // whose Y axes add 10% space above and below the data by default.
        float yRange = yMax > yMin ? yMax - yMin : 1f;
        // No axis lines, grid lines or axis labels are drawn and no room is kept for them, so only
        // the extra offsets inset the lines.
        float left = dp(mExtraLeft);
        float top = dp(mExtraTop);
        float width = getWidth() - dp(mExtraRight) - left;
        float height = getHeight() - dp(mExtraBottom) - top;

        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet dataSet = mData.getDataSetByIndex(i);
            List<Entry> values = dataSet.getValues();
            int count = (int) Math.ceil(values.size() * mPhaseX);
            float[] points = new float[count * 2];
            for (int j = 0; j < count; j++) {
                points[j * 2] = left + (values.get(j).getX() - xMin) / xRange * width;
                points[j * 2 + 1] = top + height - (values.get(j).getY() - yMin) / yRange * height;
            }

            mPath.reset();
            for (int j = 0; j < count; j++) {
                if (j == 0) {
                    mPath.moveTo(points[0], points[1]);
                } else {
                    mPath.lineTo(points[j * 2], points[j * 2 + 1]);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(dataSet.getColor());
            mPaint.setStrokeWidth(dp(dataSet.getLineWidth()));
            canvas.drawPath(mPath, mPaint);

            float radius = dataSet.isDrawCirclesEnabled() ? dp(dataSet.getCircleRadius()) : 0f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(dp(dataSet.getValueTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int j = 0; j < count; j++) {
                float x = points[j * 2];
                float y = points[j * 2 + 1];
                if (dataSet.isDrawCirclesEnabled()) {
                    mPaint.setColor(dataSet.getCircleColor());
                    canvas.drawCircle(x, y, radius, mPaint);
                    mPaint.setColor(dataSet.getCircleHoleColor());
                    canvas.drawCircle(x, y, radius / 2f, mPaint);
                }
                // Labels are drawn for any number of entries, unlike the library, which draws
                // values only while the entry count stays under the chart's maximum visible count
                // of 100 by default.
                if (dataSet.isDrawValuesEnabled()) {
                    mPaint.setColor(dataSet.getValueTextColor());
                    canvas.drawText(dataSet.getFormattedValue(values.get(j).getY()), x, y - radius - dp(3), mPaint);
                }
            }
        }
    }

    private float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
