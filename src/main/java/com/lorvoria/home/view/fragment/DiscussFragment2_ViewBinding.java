/*
 * Binds DiscussFragment2's recycler view, refresh layout and empty image by id from the given
 * layout root, and unbind sets those fields back to null.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscussFragment2_ViewBinding implements Unbinder {
  private DiscussFragment2 target;

  @UiThread
  public DiscussFragment2_ViewBinding(DiscussFragment2 target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type, naming the field in
    // its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussFragment2 target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
  }
}
