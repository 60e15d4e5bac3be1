/*
 * Resolves the name and year text views for ExampleBranchAdapter.ViewHolder from source by id, and
 * throws if either is missing or of another type. The first unbind sets both back to null; any
 * later unbind throws IllegalStateException.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class ExampleBranchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExampleBranchAdapter.ViewHolder target;

  @UiThread
  public ExampleBranchAdapter$ViewHolder_ViewBinding(ExampleBranchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExampleBranchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvYear = null;
  }
}
