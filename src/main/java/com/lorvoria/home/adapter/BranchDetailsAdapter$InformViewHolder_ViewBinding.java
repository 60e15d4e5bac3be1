/*
 * Binds the heart icon, count label and clickable row of a BranchDetailsAdapter.InformViewHolder
 * to views in its inflated layout. Unbind later nulls them, so the holder keeps no view
 * references.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class BranchDetailsAdapter$InformViewHolder_ViewBinding implements Unbinder {
  private BranchDetailsAdapter.InformViewHolder target;

  @UiThread
  public BranchDetailsAdapter$InformViewHolder_ViewBinding(BranchDetailsAdapter.InformViewHolder target,
      View source) {
    this.target = target;

    target.hartImg = Utils.findRequiredViewAsType(source, R.id.hart_img, "field 'hartImg'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zanNum, "field 'tvZanNum'", TextView.class);
    // The root is fetched as a LinearLayout, so if ll_root in the layout is any other view type,
    // this lookup throws.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchDetailsAdapter.InformViewHolder target = this.target;
    // unbind works once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hartImg = null;
    target.tvZanNum = null;
    target.llRoot = null;
  }
}
