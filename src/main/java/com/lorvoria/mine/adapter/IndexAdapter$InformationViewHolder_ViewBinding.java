/*
 * Fills the seven view fields of an IndexAdapter.InformationViewHolder from its item view, and
 * clears them again in unbind. Each view is required and type-checked, so binding fails if the
 * item layout lacks an id or gives it a different type. unbind can run only once.
 */
package com.lorvoria.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class IndexAdapter$InformationViewHolder_ViewBinding implements Unbinder {
  private IndexAdapter.InformationViewHolder target;

  /**
   * Runs from the holder's constructor through ButterKnife.bind, before onBindViewHolder reads the
   * fields.
   */
  @UiThread
  public IndexAdapter$InformationViewHolder_ViewBinding(IndexAdapter.InformationViewHolder target,
      View source) {
    this.target = target;

    // tvTab is bound here even though onBindViewHolder may hide it; hiding it does not remove it
    // from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    // llRight is bound, but IndexAdapter's binding code shown here never reads it.
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.InformationViewHolder target = this.target;
    // A second call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTab = null;
    target.tvTime = null;
    target.btnBack = null;
    target.llResult = null;
    target.llRight = null;
    target.llItem = null;
  }
}
