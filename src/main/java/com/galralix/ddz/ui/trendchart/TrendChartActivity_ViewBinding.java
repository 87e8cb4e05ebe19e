/*
 * Connects the activity's view fields to views looked up by id under a root view, and sets them
 * back to null on unbind. Construction must come before any use of those fields.
 */
package com.galralix.ddz.ui.trendchart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.galralix.ddz.R;

public class TrendChartActivity_ViewBinding implements Unbinder {
  public TrendChartActivity target;

  @UiThread
  public TrendChartActivity_ViewBinding(TrendChartActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrendChartActivity_ViewBinding(TrendChartActivity target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing or has the wrong type. The quoted field name
    // appears in that error.
    target.mActionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mLineChartDaily = Utils.findRequiredViewAsType(source, R.id.line_chart_daily, "field 'mLineChartDaily'", LineChart.class);
    target.mTvDailyTitle = Utils.findRequiredViewAsType(source, R.id.tv_daily_title, "field 'mTvDailyTitle'", TextView.class);
    target.mLineChartMonthly = Utils.findRequiredViewAsType(source, R.id.line_chart_monthly, "field 'mLineChartMonthly'", LineChart.class);
    target.mTvMonthlyTitle = Utils.findRequiredViewAsType(source, R.id.tv_monthly_title, "field 'mTvMonthlyTitle'", TextView.class);
    target.mIvMonthlySelectDate = Utils.findRequiredViewAsType(source, R.id.iv_monthly_select_date, "field 'mIvMonthlySelectDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendChartActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity.
    this.target = null;

    target.mActionBar = null;
    target.mLineChartDaily = null;
    target.mTvDailyTitle = null;
    target.mLineChartMonthly = null;
    target.mTvMonthlyTitle = null;
    target.mIvMonthlySelectDate = null;
  }
}
