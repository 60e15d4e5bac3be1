/*
 * Binds the five view fields of a SeachBranchAdapter.ViewHolder to views in one item_branch_list
 * row and clears them on unbind. unbind nulls the stored target first, so a second call throws
 * instead of clearing twice.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class SeachBranchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeachBranchAdapter.ViewHolder target;

  @UiThread
  public SeachBranchAdapter$ViewHolder_ViewBinding(SeachBranchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The field tvState is bound from the id state, so renaming either one means changing the
    // other; a missing or mistyped view throws when the holder is created.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.state, "field 'tvState'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeachBranchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.from = null;
    target.time = null;
    target.tvState = null;
    target.llDelete = null;
  }
}
