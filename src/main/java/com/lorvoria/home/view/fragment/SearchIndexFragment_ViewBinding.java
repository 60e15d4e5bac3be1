/*
 * ButterKnife view binding. The constructor finds the recycler view and the refresh layout by id
 * in the inflated view and stores them in the fragment's fields, and unbind sets both back to
 * null. Both lookups are required, so a missing id or a view of the wrong type throws at once.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds SearchIndexFragment's result list and its load-more layout. */
public class SearchIndexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. After that, null marks the binding as
   * cleared.
   */
  private SearchIndexFragment target;

  @UiThread
  public SearchIndexFragment_ViewBinding(final SearchIndexFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchIndexFragment target = this.target;
    // Throws on a second unbind instead of doing nothing, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
