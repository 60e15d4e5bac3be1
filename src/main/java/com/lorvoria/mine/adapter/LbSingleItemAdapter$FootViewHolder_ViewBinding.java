/*
 * Binds the single tv_btn text view of an LbSingleItemAdapter.FootViewHolder, and unbind nulls it.
 * The constructor throws through ButterKnife if the view is missing. Since unbind clears the
 * stored target, a second call throws instead of running again.
 */
package com.lorvoria.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class LbSingleItemAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private LbSingleItemAdapter.FootViewHolder target;

  @UiThread
  public LbSingleItemAdapter$FootViewHolder_ViewBinding(LbSingleItemAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LbSingleItemAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn = null;
  }
}
