/*
 * Binds five view fields of FamousMedicineFragment and attaches a click listener to the tv_apply
 * view that forwards to setOnViewClick. unbind reverses both steps: it nulls the fields and
 * removes the listener. The view holding the listener is kept in a field between those two steps.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamousMedicineFragment_ViewBinding implements Unbinder {
  private FamousMedicineFragment target;

  /**
   * Keeps the tv_apply view so unbind can remove its listener later.
   */
  private View view2131297766;

  @UiThread
  public FamousMedicineFragment_ViewBinding(final FamousMedicineFragment target, View source) {
    this.target = target;

    // topView and tvTips must exist in the layout; a missing id throws while binding.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", ImageView.class);
    // The quoted text names the handler method, so a missing tv_apply view is reported against
    // setOnViewClick.
    view2131297766 = Utils.findRequiredView(source, R.id.tv_apply, "method 'setOnViewClick'");
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, which
    // passes the clicked view on to the fragment.
    view2131297766.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousMedicineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw instead of clearing again.
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.tvTips = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    view2131297766.setOnClickListener(null);
    view2131297766 = null;
  }
}
