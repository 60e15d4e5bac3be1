/*
 * Looks up the four child views of an evaluation row by id and stores them in the given
 * EvaluateAdapter.EvaluateViewHolder, then clears them again in unbind. The constructor must run
 * first, and unbind works only once, because it drops the target reference on its first call.
 */
package com.lorvoria.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoria.R;

public class EvaluateAdapter$EvaluateViewHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.EvaluateViewHolder target;

  @UiThread
  public EvaluateAdapter$EvaluateViewHolder_ViewBinding(EvaluateAdapter.EvaluateViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception if source has no view with that id, or if the view found is
    // not of the named class.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAdapter.EvaluateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvScore = null;
  }
}
