/*
 * Fills the name, checkmark and clickable row views of MultiItemAdapter's selectable rows.
 * ButterKnife.bind in the holder's constructor runs this, and unbind clears the same three fields.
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

public class MultiItemAdapter$SingleViewHolder_ViewBinding implements Unbinder {
  private MultiItemAdapter.SingleViewHolder target;

  @UiThread
  public MultiItemAdapter$SingleViewHolder_ViewBinding(MultiItemAdapter.SingleViewHolder target,
      View source) {
    this.target = target;

    // Views are looked up inside the row's own inflated view, so each holder gets its own
    // instances; a missing or mistyped id throws IllegalStateException.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiItemAdapter.SingleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivConfirm = null;
    target.rlItem = null;
  }
}
