// Stand-in for AndroidPicker 1.5.6 (cn.qqtheme.framework): a bottom dialog with a cancel / submit bar
// and year, month and day wheels limited to the given range, handing the chosen date to the listener
// on submit. Views are built in code.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity mActivity;
    private int mStartYear = 2000;
    private int mStartMonth = 1;
    private int mStartDay = 1;
    private int mEndYear = 2100;
    private int mEndMonth = 12;
    private int mEndDay = 31;
    private int mSelectedYear = 2000;
    private int mSelectedMonth = 1;
    private int mSelectedDay = 1;
    private int mTopLineColor = Color.LTGRAY;
    private int mLabelTextColor = Color.BLACK;
    private int mTextColor = Color.BLACK;
    private int mDividerColor = Color.LTGRAY;
    private int mCancelTextColor = Color.BLACK;
    private int mSubmitTextColor = Color.BLACK;
    private CharSequence mCancelText = "取消";
    private CharSequence mSubmitText = "确定";
    private OnYearMonthDayPickListener mListener;

    private Dialog mDialog;
    private Wheel mYearWheel;
    private Wheel mMonthWheel;
    private Wheel mDayWheel;

    public DatePicker(Activity activity) {
        mActivity = activity;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        mStartYear = startYear;
        mStartMonth = startMonth;
        mStartDay = startDay;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        mEndYear = endYear;
        mEndMonth = endMonth;
        mEndDay = endDay;
    }

    /** The date shown when the dialog first opens; moved into the range if it lies outside. */
    public void setSelectedItem(int year, int month, int day) {
        mSelectedYear = year;
        mSelectedMonth = month;
        mSelectedDay = day;
    }

    /** Colour of the line under the cancel / submit bar. */
    public void setTopLineColor(int topLineColor) {
        mTopLineColor = topLineColor;
    }

    /** Colour of the 年 / 月 / 日 labels beside the wheels. */
    public void setLabelTextColor(int labelTextColor) {
        mLabelTextColor = labelTextColor;
    }

    /** Colour of the selected item of each wheel. */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    /** Colour of the lines above and below the selected item of each wheel. */
    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        mCancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        mSubmitTextColor = submitTextColor;
    }

    public void setCancelText(CharSequence cancelText) {
        mCancelText = cancelText;
    }

    public void setSubmitText(CharSequence submitText) {
        mSubmitText = submitText;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    /**
     * Builds the dialog on the first call; later calls show it again with the wheels as they were
     * left.
     */
    public void show() {
        if (mDialog == null) {
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(makeContentView());
            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout topBar = new RelativeLayout(mActivity);
        TextView cancelView = makeButton(mCancelText, mCancelTextColor, RelativeLayout.ALIGN_PARENT_LEFT);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        topBar.addView(cancelView);
        TextView submitView = makeButton(mSubmitText, mSubmitTextColor, RelativeLayout.ALIGN_PARENT_RIGHT);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onDatePicked(String.valueOf(mSelectedYear), fillZero(mSelectedMonth), fillZero(mSelectedDay));
                }
            }
        });
        topBar.addView(submitView);
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        View topLine = new View(mActivity);
        topLine.setBackgroundColor(mTopLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(mActivity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(dp(10), dp(10), dp(10), dp(10));
        mYearWheel = addWheel(wheels, "年", new Wheel.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                mSelectedYear = mStartYear + index;
                refreshMonths();
                refreshDays();
            }
        });
        mMonthWheel = addWheel(wheels, "月", new Wheel.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                mSelectedMonth = firstMonth() + index;
                refreshDays();
            }
        });
        mDayWheel = addWheel(wheels, "日", new Wheel.OnSelectListener() {
            @Override
            public void onSelected(int index) {
                mSelectedDay = firstDay() + index;
            }
        });
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mSelectedYear = Math.max(mStartYear, Math.min(mEndYear, mSelectedYear));
        List<String> years = new ArrayList<>();
        for (int year = mStartYear; year <= mEndYear; year++) {
            years.add(String.valueOf(year));
        }
        mYearWheel.setItems(years, mSelectedYear - mStartYear);
        refreshMonths();
        refreshDays();
        return root;
    }

    private TextView makeButton(CharSequence text, int color, int alignRule) {
        TextView button = new TextView(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(alignRule, RelativeLayout.TRUE);
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(15), 0, dp(15), 0);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setText(text);
        button.setTextColor(color);
        return button;
    }

    private Wheel addWheel(LinearLayout wheels, String label, Wheel.OnSelectListener listener) {
        Wheel wheel = new Wheel(mActivity, mTextColor, mDividerColor);
        wheel.mListener = listener;
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView labelView = new TextView(mActivity);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        labelView.setTextColor(mLabelTextColor);
        labelView.setText(label);
        wheels.addView(labelView);
        return wheel;
    }

    private int firstMonth() {
        return mSelectedYear == mStartYear ? mStartMonth : 1;
    }

    private int firstDay() {
        return mSelectedYear == mStartYear && mSelectedMonth == mStartMonth ? mStartDay : 1;
    }

    /** Months of the selected year inside the range; the selected month is kept when still in it. */
    private void refreshMonths() {
        int first = firstMonth();
        int last = mSelectedYear == mEndYear ? mEndMonth : 12;
        mSelectedMonth = Math.max(first, Math.min(last, mSelectedMonth));
        List<String> months = new ArrayList<>();
        for (int month = first; month <= last; month++) {
            months.add(fillZero(month));
        }
        mMonthWheel.setItems(months, mSelectedMonth - first);
    }

    /** Days of the selected month inside the range; the selected day is kept when still in it. */
    private void refreshDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mSelectedYear, mSelectedMonth - 1, 1);
        int first = firstDay();
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (mSelectedYear == mEndYear && mSelectedMonth == mEndMonth) {
            last = Math.min(last, mEndDay);
        }
        mSelectedDay = Math.max(first, Math.min(last, mSelectedDay));
        List<String> days = new ArrayList<>();
        for (int day = first; day <= last; day++) {
            days.add(fillZero(day));
        }
        mDayWheel.setItems(days, mSelectedDay - first);
    }

    private static String fillZero(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    private int dp(float dp) {
        return (int) (dp * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A column of items with the selected one in the middle between two divider lines: dragging
     * moves through the items, a tap above or below the middle moves by the tapped rows, and the
     * listener hears the new index when the finger lifts.
     */
    private static class Wheel extends View {

        interface OnSelectListener {
            void onSelected(int index);
        }

        private static final int VISIBLE_ITEMS = 5;
        private static final int NORMAL_TEXT_COLOR = 0xFFBBBBBB;

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mItemHeight;
        private final int mFocusColor;
        private final int mDividerColor;
        private final int mTouchSlop;
        private List<String> mItems = new ArrayList<>();
        private int mSelectedIndex;
        private int mDownIndex;
        private float mDownY;
        private float mLastY;
        /** How far the items are dragged from the selected item's centred place. */
        private float mOffset;
        OnSelectListener mListener;

        Wheel(Context context, int focusColor, int dividerColor) {
            super(context);
            mFocusColor = focusColor;
            mDividerColor = dividerColor;
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
            mItemHeight = mPaint.getTextSize() * 2.2f;
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        void setItems(List<String> items, int selectedIndex) {
            mItems = items;
            mSelectedIndex = selectedIndex;
            mOffset = 0;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (mItemHeight * VISIBLE_ITEMS));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / 2f;
            mPaint.setColor(mDividerColor);
            canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mPaint);
            canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mPaint);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            float baseline = -(metrics.ascent + metrics.descent) / 2;
            for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
                int index = mSelectedIndex + i;
                if (index < 0 || index >= mItems.size()) {
                    continue;
                }
                float y = centerY + i * mItemHeight + mOffset;
                mPaint.setColor(Math.abs(y - centerY) < mItemHeight / 2 ? mFocusColor : NORMAL_TEXT_COLOR);
                canvas.drawText(mItems.get(index), centerX, y + baseline, mPaint);
            }
        }

        /**
         * This stub's wheel has no fling: the items stop where the finger lifts and snap back to
         * the nearest one. AndroidPicker's wheel keeps turning after a quick swipe.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mDownIndex = mSelectedIndex;
                    mDownY = mLastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mOffset += event.getY() - mLastY;
                    mLastY = event.getY();
                    while (mOffset > mItemHeight / 2 && mSelectedIndex > 0) {
                        mSelectedIndex--;
                        mOffset -= mItemHeight;
                    }
                    while (mOffset < -mItemHeight / 2 && mSelectedIndex < mItems.size() - 1) {
                        mSelectedIndex++;
                        mOffset += mItemHeight;
                    }
                    mOffset = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mOffset));
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                        int step = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                        mSelectedIndex = Math.max(0, Math.min(mItems.size() - 1, mSelectedIndex + step));
                    }
                    mOffset = 0;
                    invalidate();
                    if (mSelectedIndex != mDownIndex) {
                        mListener.onSelected(mSelectedIndex);
                    }
                    break;
            }
            return true;
        }
    }
}
