/*
 * Binds and releases the three views of DiscussFragment5. The constructor takes the list, refresh
 * layout and empty image from the source view and assigns them to the fragment, and unbind clears
 * those fields. unbind may run only once, since target is nulled on the first call.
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

public class DiscussFragment5_ViewBinding implements Unbinder {
  private DiscussFragment5 target;

  @UiThread
  public DiscussFragment5_ViewBinding(DiscussFragment5 target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is not found in source or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussFragment5 target = this.target;
    // A repeated unbind stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
  }
}
