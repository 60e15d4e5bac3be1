/*
 * Binds the tvYear, tvType, tvRelease and tvTime text views of a
 * BranchDetailsAdapter.TopViewHolder to the matching ids in its item layout, and unbind nulls all
 * four. Every lookup is required, so a layout missing any of these ids fails when the holder is
 * built.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class BranchDetailsAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private BranchDetailsAdapter.TopViewHolder target;

  @UiThread
  public BranchDetailsAdapter$TopViewHolder_ViewBinding(BranchDetailsAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchDetailsAdapter.TopViewHolder target = this.target;
    // The target is cleared right after this check, so a second unbind call throws instead of
    // running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvType = null;
    target.tvRelease = null;
    target.tvTime = null;
  }
}
