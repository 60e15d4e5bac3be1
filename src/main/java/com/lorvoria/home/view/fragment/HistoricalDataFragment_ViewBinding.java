/*
 * Fills HistoricalDataFragment's five view fields by id and routes clicks on iv_search to
 * onViewClicked. The iv_search view has no field; only its reference is kept, so unbind can remove
 * its listener. unbind nulls the fields, detaches that listener and refuses a second call.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class HistoricalDataFragment_ViewBinding implements Unbinder {
  private HistoricalDataFragment target;

  private View ivSearchView;

  /**
   * Runs on the UI thread against the layout inflated in onCreateView.
   */
  @UiThread
  public HistoricalDataFragment_ViewBinding(final HistoricalDataFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageButton.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top, "field 'topView'", RelativeLayout.class);
    // Looked up only for its click route; no target field receives it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind call throw.
    this.target = null;

    target.title = null;
    target.left_back = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.topView = null;

    // The listener is detached so the view no longer calls into the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
