/*
 * Fills HerbalMedicineFragment's view fields by id from its inflated layout and forwards clicks on
 * tv_apply to setOnViewClick, the only listener set here. unbind nulls those fields and detaches
 * that listener, and it throws if called after the bindings are already cleared.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HerbalMedicineFragment_ViewBinding implements Unbinder {
  private HerbalMedicineFragment target;

  private View tvApplyView;

  @UiThread
  public HerbalMedicineFragment_ViewBinding(final HerbalMedicineFragment target, View source) {
    this.target = target;

    View view;
    // topView is taken as a plain View, so no cast is checked.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    // The description names both the field and the click method for the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'setOnViewClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnViewClick(p0);
      }
    });
    // Checked cast: binding fails if the view found under tv_tips is not an ImageView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HerbalMedicineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.tvApply = null;
    target.tvTips = null;

    // The saved view reference lets the listener be removed even though the field was nulled
    // above.
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
