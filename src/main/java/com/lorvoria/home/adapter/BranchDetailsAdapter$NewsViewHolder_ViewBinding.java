/*
 * Binds the two text views of a BranchDetailsAdapter.NewsViewHolder to views found by id in the
 * item layout, and nulls them again on unbind.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class BranchDetailsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private BranchDetailsAdapter.NewsViewHolder target;

  @UiThread
  public BranchDetailsAdapter$NewsViewHolder_ViewBinding(BranchDetailsAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchDetailsAdapter.NewsViewHolder target = this.target;
    // The stored target also serves as the bound flag: once unbind clears it, any further call
    // throws instead of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContext = null;
  }
}
