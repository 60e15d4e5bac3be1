/*
 * Binds the step-record screen's views to the activity's fields and sends clicks on the back
 * button and the right-hand layout to the activity's single onViewClicked handler; unbind later
 * reverses both. The one-argument constructor searches under the window's decor view, so it can
 * only find views once the activity's content view has been set. Each lookup passes a description
 * string, which is used only in the exception thrown when a required view is missing or has the
 * wrong type.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StepRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as already cleared.
   */
  private StepRecordActivity target;

  /**
   * Kept here so unbind can detach the listener, because the activity's own leftBack field is
   * nulled before the listeners are removed.
   */
  private View leftBackClickable;
  private View llRightClickable;

  @UiThread
  public StepRecordActivity_ViewBinding(StepRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepRecordActivity_ViewBinding(final StepRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    leftBackClickable = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous click, so a quick double tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler with the clicked View, so onViewClicked has
        // to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.lineChartMonth = Utils.findRequiredViewAsType(source, R.id.lineChart_month, "field 'lineChartMonth'", LineChart.class);
    target.titleTopLevel = Utils.findRequiredViewAsType(source, R.id.title_topLevel, "field 'titleTopLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvMost = Utils.findRequiredViewAsType(source, R.id.tv_most, "field 'tvMost'", TextView.class);
    target.tvLittle = Utils.findRequiredViewAsType(source, R.id.tv_little, "field 'tvLittle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepRecordActivity target = this.target;
    // A second call to unbind fails here instead of calling setOnClickListener on the listener
    // fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.title = null;
    target.smartRefreshLayout = null;
    target.lineChart = null;
    target.lineChartMonth = null;
    target.titleTopLevel = null;
    target.llRight = null;
    target.tvAll = null;
    target.tvMost = null;
    target.tvLittle = null;

    leftBackClickable.setOnClickListener(null);
    leftBackClickable = null;
    llRightClickable.setOnClickListener(null);
    llRightClickable = null;
  }
}
