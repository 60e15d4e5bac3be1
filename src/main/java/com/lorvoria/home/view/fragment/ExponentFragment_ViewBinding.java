/*
 * Binds the title, list, refresh layout, empty image and top view of ExponentFragment to their ids
 * in a given view tree, and clears all five on unbind. Every lookup is required, so a layout
 * missing one of these ids fails while binding.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExponentFragment_ViewBinding implements Unbinder {
  private ExponentFragment target;

  @UiThread
  public ExponentFragment_ViewBinding(ExponentFragment target, View source) {
    this.target = target;

    // Typed lookups check both that the id exists and that the view is of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    // topView is a plain View field, so it uses the untyped lookup with no class check.
    target.topView = Utils.findRequiredView(source, R.id.top, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExponentFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.topView = null;
  }
}
