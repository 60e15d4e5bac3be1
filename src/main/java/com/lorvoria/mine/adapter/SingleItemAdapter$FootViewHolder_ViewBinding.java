/*
 * Binds the footer holder's single button text view from the item layout. unbind clears it and
 * rejects a second call.
 */
package com.lorvoria.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class SingleItemAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private SingleItemAdapter.FootViewHolder target;

  @UiThread
  public SingleItemAdapter$FootViewHolder_ViewBinding(SingleItemAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout has no tv_btn of TextView type.
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleItemAdapter.FootViewHolder target = this.target;
    // The first unbind nulls the target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn = null;
  }
}
