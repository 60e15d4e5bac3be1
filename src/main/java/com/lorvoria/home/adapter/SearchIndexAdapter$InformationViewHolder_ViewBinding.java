/*
 * Binds the seven view fields of a SearchIndexAdapter.InformationViewHolder to views in one
 * item_index_history row and releases them on unbind. Binding happens once per holder, when it is
 * created. unbind clears the stored target before nulling the fields, so it can succeed only once
 * per binding.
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

public class SearchIndexAdapter$InformationViewHolder_ViewBinding implements Unbinder {
  private SearchIndexAdapter.InformationViewHolder target;

  @UiThread
  public SearchIndexAdapter$InformationViewHolder_ViewBinding(
      SearchIndexAdapter.InformationViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // btnBack is declared and bound as a TextView, so the layout view with this id must be a
    // TextView or a subclass, otherwise the type check throws.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchIndexAdapter.InformationViewHolder target = this.target;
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
