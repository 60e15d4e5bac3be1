/*
 * Binds each view field of SeeDoctorFragment from its inflated layout and routes tv_apply taps to
 * setOnViewClick. unbind later clears those fields and the listener, one time only.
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

public class SeeDoctorFragment_ViewBinding implements Unbinder {
  private SeeDoctorFragment target;

  private View tvApplyView;

  @UiThread
  public SeeDoctorFragment_ViewBinding(final SeeDoctorFragment target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    // Looked up once as a plain View, because it serves both as the tvApply field and as the click
    // source. It is kept in tvApplyView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'setOnViewClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    // DebouncingOnClickListener drops taps that come too quickly after one has just been handled,
    // so setOnViewClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnViewClick(clicked);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeDoctorFragment target = this.target;
    // Nulling target right after this check means a second unbind call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.ivEmpty = null;
    target.tvApply = null;
    target.tvTips = null;

    // Removes the click listener so the view no longer holds a reference to the fragment through
    // it.
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
