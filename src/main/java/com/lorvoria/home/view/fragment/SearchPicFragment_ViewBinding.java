/*
 * ButterKnife view binding. The constructor resolves the recycler view and the refresh layout from
 * the inflated view into the fragment's fields, and unbind releases them. Each lookup is required,
 * so the fragment's layout must contain both ids with these view types or binding throws.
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

/** Binds SearchPicFragment's result list and its load-more layout. */
public class SearchPicFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between binding and unbind. A null here means the bindings were
   * already cleared.
   */
  private SearchPicFragment target;

  @UiThread
  public SearchPicFragment_ViewBinding(final SearchPicFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPicFragment target = this.target;
    // A repeated unbind throws IllegalStateException, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
