/*
 * Binds the name text, confirm icon and clickable container of an
 * LbSingleItemAdapter.SingleViewHolder row to its fields by id. unbind releases them. Each lookup
 * is required and typed, so a missing view or one of the wrong class makes the constructor throw.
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

public class LbSingleItemAdapter$SingleViewHolder_ViewBinding implements Unbinder {
  private LbSingleItemAdapter.SingleViewHolder target;

  @UiThread
  public LbSingleItemAdapter$SingleViewHolder_ViewBinding(
      LbSingleItemAdapter.SingleViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LbSingleItemAdapter.SingleViewHolder target = this.target;
    // A null target means unbind already ran, and calling it again is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivConfirm = null;
    target.rlItem = null;
  }
}
