/*
 * Binds the single RecyclerView of a BranchInformationFragment from the view passed in, and nulls
 * it again on unbind. A missing id throws at bind time, and a second unbind throws because target
 * is already null.
 */
package com.lorvoria.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class BranchInformationFragment_ViewBinding implements Unbinder {
  private BranchInformationFragment target;

  @UiThread
  public BranchInformationFragment_ViewBinding(BranchInformationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
