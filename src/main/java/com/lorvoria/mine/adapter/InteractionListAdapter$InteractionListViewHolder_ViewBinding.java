package com.lorvoria.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

/**
 * Fills all seven holder fields. Each id must exist in the row layout with the class given, or
 * creating the holder throws.
 */
public class InteractionListAdapter$InteractionListViewHolder_ViewBinding implements Unbinder {
  private InteractionListAdapter.InteractionListViewHolder target;

  @UiThread
  public InteractionListAdapter$InteractionListViewHolder_ViewBinding(
      InteractionListAdapter.InteractionListViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionListAdapter.InteractionListViewHolder target = this.target;
    // A second unbind on the same binding throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTab = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvState1 = null;
    target.tvState2 = null;
    target.llItem = null;
  }
}
