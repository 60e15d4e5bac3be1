/*
 * Binds MienFragment's recycler view, refresh layout and search bar from a given root view,
 * throwing if any id is missing or of the wrong class, and routes debounced clicks on the search
 * bar to setSearchListener. unbind clears those fields, detaches the listener, and throws on a
 * second call.
 */
package com.lorvoria.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MienFragment_ViewBinding implements Unbinder {
  private MienFragment target;

  /**
   * Search bar view, held so unbind can remove its listener.
   */
  private View view7f0904e2;

  @UiThread
  public MienFragment_ViewBinding(final MienFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_top, "field 'search_top' and method 'setSearchListener'");
    target.search_top = Utils.castView(view, R.id.search_top, "field 'search_top'", LinearLayout.class);
    view7f0904e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MienFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.search_top = null;

    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
  }
}
