/*
 * Wires the recycler view, refresh layout and empty image of ExampleBranchFragment to the matching
 * ids in a given view tree, and releases them on unbind. The lookup fails at once if any id or
 * type does not match. unbind detaches the target before nulling its fields.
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

public class ExampleBranchFragment_ViewBinding implements Unbinder {
  private ExampleBranchFragment target;

  @UiThread
  public ExampleBranchFragment_ViewBinding(ExampleBranchFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view class throws, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExampleBranchFragment target = this.target;
    // Releasing twice throws, because target is nulled on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
  }
}
