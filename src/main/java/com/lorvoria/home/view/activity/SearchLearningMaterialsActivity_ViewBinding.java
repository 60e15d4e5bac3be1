/*
 * Binds the views of the learning-materials search screen to the activity's fields and routes taps
 * on seven of them to the activity's single onViewClicked method. The constructor looks up each
 * view by id under a root view, casts it to the widget type of its field, stores it on the
 * activity and, for clickable views, attaches a debouncing listener. The binding keeps the
 * activity and each clickable view so that unbind can later null the activity's fields, detach
 * those listeners and drop its own references. Create it after the layout is inflated, and call
 * unbind at most once.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.lorvoria.home.selfview.ClearableEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchLearningMaterialsActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound or unbound marker: unbind sets it to null, and a second unbind call finds
   * it null and throws.
   */
  private SearchLearningMaterialsActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View leftBackView;

  private View rightTvView;

  private View organizationConView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View searchView;

  private View dataTypeConView;

  @UiThread
  public SearchLearningMaterialsActivity_ViewBinding(SearchLearningMaterialsActivity target) {
    // Searches from the window's decor view, so the content view must already be set; otherwise
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLearningMaterialsActivity_ViewBinding(final SearchLearningMaterialsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description when the id is missing from
    // the layout, so a renamed id shows up as soon as the binding is created.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageButton.class);
    leftBackView = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view shares this one handler, so onViewClicked must tell the views apart
        // by the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step and is used for views that
    // get no click handler.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.queryEdit = Utils.findRequiredViewAsType(source, R.id.query_edit, "field 'queryEdit'", ClearableEditText.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvDataType = Utils.findRequiredViewAsType(source, R.id.tv_dataType, "field 'tvDataType'", TextView.class);
    target.rightArraw2 = Utils.findRequiredViewAsType(source, R.id.right_arraw_2, "field 'rightArraw2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.organization_con, "field 'organizationCon' and method 'onViewClicked'");
    target.organizationCon = Utils.castView(view, R.id.organization_con, "field 'organizationCon'", ConstraintLayout.class);
    organizationConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_topView, "field 'llTopView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_searchView, "field 'rlSearchView'", RelativeLayout.class);
    // dataType_con has a click handler but no field on the activity, so the only reference to it
    // is dataTypeConView.
    view = Utils.findRequiredView(source, R.id.dataType_con, "method 'onViewClicked'");
    dataTypeConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this version so the fields and listeners below
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchLearningMaterialsActivity target = this.target;
    // Guards against a second unbind, whose field clearing would otherwise run against a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partial failure below leaves the
    // binding marked as unbound.
    this.target = null;

    // Nulling the fields lets the views be released with the layout; the activity must not use
    // these fields after unbind.
    target.leftBack = null;
    target.title = null;
    target.rightTv = null;
    target.queryEdit = null;
    target.organization = null;
    target.tvGroup = null;
    target.tvDataType = null;
    target.rightArraw2 = null;
    target.organizationCon = null;
    target.tvData = null;
    target.tvStartTime = null;
    target.tvLine = null;
    target.tvEndTime = null;
    target.llData = null;
    target.search = null;
    target.llTopView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.rlSearchView = null;

    // Each anonymous listener holds the activity, so removing it stops the views from keeping the
    // activity reachable after unbinding.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    organizationConView.setOnClickListener(null);
    organizationConView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    dataTypeConView.setOnClickListener(null);
    dataTypeConView = null;
  }
}
