/*
 * Looks up the three views of MultiAdapter's header row and stores them in the holder when
 * ButterKnife.bind runs in the holder's constructor. unbind later nulls the same fields, so the
 * holder stops referencing the views.
 */
package com.lorvoria.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MultiAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MultiAdapter.HeaderViewHolder target;

  @UiThread
  public MultiAdapter$HeaderViewHolder_ViewBinding(MultiAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the given field text if the id is absent
    // from the inflated layout or names a view of another class.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
    target.top_confirm = Utils.findRequiredViewAsType(source, R.id.top_confirm, "field 'top_confirm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.llItem = null;
    target.top_confirm = null;
  }
}
