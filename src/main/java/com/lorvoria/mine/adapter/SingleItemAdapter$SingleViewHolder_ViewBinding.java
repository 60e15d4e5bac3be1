/*
 * Wires the single-select row holder's name text, check mark and row container to views in the
 * item layout. The constructor casts each found view to the field's widget type, and unbind nulls
 * the holder reference and the three fields. unbind may be called only once.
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

public class SingleItemAdapter$SingleViewHolder_ViewBinding implements Unbinder {
  private SingleItemAdapter.SingleViewHolder target;

  @UiThread
  public SingleItemAdapter$SingleViewHolder_ViewBinding(SingleItemAdapter.SingleViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The adapter shows this check mark only when the row's state is 1.
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
    // The adapter listens for taps on this container to change the selection.
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleItemAdapter.SingleViewHolder target = this.target;
    // A repeated unbind fails because the reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivConfirm = null;
    target.rlItem = null;
  }
}
