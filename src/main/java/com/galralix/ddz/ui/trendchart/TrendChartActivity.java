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

import cn.qqtheme.framework.widget.WheelView;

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

import e.a.a.a.d_2;
import e.a.a.a.e_2;
import e.a.a.a.f_2;
import e.a.a.a.g_2;
import e.a.a.b.b;
import e.a.a.b.c_2;
import app.common.a;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen showing an hourly line chart for one selected day; the date is held in hour_data_date as
 * "yyyy-MM-dd" and each change of it triggers a new presenter request.
 */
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
     * Only the date range dialog writes these; nothing shown here reads them.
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
        // Defaults the chart to the session's current date before the first request in initData.
        hour_data_date = SessionDate.getCurrentDate();
        mIvMonthlySelectDate.setText(hour_data_date);
        mIvMonthlySelectDate.setOnClickListener(this);
        // An empty no-data text keeps both charts blank until data arrives instead of showing the
        // library's placeholder.
        setLineChartNoDataStyle(mLineChartDaily);
        setLineChartNoDataStyle(mLineChartMonthly);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(2131296797, R.string.common_actionbar_title_trend_chart);

        getDailyChartDatas();
    }

    /**
     * Silently skips the request when no presenter is attached, so the loading dialog is only
     * shown when a callback can hide it.
     */
    private void getDailyChartDatas()
    {
        if (mPresenter == null)
        {
            return;
        }
        showLoadingDialog();

        mPresenter.getDailyDatas(hour_data_date);
    }

    /**
     * Rebuilds the daily chart from the given hourly points, one Entry per item with x as the hour
     * and y as the valid visit count.
     */
    private void setDailyChartData(LineChart lineChart, List<TrendChartDailyBean.ListBean> dailys) {
        // Clears the old values first, so an empty or null list leaves the chart with no points
        // rather than the previous day's line.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(null);
        }

        // Returns before any styling on an empty list; the axis and zoom setup below only runs
        // when there is data.
        if (a.a(dailys))
        {
            return;
        }

        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < dailys.size(); i++) {
            values.add(new Entry(dailys.get(i).getHour(), dailys.get(i).getValid_visit()));
        }

        LineDataSet dataSet;
        dataSet = new LineDataSet(values, null);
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
        // Labels show the value with everything after the decimal point cut off, e.g. 12.0 becomes
        // "12" and 7.9 becomes "7"; values are truncated, not rounded.
        dataSet.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                String text = String.valueOf(value);
                // The second check tests a literal and is always true, so only the empty-text
                // check has effect.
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
        // Passing a scale of 0 first resets the horizontal zoom before the relative zoom below is
        // applied.
        lineChart.zoom(0, 1f, 0, 0);
        // Zooms so that about nine points fit across the width, e.g. 24 hourly points give a scale
        // of 24 / 9 ≈ 2.67 and the rest are reached by dragging; lists of nine or fewer leave the
        // chart unzoomed.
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
        // A step of 1 keeps the x labels on whole hours when the chart is zoomed in.
        xl.setGranularity(1f);

        // 设置X轴最小值
        xl.setAxisMinimum(0f);

        YAxis yl_r = lineChart.getAxisRight();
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


        Legend mLegend = lineChart.getLegend();
        mLegend.setEnabled(false);

        // 使视图无效并重新绘制
        lineChart.invalidate();
    }


    private void setLineChartNoDataStyle(LineChart lineChart)
    {
        lineChart.setNoDataText("");
        lineChart.setNoDataTextColor(ContextCompat.getColor(mContext, R.color.default_small_gray_66));
        // 使视图无效并重新绘制
        lineChart.invalidate();
    }



    @Override
    public boolean isStatusBarLightMode() {
        return a.b();
    }

    /**
     * On failure the loading dialog is still closed, but the chart keeps its previous contents.
     */
    @Override
    public void onGetDailyDatas(boolean success, List<TrendChartDailyBean.ListBean> list) {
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
            // The picker is built once and then reused, so its range and default selection stay
            // fixed to the first tap's date.
            if (timePicker == null) {
                e.a.a.a.a datePicker = new e.a.a.a.a(this);
                // 可选范围从六个月前的月初开始
                int startYear = SessionDate.getCurrentYear();
                SessionDate.calendar.setTimeInMillis(SessionDate.timeMillis);
                // Month is 1-based here; going back six months wraps into the previous year, e.g.
                // March (3) gives -3, which becomes September of last year.
                int startMonth = SessionDate.calendar.get(Calendar.MONTH) + 1 - 6;
                if (startMonth <= 0) {
                    startYear--;
                    startMonth += 12;
                }
                datePicker.b(startYear, startMonth, 1);
                // The upper bound is the last day of the current year, so dates after today can
                // still be chosen.
                datePicker.a(SessionDate.getCurrentYear(), 12, 31);
                datePicker.g = 0xff999999;
                datePicker.J = 0xff666666;
                int dividerColor = 0xff999999;
                if (datePicker.O == null) {
                    datePicker.O = new WheelView.a();
                }
                WheelView.a dividerConfig = datePicker.O;
                dividerConfig.a_4 = true;
                dividerConfig.c = dividerColor;
                datePicker.I = 0xff666666;
                int cancelTextColor = 0xff666666;
                TextView cancelView = datePicker.z;
                if (cancelView != null) {
                    cancelView.setTextColor(cancelTextColor);
                } else {
                    datePicker.r = cancelTextColor;
                }
                int submitTextColor = 0xff666666;
                TextView submitView = datePicker.A;
                if (submitView != null) {
                    submitView.setTextColor(submitTextColor);
                } else {
                    datePicker.s = submitTextColor;
                }
                int currentYear = SessionDate.getCurrentYear();
                SessionDate.calendar.setTimeInMillis(SessionDate.timeMillis);
                // Preselects today; the day comes from the system clock, while year and month come
                // from the session time, so they can disagree if the session date differs from the
                // device date.
                datePicker.a(currentYear, SessionDate.calendar.get(Calendar.MONTH) + 1,
                        Integer.parseInt(new SimpleDateFormat("dd").format(new Date(System.currentTimeMillis()))), 0, 0);
                TextView cancelTextView = datePicker.z;
                if (cancelTextView != null) {
                    cancelTextView.setText("取消");
                } else {
                    datePicker.o = "取消";
                }
                TextView submitTextView = datePicker.A;
                if (submitTextView != null) {
                    submitTextView.setText("确定");
                } else {
                    datePicker.p = "确定";
                }
                timePicker = datePicker;
                datePicker.setOnDateTimePickListener(new g_2.f_2() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        // Pads each part to two digits so the request date stays in the
                        // "yyyy-MM-dd" form, e.g. "2" becomes "02".
                        hour_data_date = check(year) + "-" + check(month) + "-" + check(day);
                        mIvMonthlySelectDate.setText(hour_data_date);

                        getDailyChartDatas();
                    }
                });
            }
            g_2 picker = timePicker;
            // After the first show, the dialog content already exists and is only shown again.
            if (picker.e_4) {
                picker.c.show();
                picker.getClass().getSimpleName();
            } else {
                // 首次显示时构建弹窗内容
                picker.getClass().getSimpleName();
                // First show: builds the header bar with cancel, title and submit, an optional
                // divider line, then the wheel columns, and puts them into the dialog.
                LinearLayout rootLayout = new LinearLayout(picker.a_4);
                rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                rootLayout.setBackgroundColor(picker.y);
                rootLayout.setOrientation(LinearLayout.VERTICAL);
                rootLayout.setGravity(Gravity.CENTER);
                rootLayout.setPadding(0, 0, 0, 0);
                rootLayout.setClipToPadding(false);
                RelativeLayout topLayout = new RelativeLayout(picker.a_4);
                int topHeight = a.a((Context) picker.a_4, (float) picker.j);
                topLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight));
                // Cancel and submit sizes are only applied when non-zero, so a zero size keeps the
                // TextView default.
                topLayout.setBackgroundColor(picker.i);
                topLayout.setGravity(Gravity.CENTER_VERTICAL);
                picker.z = new TextView(picker.a_4);
                picker.z.setVisibility(picker.n ? View.VISIBLE : View.GONE);
                RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                cancelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                picker.z.setLayoutParams(cancelParams);
                picker.z.setBackgroundColor(Color.TRANSPARENT);
                picker.z.setGravity(Gravity.CENTER);
                int buttonPadding = a.a((Context) picker.a_4, (float) picker.k);
                picker.z.setPadding(buttonPadding, 0, buttonPadding, 0);
                if (!TextUtils.isEmpty(picker.o)) {
                    picker.z.setText(picker.o);
                }
                picker.z.setTextColor(a.a(picker.r, picker.u));
                int cancelTextSize = picker.v;
                if (cancelTextSize != 0) {
                    picker.z.setTextSize(cancelTextSize);
                }
                picker.z.setOnClickListener(new b(picker));
                topLayout.addView(picker.z);
                if (picker.B == null) {
                    TextView titleView = new TextView(picker.a_4);
                    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    titleParams.rightMargin = titleParams.leftMargin = a.a((Context) picker.a_4, (float) picker.k);
                    titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    titleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    titleView.setLayoutParams(titleParams);
                    titleView.setGravity(Gravity.CENTER);
                    if (!TextUtils.isEmpty(picker.q)) {
                        titleView.setText(picker.q);
                    }
                    titleView.setTextColor(picker.t);
                    int titleTextSize = picker.x;
                    if (titleTextSize != 0) {
                        titleView.setTextSize(titleTextSize);
                    }
                    picker.B = titleView;
                }
                topLayout.addView(picker.B);
                picker.A = new TextView(picker.a_4);
                RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                submitParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                picker.A.setLayoutParams(submitParams);
                picker.A.setBackgroundColor(Color.TRANSPARENT);
                picker.A.setGravity(Gravity.CENTER);
                picker.A.setPadding(buttonPadding, 0, buttonPadding, 0);
                if (!TextUtils.isEmpty(picker.p)) {
                    picker.A.setText(picker.p);
                }
                picker.A.setTextColor(a.a(picker.s, picker.u));
                int submitTextSize = picker.w;
                if (submitTextSize != 0) {
                    picker.A.setTextSize(submitTextSize);
                }
                picker.A.setOnClickListener(new c_2(picker));
                topLayout.addView(picker.A);
                rootLayout.addView(topLayout);
                if (picker.f_3) {
                    View topLine = new View(picker.a_4);
                    topLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, picker.h));
                    topLine.setBackgroundColor(picker.g);
                    rootLayout.addView(topLine);
                }
                // The wheel layout is built once and kept in picker.C; each list is only filled
                // when it is still empty, so values set earlier stay as they are.
                if (picker.C == null) {
                    int dateMode = picker.g0;
                    if ((dateMode == 0 || dateMode == 1) && picker.P.size() == 0) {
                        picker.getClass().getSimpleName();
                        picker.f();
                    }
                    if (picker.g0 != -1 && picker.Q.size() == 0) {
                        picker.getClass().getSimpleName();
                        picker.b(e.a.a.c.b.a(picker.e()));
                    }
                    dateMode = picker.g0;
                    if ((dateMode == 0 || dateMode == 2) && picker.R.size() == 0) {
                        picker.getClass().getSimpleName();
                        picker.a(picker.g0 == 0 ? e.a.a.c.b.a(picker.e())
                                : Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR), e.a.a.c.b.a(picker.d()));
                    }
                    if (picker.h0 != -1 && picker.S.size() == 0) {
                        picker.getClass().getSimpleName();
                        picker.S.clear();
                        int currentHour = !picker.t0
                                ? picker.h0 == 3 ? Calendar.getInstance().get(Calendar.HOUR_OF_DAY) : Calendar.getInstance().get(Calendar.HOUR)
                                : 0;
                        // Fills the hour list from o0 to q0; the current hour is preselected only
                        // when it lies within that range, otherwise the first entry is used.
                        for (int hour = picker.o0; hour <= picker.q0; hour++) {
                            String hourText = e.a.a.c.b.a(hour);
                            if (!picker.t0 && hour == currentHour) {
                                picker.c0 = hourText;
                            }
                            picker.S.add(hourText);
                        }
                        if (picker.S.indexOf(picker.c0) == -1) {
                            picker.c0 = picker.S.get(0);
                        }
                        if (!picker.t0) {
                            picker.d0 = e.a.a.c.b.a(Calendar.getInstance().get(Calendar.MINUTE));
                        }
                    }
                    if (picker.h0 != -1 && picker.T.size() == 0) {
                        picker.getClass().getSimpleName();
                        picker.a(e.a.a.c.b.a(picker.c0));
                    }
                    // Five wheels are always created, but only the ones matching the date and time
                    // modes are added to the layout.
                    LinearLayout wheelLayout = new LinearLayout(picker.a_4);
                    wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
                    wheelLayout.setGravity(Gravity.CENTER);
                    WheelView yearView = picker.c();
                    WheelView monthView = picker.c();
                    WheelView dayView = picker.c();
                    WheelView hourView = picker.c();
                    WheelView minuteView = picker.c();
                    dateMode = picker.g0;
                    if (dateMode == 0 || dateMode == 1) {
                        yearView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                        ArrayList<String> years = picker.P;
                        int yearIndex = picker.Z;
                        yearView.setItems(years);
                        yearView.setSelectedIndex(yearIndex);
                        yearView.setOnItemSelectListener(new e.a.a.a.b(picker, monthView, dayView));
                        wheelLayout.addView(yearView);
                        if (!TextUtils.isEmpty(picker.U)) {
                            TextView labelView = picker.b();
                            labelView.setTextSize(picker.s0);
                            labelView.setText(picker.U);
                            wheelLayout.addView(labelView);
                        }
                    }
                    if (picker.g0 != -1) {
                        monthView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                        ArrayList<String> months = picker.Q;
                        int monthIndex = picker.a0;
                        monthView.setItems(months);
                        monthView.setSelectedIndex(monthIndex);
                        monthView.setOnItemSelectListener(new e.a.a.a.c_2(picker, dayView));
                        wheelLayout.addView(monthView);
                        if (!TextUtils.isEmpty(picker.V)) {
                            TextView labelView = picker.b();
                            labelView.setTextSize(picker.s0);
                            labelView.setText(picker.V);
                            wheelLayout.addView(labelView);
                        }
                    }
                    dateMode = picker.g0;
                    if (dateMode == 0 || dateMode == 2) {
                        dayView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                        ArrayList<String> days = picker.R;
                        int dayIndex = picker.b0;
                        dayView.setItems(days);
                        dayView.setSelectedIndex(dayIndex);
                        dayView.setOnItemSelectListener(new d_2(picker));
                        wheelLayout.addView(dayView);
                        if (!TextUtils.isEmpty(picker.W)) {
                            TextView labelView = picker.b();
                            labelView.setTextSize(picker.s0);
                            labelView.setText(picker.W);
                            wheelLayout.addView(labelView);
                        }
                    }
                    if (picker.h0 != -1) {
                        hourView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                        hourView.a(picker.S, picker.c0);
                        hourView.setOnItemSelectListener(new e_2(picker, minuteView));
                        wheelLayout.addView(hourView);
                        if (!TextUtils.isEmpty(picker.X)) {
                            TextView labelView = picker.b();
                            labelView.setTextSize(picker.s0);
                            labelView.setText(picker.X);
                            wheelLayout.addView(labelView);
                        }
                        minuteView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                        minuteView.a(picker.T, picker.d0);
                        minuteView.setOnItemSelectListener(new f_2(picker));
                        wheelLayout.addView(minuteView);
                        if (!TextUtils.isEmpty(picker.Y)) {
                            TextView labelView = picker.b();
                            labelView.setTextSize(picker.s0);
                            labelView.setText(picker.Y);
                            wheelLayout.addView(labelView);
                        }
                    }
                    picker.C = wheelLayout;
                }
                int contentLeftRight = picker.l;
                int horizontalPadding;
                if (contentLeftRight > 0) {
                    horizontalPadding = a.a((Context) picker.a_4, (float) contentLeftRight);
                } else {
                    horizontalPadding = 0;
                }
                int contentTopBottom = picker.m;
                int verticalPadding;
                if (contentTopBottom > 0) {
                    verticalPadding = a.a((Context) picker.a_4, (float) contentTopBottom);
                } else {
                    verticalPadding = 0;
                }
                picker.C.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                // Detaches the wheel layout from any earlier parent, because a View can only have
                // one parent and adding it again would throw.
                ViewGroup parent = (ViewGroup) picker.C.getParent();
                if (parent != null) {
                    parent.removeView(picker.C);
                }
                rootLayout.addView(picker.C, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
                picker.d.removeAllViews();
                picker.d.addView(rootLayout);
                // Marks the content as built so later taps take the short path above.
                picker.e_4 = true;
                picker.c.show();
                picker.getClass().getSimpleName();
            }
        }
    }


    /**
     * Nothing shown calls this; its result only stores the chosen range in mStartDate and
     * mEndDate.
     */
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


    public g_2 timePicker;
    public String hour_data_date = "";
    /**
     * Left-pads one date part to two digits; an empty part becomes "00" and parts of two or more
     * characters pass through unchanged. A null input throws.
     */
    public String check(String input)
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
