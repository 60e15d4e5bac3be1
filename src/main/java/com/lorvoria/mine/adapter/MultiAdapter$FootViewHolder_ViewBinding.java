/*
 * Wires the footer holder of MultiAdapter to its button view: ButterKnife.bind in the holder's
 * constructor runs this constructor, and unbind releases the view again.
 */
package com.lorvoria.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class MultiAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private MultiAdapter.FootViewHolder target;

  @UiThread
  public MultiAdapter$FootViewHolder_ViewBinding(MultiAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiAdapter.FootViewHolder target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtn = null;
  }
}
