/*
 * Shows an hourly line chart of valid visits for one chosen date. On start, the date is set to the
 * session's current date and a request goes to the presenter. The answer comes back through
 * onGetDailyDatas, which fills the daily chart. Tapping the date label opens a date picker that is
 * built once and then reused. Each picked date replaces hour_data_date, updates the label and
 * reloads the chart. The monthly chart only gets the empty no-data style.
 */
package com.galralix.ddz.ui.trendchart;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.galralix.ddz.R;
import com.galralix.ddz.base.BaseMvpActivity;
import com.galralix.ddz.bean.TrendChartDailyBean;
import com.galralix.ddz.widget.calendar.DateRangeDialogFragment;

import app.core.common.util.time.SessionDate;

import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TrendChartActivity extends BaseMvpActivity<TrendChartPresenter, TrendChartModel> implements TrendChartContract.IView,View.OnClickListener {

    @BindView(R.id.action_bar)
    public View mActionBar;
    @BindView(R.id.line_chart_daily)
    public LineChart mLineChartDaily;
    @BindView(R.id.tv_daily_title)
    public TextView mTvDailyTitle;
    @BindView(R.id.line_chart_monthly)
    public LineChart mLineChartMonthly;
    @BindView(R.id.tv_monthly_title)
    public TextView mTvMonthlyTitle;
    @BindView(R.id.iv_monthly_select_date)
    public TextView mIvMonthlySelectDate;

    /**
     * Written only by the date range dialog's completion callback, which stores the two strings
     * exactly as the dialog passes them.
     */
    public String mStartDate,mEndDate;

    @Override
    public int getLayoutResID() {
        return R.layout.test3;
    }

    @Override
    public void initView() {
        super.initView();
        mActionBar.setBackgroundResource(R.drawable.actionbar_bg_gradient);
        // The same string is shown in the date label and sent as the request date, so the label
        // always matches what the chart was asked for.
        hour_data_date = SessionDate.getCurrentDate();
        mIvMonthlySelectDate.setText(hour_data_date);
        mIvMonthlySelectDate.setOnClickListener(this);
        // Both charts get the blank no-data style before any data arrives, so neither shows text
        // while the first request is pending.
        setLineChartNoDataStyle(mLineChartDaily);
        setLineChartNoDataStyle(mLineChartMonthly);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.common_actionbar_title_trend_chart);

        // Starts the first load; the result arrives asynchronously in onGetDailyDatas.
        getDailyChartDatas();
    }

    private void getDailyChartDatas()
    {
        // Without a presenter, the method returns before showing the loading dialog, because no
        // callback would ever come to hide it.
        if (mPresenter == null)
        {
            return;
        }
        showLoadingDialog();

        mPresenter.getDailyDatas(hour_data_date);
    }

    /**
     * Rebuilds the chart from scratch on every load: a new data set, axes and zoom for the given
     * hourly list.
     */
    private void setDailyChartData(LineChart lineChart, List<TrendChartDailyBean.ListBean> dailys) {
        // Empties the first existing data set before anything else, so a load that returns an
        // empty list leaves a blank chart rather than the previous date's line.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(new ArrayList<Entry>());
        }

        // Returns before any styling on an empty list, once the emptied chart is redrawn; the axis
        // and zoom setup below only runs when there is data.
        if (CommonUtils.isListEmpty(dailys))
        {
            lineChart.invalidate();
            return;
        }

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < dailys.size(); i++) {
            // X is the hour and Y is the valid visit count, so points line up by hour number
            // rather than by list position.
            values.add(new Entry(dailys.get(i).getHour(), dailys.get(i).getValid_visit()));
        }

        // The label is null; it never shows because the legend is disabled further down.
        LineDataSet dataSet = new LineDataSet(values, null);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        // 折线的颜色
        dataSet.setColor(ContextCompat.getColor(mContext, R.color.daily_chart_attention_percentage));
        // 折线宽度
        dataSet.setLineWidth(1f);
        // 是否在拐点处显示圆球
        dataSet.setDrawCircles(true);
        // 拐点圆球颜色
        dataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.daily_chart_attention_percentage));
        // 拐点圆球中间颜色
        dataSet.setCircleHoleColor(ContextCompat.getColor(mContext, R.color.daily_chart_attention_percentage));
        // 拐点圆球大小
        dataSet.setCircleRadius(2);
        // 是否显示拐点垂直交互线
        dataSet.setHighlightEnabled(false);
        // 设置点击交互线颜色
        dataSet.setHighLightColor(ContextCompat.getColor(mContext, R.color.daily_chart_attention_percentage));
        // 设置点击交互线宽度
        dataSet.setHighlightLineWidth(0.5f);
        // 是否显示拐点的值
        dataSet.setDrawValues(true);
        // 设置拐点值颜色
        dataSet.setValueTextColor(ContextCompat.getColor(mContext, R.color.daily_chart_attention_percentage));
        // 设置拐点值大小
        dataSet.setValueTextSize(10);
        // Point labels keep only the text before the decimal point, so 37.0 shows as "37" and 2.9
        // as "2", truncated rather than rounded.
        dataSet.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                String text = String.valueOf(value);
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(".")) {
                    int index = text.indexOf(".");
                    if (index != -1) {
                        return text.substring(0, index);
                    }
                }
                return text;
            }
        });

        LineData lineData = new LineData(dataSet);
        lineChart.setData(lineData);

        // 是否禁用日志
        lineChart.setLogEnabled(false);
        // Extra padding of 10 on every side keeps edge points and their value labels from being
        // clipped.
        lineChart.setExtraOffsets(10,10,10,10);

        // 是否可以描述
        lineChart.getDescription().setEnabled(false);
        // 是否可以显示图例
        lineChart.getLegend().setEnabled(false);
        // 不绘制网格背景
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        // 禁止缩放
        lineChart.setScaleEnabled(false);


        lineChart.setPinchZoom(true);
        lineChart.animateX(1000);
        lineChart.setDoubleTapToZoomEnabled(true);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setDragDecelerationEnabled(false);
        // zoom multiplies the current scale, so this first call brings the chart back to its
        // lowest allowed scale before the real zoom. Without it, repeated loads would compound.
        lineChart.zoom(0, 1f, 0, 0);
        // Scales X so that about nine points fit in the visible width. For example, 24 hourly
        // points give 24/9 ≈ 2.67, and the rest is reached by dragging. With nine or fewer points
        // the factor is at most 1.
        lineChart.zoom(dailys.size() / 9f, 1f, 0, 0);


        XAxis xl = lineChart.getXAxis();
        // X轴是否可见
        xl.setDrawAxisLine(true);
        // 设置X轴显示在的位置
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置轴线大小
        xl.setAxisLineWidth(1f);
        // 设置轴线颜色
        xl.setAxisLineColor(ContextCompat.getColor(mContext, R.color.default_middling_gray_b9));
        // 设置x轴上的lable是否显示
        xl.setDrawLabels(true);
        // 设置画垂直线网格线
        xl.setDrawGridLines(false);
        xl.setTextSize(10);
        xl.setTextColor(ContextCompat.getColor(mContext, R.color.default_small_gray_66));

        // 设置X轴刻度间隔
        xl.setGranularityEnabled(true);
        // A granularity of 1 keeps X labels on whole hour values at any zoom level, so no
        // fractional hours appear.
        xl.setGranularity(1f);

        // 设置X轴最小值
        xl.setAxisMinimum(0f);

        YAxis yl_r = lineChart.getAxisRight();
        // Only the left axis is drawn, and its labels are turned off below, so values appear only
        // as point labels.
        yl_r.setEnabled(false);

        YAxis yl = lineChart.getAxisLeft();
        // 是否显示Y轴
        yl.setDrawAxisLine(true);
        // 设置轴线颜色
        yl.setAxisLineColor(ContextCompat.getColor(mContext, R.color.default_middling_gray_b9));
        // 设置轴线大小
        yl.setAxisLineWidth(1f);
        yl.setDrawGridLines(false);
        // 是否显示刻度值
        yl.setDrawLabels(false);

        // 设置Y轴最小值
        yl.setAxisMinimum(0f);


        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        // 使视图无效并重新绘制
        lineChart.invalidate();
    }


    private void setLineChartNoDataStyle(LineChart lineChart)
    {
        // An empty no-data text keeps the chart area blank instead of showing the library's
        // default message.
        lineChart.setNoDataText("");
        lineChart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color.default_small_gray_66));
        // 使视图无效并重新绘制
        lineChart.invalidate();
    }



    @Override
    public boolean isStatusBarLightMode() {
        // Dark status bar icons are requested only where the platform supports them, which is
        // Marshmallow or later.
        return CommonUtils.isMarshmallowOrLater();
    }

    @Override
    public void onGetDailyDatas(boolean success, List<TrendChartDailyBean.ListBean> list) {
        // The dialog is hidden on failure too; in that case the chart keeps whatever it showed
        // before.
        hideLoadingDialog();
        if (success)
        {
            setDailyChartData(mLineChartDaily, list);
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.iv_monthly_select_date)
        {
            // The picker is created on the first tap and cached in timePicker, so its range and
            // preselected date are fixed at that moment.
            if (timePicker == null) {
                DatePicker datePicker = new DatePicker(this);
                // 可选范围从六个月前的月初开始
                int startYear = SessionDate.getCurrentYear();
                // The shared calendar is set to the session time before its month is read, so the
                // result doesn't depend on whoever used the calendar last.
                SessionDate.calendar.setTimeInMillis(SessionDate.timeMillis);
                // Goes back six months in 1-based months and wraps into the previous year when
                // needed. For example, in March (MONTH 2): 2+1-6 = -3, which becomes month 9 of
                // last year, so the range opens on September 1.
                int startMonth = SessionDate.calendar.get(Calendar.MONTH) + 1 - 6;
                if (startMonth <= 0) {
                    startYear--;
                    startMonth += 12;
                }
                datePicker.setRangeStart(startYear, startMonth, 1);
                // The range ends on December 31 of the current year, so later days of this year
                // can also be picked.
                datePicker.setRangeEnd(SessionDate.getCurrentYear(), 12, 31);
                datePicker.setTopLineColor(0xff999999);
                datePicker.setLabelTextColor(0xff666666);
                datePicker.setDividerColor(0xff999999);
                datePicker.setTextColor(0xff666666);
                datePicker.setCancelTextColor(0xff666666);
                datePicker.setSubmitTextColor(0xff666666);
                int currentYear = SessionDate.getCurrentYear();
                SessionDate.calendar.setTimeInMillis(SessionDate.timeMillis);
                // Preselects today; year, month and day all come from the session time.
                datePicker.setSelectedItem(currentYear, SessionDate.calendar.get(Calendar.MONTH) + 1,
                        SessionDate.calendar.get(Calendar.DAY_OF_MONTH));
                datePicker.setCancelText("取消");
                datePicker.setSubmitText("确定");
                timePicker = datePicker;
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Pads each part to two digits, so month "3" and day "7" become "03" and
                        // "07", joined by hyphens after the year.
                        hour_data_date = padTwoDigits(year) + "-" + padTwoDigits(month) + "-" + padTwoDigits(day);
                        mIvMonthlySelectDate.setText(hour_data_date);

                        // Reloads the daily chart for the newly picked date through the same
                        // presenter path as the first load.
                        getDailyChartDatas();
                    }
                });
            }
            timePicker.show();
        }
    }


    private void showMonthlySelectDateDialog()
    {
        DateRangeDialogFragment dateRangeDialogFragment = new DateRangeDialogFragment();
        dateRangeDialogFragment.setOnClickListener(new DateRangeDialogFragment.OnClickListener() {
            @Override
            public void onCompleteClick(String startDate, String endDate) {
                mStartDate = startDate;
                mEndDate = endDate;

            }
        });
        dateRangeDialogFragment.show(getSupportFragmentManager(), TrendChartActivity.class.getSimpleName());
    }


    /**
     * Built lazily on the first tap of the date label and reused for every later tap.
     */
    public DatePicker timePicker;
    /**
     * The date string currently shown and requested. After a pick it holds the zero-padded
     * year-month-day built in the listener.
     */
    public String hour_data_date = "";
    /**
     * Returns "00" for an empty string, prefixes "0" to a single character ("5" becomes "05"), and
     * returns longer strings unchanged. A null input throws NullPointerException at isEmpty.
     */
    public String padTwoDigits(String input)
    {
       if (input.isEmpty())
       {
           return "00";
       }
       if (input.length()==1)
       {
           return 0+input;
       }
       return input;
   }
}
